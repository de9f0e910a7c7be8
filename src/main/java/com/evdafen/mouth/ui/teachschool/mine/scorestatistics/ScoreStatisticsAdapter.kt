/*
 * Binds each ScoreStatisticsBean to a row showing its class name and paper title, with alternating
 * background stripes.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class ScoreStatisticsAdapter : BaseQuickAdapter<ScoreStatisticsBean,BaseViewHolder>(R.layout.item_studentstatistics) {
    override fun convert(helper: BaseViewHolder, item: ScoreStatisticsBean) {
        var layout = helper.getView<LinearLayout>(R.id.layout_item)
        // Even positions are tinted and odd ones are white: rows 0 and 2 get the tint, rows 1 and
        // 3 stay white.
        if (helper.position %2 == 0) {
            layout.setBackgroundColor(Color.parseColor("#EBFCF9"))
        } else {
            layout.setBackgroundColor(Color.WHITE)
        }
        helper.setText(R.id.tv_className,item.className)
        helper.setText(R.id.tv_paperTitle,item.paperTitle)
    }
}
