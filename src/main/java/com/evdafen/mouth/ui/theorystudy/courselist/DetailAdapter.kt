/*
 * Shows a list of strings in a RecyclerView, one item_main_details row per string, and shows a
 * toast with the string when a row is tapped.
 */
package com.evdafen.mouth.ui.theorystudy.courselist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.R

class DetailAdapter(private val context: Context, private val list: List<String>) :
    RecyclerView.Adapter<DetailAdapter.ThreeTYpeHolder>() {

    /**
     * Holds the row's views, found once when the holder is created, so binding only has to set
     * text.
     */
    class ThreeTYpeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var type: TextView = itemView.findViewById(R.id.type)
        var icon: ImageView = itemView.findViewById(R.id.icon)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ThreeTYpeHolder, position: Int) {
        holder.type.text = list[position]
        // The listener captures the position passed at bind time, so the toast shows the string
        // that row was bound with.
        holder.itemView.setOnClickListener { Toast.makeText(context, list[position], Toast.LENGTH_SHORT).show() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeTYpeHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_main_details, parent, false)
        return ThreeTYpeHolder(view)
    }


}
