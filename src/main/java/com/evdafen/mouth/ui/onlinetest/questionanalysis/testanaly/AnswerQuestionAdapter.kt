/*
 * Binds each AnswerBean to an option row that shows the option and its text joined by a separator,
 * with a selected or unselected icon chosen by isChecked.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class AnswerQuestionAdapter : BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer) {
    override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        helper.setText(R.id.tv_ans_a_text, item.option + "、" + item.text)
        val iv_ans = helper.getView<ImageView>(R.id.iv_ans_abcde)
        // Both branches set an image, so a recycled holder never keeps the previous row's icon.
        if (item.isChecked) {
            iv_ans.setImageResource(R.mipmap.icon_select_s)
        } else {
            iv_ans.setImageResource(R.mipmap.icon_select_n)
        }
    }
}
