/*
 * Binds each QuestionBean to a row with a selected or unselected icon, a numbered title and one
 * text line per answer option. The options are parsed from the question's JSON content, and their
 * views are rebuilt on every bind.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean

class ChooseQuestionAdapter : BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_choosetest) {
    override fun convert(helper: BaseViewHolder, item: QuestionBean) {
        val iv = helper.getView<ImageView>(R.id.iv_selected)
        if (item.isSelect) {
            iv.setImageResource(R.mipmap.icon_choosetest_sel)
        } else {
            iv.setImageResource(R.mipmap.icon_choosetest_unsel)
        }
        // Numbering is the holder position plus one, e.g. position 0 shows "1、" before the title.
        helper.setText(R.id.tv_title, "${helper.position + 1}、${item.title}")
        val content = item.content
        val type = object : TypeToken<List<AnswerBean?>?>() {}.type
        // Null content or a JSON null parses to null and the elvis turns it into an empty list, so
        // no option lines appear; malformed JSON throws from Gson.
        val answerList = Gson().fromJson<List<AnswerBean>>(content, type) ?: emptyList()
        val linLayout = helper.getView<LinearLayout>(R.id.layout_parent)
        // Recycled holders still contain the previous item's option views, so without clearing
        // them options would pile up.
        linLayout.removeAllViews()
        for (i in answerList.indices) {
            val bean: AnswerBean = answerList[i]
            val tv = TextView(context)
            setTextColor(tv, context.getColor(R.color.color_70))
            tv.textSize = 14F
            tv.text = "${bean.option}、${bean.text}"
            val params =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Margins are raw pixels, 10 above and below each option line.
            params.setMargins(0, 10, 0, 10)
            linLayout.addView(tv, params)
        }
    }
}
