/*
 * Binds one answer option per item_answer row: the label joins option and text with "、", and the
 * image is icon_select_s when isChecked() holds, icon_wrong when the row is selected and its
 * mainAnswer differs from its answer, and icon_select_n otherwise.
 */
package com.evdafen.mouth.ui.mine.testhis.deatil

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class AnswerQuestionAdapter : BaseQuickAdapter<HisAnswerBean, BaseViewHolder>(R.layout.item_answer) {

    override fun convert(helper: BaseViewHolder, item: HisAnswerBean) {
        helper.setText(R.id.tv_ans_a_text, item.option + "、" + item.text)
        val iv_ans_abcde: ImageView = helper.getView(R.id.iv_ans_abcde)
        if (item.isChecked()) {
            iv_ans_abcde.setImageResource(R.mipmap.icon_select_s)
        } else {
            // A row whose mainAnswer equals its answer shows icon_select_n even when it is
            // selected.
            if (item.mainAnswer == item.answer) {
                iv_ans_abcde.setImageResource(R.mipmap.icon_select_n)
            }  else if (item.isSelected) {
                iv_ans_abcde.setImageResource(R.mipmap.icon_wrong)
            } else {
                iv_ans_abcde.setImageResource(R.mipmap.icon_select_n)
            }
        }


    }
}
