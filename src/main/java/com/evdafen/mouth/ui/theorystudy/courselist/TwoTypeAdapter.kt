/*
 * Displays one row per entry in name, with a title, a "more" link and a nested vertical list. The
 * holder looks up the three views once when a row is inflated, and onBindViewHolder fills them for
 * each position.
 */
package com.evdafen.mouth.ui.theorystudy.courselist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.R

/**
 * The number of rows follows name alone. Every row's nested list receives the same whole detail
 * list, so detail is never indexed by position.
 */
class TwoTypeAdapter(private val context: Context, private val name: List<String>, private val detail: List<String>) :
    RecyclerView.Adapter<TwoTypeAdapter.TwoTypeHolder>() {
    override fun getItemCount(): Int {
        return name.size
    }

    override fun onBindViewHolder(holder: TwoTypeHolder, position: Int) {
        //设置标题
        holder.type.setText(name[position])
        //设置点击事件
        holder.more.setOnClickListener { Toast.makeText(context, "更多", Toast.LENGTH_SHORT).show() }
        //设置二级recycleview的适配器
        holder.recyclerView.adapter = DetailAdapter(context, detail)
        holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoTypeHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_main_right, parent, false)
        return TwoTypeHolder(view)
    }

    /**
     * Each lookup is cast without a null check, so item_main_right must contain tv_type, more and
     * right_recycle.
     */
    class TwoTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var type: TextView = itemView.findViewById<View>(R.id.tv_type) as TextView
        var more: TextView = itemView.findViewById<View>(R.id.more) as TextView
        var recyclerView: RecyclerView = itemView.findViewById<View>(R.id.right_recycle) as RecyclerView
    }
}
