/*
 * Fills a quick-adapter list of strings and highlights the single row at selectedPosition.
 */
package com.evdafen.mouth.ui.theorystudy.courselist

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class OneTypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_main_left) {

    //选中的position
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.type, item)
        val textView = holder.getView<TextView>(R.id.type)
        // Both branches set the background and the text colour, so a recycled row never keeps an
        // earlier highlight.
        if (holder.position == selectedPosition) {
            holder.itemView.setBackgroundColor(context.getColor(R.color.white))
            textView.setTextColor(context.getColor(R.color.colorAccent))
        } else {
            holder.itemView.setBackgroundColor(context.getColor(R.color.color_f5f5))
            textView.setTextColor(context.getColor(R.color.black))
        }
    }
}
