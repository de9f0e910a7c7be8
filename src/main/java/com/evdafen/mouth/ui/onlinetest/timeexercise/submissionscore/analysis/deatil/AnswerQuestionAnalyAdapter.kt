/*
 * Binds the answer options of a single question for the detail screen. Each option's icon is
 * chosen from its own flags and from whether the whole question was answered correctly. That
 * question comes in through the constructor and is shared by every row.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.deatil

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseQuestionBean

class AnswerQuestionAnalyAdapter(bean:TimeExerciseQuestionBean) :
    BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer, null) {
    var bean1: TimeExerciseQuestionBean = bean

    override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        helper.setText(R.id.tv_ans_a_text, item.option + "、" + item.text)
        val iv_ans_abcde = helper.getView<ImageView>(R.id.iv_ans_abcde)
        // isChecked always wins and shows the selected icon. Otherwise an isSelected option gets
        // the wrong icon, but only when the question was answered wrongly. For example, with
        // mainAnswer "A", answer "B", and an option with isSelected true and isChecked false, the
        // wrong mark is shown.
        if (item.isChecked) {
            iv_ans_abcde.setImageResource(R.mipmap.icon_select_s)
        } else {
            if (bean1.mainAnswer != bean1.answer) {
                if (item.isSelected) {
                    iv_ans_abcde.setImageResource(R.mipmap.icon_wrong)
                } else {
                    iv_ans_abcde.setImageResource(R.mipmap.icon_select_n)
                }
            } else {
                iv_ans_abcde.setImageResource(R.mipmap.icon_select_n)
            }
        }

    }
}
