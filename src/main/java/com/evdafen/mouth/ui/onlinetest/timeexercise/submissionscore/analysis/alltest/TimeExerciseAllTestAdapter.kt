/*
 * Binds each row of the all-questions analysis list. It sets the question title, then marks the
 * row right or wrong by comparing the user's answer (mainAnswer) with the correct answer (answer).
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.alltest

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseQuestionBean

/**
 * 全部试题解析适配器
 */
class TimeExerciseAllTestAdapter :
    BaseQuickAdapter<TimeExerciseQuestionBean, BaseViewHolder>(R.layout.item_analysis, null) {
    override fun convert(helper: BaseViewHolder, item: TimeExerciseQuestionBean) {
        helper.setText(R.id.tv_title, item.title)
        val iv_duicuo = helper.getView<ImageView>(R.id.iv_duicuo)
        val tv_duicuo = helper.getView<TextView>(R.id.tv_duicuo)
        // This is Kotlin structural inequality, so two null answers count as right and null
        // against non-null counts as wrong. Both branches set the icon, text and colour together,
        // so a recycled row never keeps the other state.
        if (item.mainAnswer != item.answer) {
            iv_duicuo.setImageResource(R.mipmap.icon_wrong)
            tv_duicuo.text = "做错了"
            tv_duicuo.setTextColor(Color.parseColor("#FF4600"))
        } else {
            iv_duicuo.setImageResource(R.mipmap.iv_true)
            tv_duicuo.text = "做对了"
            tv_duicuo.setTextColor(Color.parseColor("#3FAD98"))
        }
    }
}
