/*
 * Binds each answer option of a wrong-question record to a list row, showing its letter and text
 * and choosing a status icon from the option's own flags and from whether the record's answer
 * matched the correct one.
 */
package com.evdafen.mouth.ui.mine.wrongfocus.deatil

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.wrongfocus.WrongBean
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean

class AnswerQuestionAnalyAdapter(bean: WrongBean) : BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer) {

    /**
     * Kept so that convert can compare mainAnswer with answer for every row.
     */
    var bean1: com.evdafen.mouth.ui.mine.wrongfocus.WrongBean = bean!!


    override fun convert(helper: BaseViewHolder, item: AnswerBean) {

        helper?.apply {
            setText(R.id.tv_ans_a_text, item.option + "、" + item.text)
            val ivAnsAbcde = helper.getView<ImageView>(R.id.iv_ans_abcde)
            // isChecked takes priority. Otherwise, a wrongly answered record marks only its
            // isSelected options with the wrong icon and sets no icon on the others. A correctly
            // answered record gives every unchecked option the unselected icon.
            if (item.isChecked) {
                // 选择过
                ivAnsAbcde.setImageResource(R.mipmap.icon_select_s)
            } else {
                if (bean1.mainAnswer != bean1.answer) {
                    // 没选择过
                    if (item.isSelected) {
                        ivAnsAbcde.setImageResource(R.mipmap.icon_wrong)
                    }
                } else {
                    ivAnsAbcde.setImageResource(R.mipmap.icon_select_n)
                }
            }

        }

    }
}
