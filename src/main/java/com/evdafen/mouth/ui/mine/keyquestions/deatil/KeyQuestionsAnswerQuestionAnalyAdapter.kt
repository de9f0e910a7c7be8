/*
 * Binds each parsed option of a key question to a row showing its letter and text. It picks the
 * row icon from the option's own isChecked and isSelected flags and from whether the question's
 * mainAnswer equals its answer, which it reads from bean1.
 */
package com.evdafen.mouth.ui.mine.keyquestions.deatil

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.keyquestions.KeyQuestionsBean
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean

/**
 * 考试题解析Adapter
 */
class KeyQuestionsAnswerQuestionAnalyAdapter(bean: KeyQuestionsBean)
    :BaseQuickAdapter<AnswerBean, BaseViewHolder>(
        R.layout.item_answer
) {


    var bean1=bean

    override fun convert(helper: BaseViewHolder, item: AnswerBean) {

        helper.setText(R.id.tv_ans_a_text, item.option+"、"+item.text)

        var iv_ans_abcde = helper.getView<ImageView>(R.id.iv_ans_abcde)

        // A checked option always gets icon_select_s, whatever the result; icon_wrong appears only
        // when the question was answered wrongly and this option is selected.
        if (item.isChecked){
            iv_ans_abcde.setImageResource(R.mipmap.icon_select_s)
        }else {
            if (bean1.mainAnswer == bean1.answer){
                iv_ans_abcde.setImageResource(R.mipmap.icon_select_n)
            }else{
                if ( item.isSelected){
                    iv_ans_abcde.setImageResource(R.mipmap.icon_wrong)
                }else{
                    iv_ans_abcde.setImageResource(R.mipmap.icon_select_n)
                }
            }
        }
    }
}
