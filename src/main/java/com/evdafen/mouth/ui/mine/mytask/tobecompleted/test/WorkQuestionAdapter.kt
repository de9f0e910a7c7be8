/*
 * Binds each AnswerBean to an item_answer row, showing the option and text joined by "、", plus a
 * selected or unselected icon chosen by isSelected.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted.test

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class WorkQuestionAdapter : BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer) {

    override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        helper.setText(R.id.tv_ans_a_text, item.option + "、" + item.text)

        val ivAnsAbcde = helper.getView<ImageView>(R.id.iv_ans_abcde)
        // Both branches set the icon, so a recycled row never keeps the previous item's icon.
        if (item.isSelected) {
            ivAnsAbcde.setImageResource(R.mipmap.icon_select_s)
        } else {
            ivAnsAbcde.setImageResource(R.mipmap.icon_select_n)
        }
    }



}
