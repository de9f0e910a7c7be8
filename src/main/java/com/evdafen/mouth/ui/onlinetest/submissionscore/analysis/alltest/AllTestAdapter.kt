/*
 * Binds each question of a finished test to a list row with its title and a right-or-wrong mark.
 * The mark comes from comparing the stored mainAnswer with answer: a mismatch shows the icon_wrong
 * image and text, and equal answers show the iv_true image and text.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.alltest

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColor
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean

class AllTestAdapter : BaseQuickAdapter<QuestionBean.QuestionBankListDTO,BaseViewHolder>(R.layout.item_analysis) {
    override fun convert(helper: BaseViewHolder, item: QuestionBean.QuestionBankListDTO) {
        helper.setText(com.evdafen.mouth.R.id.tv_title,item.title)
        val iv_duicuo = helper.getView<ImageView>(com.evdafen.mouth.R.id.iv_duicuo)
        val tv_duicuo = helper.getView<TextView>(com.evdafen.mouth.R.id.tv_duicuo)
        // Kotlin != is a null-safe equals check, so a question where both answers are null takes
        // the right branch.
        if (item.mainAnswer !=item.answer)
        {
            iv_duicuo.setImageResource(R.mipmap.icon_wrong)
            tv_duicuo.text = "做错了"
            tv_duicuo.setTextColor(Color.parseColor("#FF4600"))

        }else
        {
            iv_duicuo.setImageResource(R.mipmap.iv_true)
            tv_duicuo.text = "做对了"
            tv_duicuo.setTextColor(Color.parseColor("#3FAD98"))

        }


    }
}
