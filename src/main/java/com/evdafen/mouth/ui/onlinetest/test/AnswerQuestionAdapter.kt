/*
 * Binds each answer option to a list row, showing the option and its text joined by a separator,
 * plus a selected or unselected icon chosen from isSelected.
 */
package com.evdafen.mouth.ui.onlinetest.test

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class AnswerQuestionAdapter : BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer) {
    override fun convert(helper: BaseViewHolder , item: AnswerBean) {
        // Option A with text Paris is shown as A、Paris.
        helper.setText(R.id.tv_ans_a_text, item.option + "、" + item.text)
        var iv = helper.getView<ImageView>(R.id.iv_ans_abcde);
        if (item.isSelected) {
            iv.setImageResource(R.mipmap.icon_select_s);
        } else {
            iv.setImageResource(R.mipmap.icon_select_n);
        }
    }
}
