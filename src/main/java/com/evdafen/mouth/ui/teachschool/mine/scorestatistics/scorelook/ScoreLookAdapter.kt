/*
 * Binds each score row to the item layout, filling in student name, class name, paper title and
 * score, and shading rows alternately.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics.scorelook

import android.graphics.Color
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

/**
 * 成绩详情
 */
class ScoreLookAdapter : BaseQuickAdapter<ScoreLookBean, BaseViewHolder>(R.layout.item_scorelook) {


    override fun convert(helper: BaseViewHolder, item: ScoreLookBean) {

        val layoutItem: LinearLayout = helper.getView(R.id.layout_item) as LinearLayout
        // Even positions (0, 2, …) get the pale tint and odd ones get white, so the stripes start
        // with the first row.
        if (helper.position % 2 == 0) {
            //偶数
            layoutItem.setBackgroundColor(Color.parseColor("#EBFCF9"))
        } else { //奇数
            layoutItem.setBackgroundColor(Color.WHITE)
        }


        helper.setText(R.id.tv_studentName,item.studentName)
        helper.setText(R.id.tv_className,item.className)
        helper.setText(R.id.tv_paperTitle,item.paperTitle)
        helper.setText(R.id.tv_score,item.score)


    }


}
