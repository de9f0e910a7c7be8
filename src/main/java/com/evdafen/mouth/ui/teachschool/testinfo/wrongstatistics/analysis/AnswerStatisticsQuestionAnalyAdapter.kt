/*
 * Lists the answer options of one question; each row shows the option label with its text, plus a
 * selected or unselected icon chosen by isChecked.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.analysis

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.detail.WrongStatisticsDeatilBean

class AnswerStatisticsQuestionAnalyAdapter(bean:WrongStatisticsDeatilBean) :
    BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer_statistics) {
    var bean1=bean
    override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        // Option "A" with text "5" is shown as A、5.
        helper.setText(R.id.tv_ans_a_text, item.option+"、"+item.text)
        val ivchangimg=helper.getView<ImageView>(R.id.iv_ans_abcde)
        if (item.isChecked){
            ivchangimg.setImageResource(R.mipmap.icon_select_s)
        }else{
            ivchangimg.setImageResource(R.mipmap.icon_select_n)
        }
    }

}
