/*
 * Binds each AnswerBean to an item_answer row. The row text is the option, a separator and the
 * answer text, and the icon shows the selected or unselected image according to the item's
 * isSelected flag.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.test

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class AnswerQuestionAdapter : BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer, null) {
    override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        helper.setText(R.id.tv_ans_a_text, "${item.option}、${item.text}")
        val ivAnsABCDE = helper.getView<ImageView>(R.id.iv_ans_abcde)
        if (item.isSelected) {
            ivAnsABCDE.setImageResource(R.mipmap.icon_select_s)
        } else {
            ivAnsABCDE.setImageResource(R.mipmap.icon_select_n)
        }
    }

}
