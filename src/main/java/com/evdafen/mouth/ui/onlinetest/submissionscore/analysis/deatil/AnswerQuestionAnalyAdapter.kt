/*
 * Draws one row per answer option, with the option label and text and a marker image chosen from
 * the option's flags and the question's overall result.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.deatil

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean

class AnswerQuestionAnalyAdapter(bean: QuestionBean.QuestionBankListDTO) : BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer) {

    var bean1 = bean
    override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        helper.setText(R.id.tv_ans_a_text, item.option + "、" + item.text)
        val iv = helper.getView<ImageView>(R.id.iv_ans_abcde)
        if (item.isChecked)
        {
            iv.setImageResource(R.mipmap.icon_select_s)
        }else
        {
            // This branch is reached only for options with isChecked false. If mainAnswer "B"
            // differs from answer "A", an option with isSelected true shows icon_wrong. Once both
            // answers match, the same option shows icon_select_n.
            if (bean1.mainAnswer != bean1.answer)
            {
                if (item.isSelected)
                    iv.setImageResource(R.mipmap.icon_wrong)
                else
                    iv.setImageResource(R.mipmap.icon_select_n)
            }else
            {
                iv.setImageResource(R.mipmap.icon_select_n)
            }
        }
    }
}
