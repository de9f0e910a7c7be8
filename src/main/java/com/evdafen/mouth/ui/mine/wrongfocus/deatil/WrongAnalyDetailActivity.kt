/*
 * Shows the analysis screen for one wrong-question record passed in the launching intent under
 * "bean". initView reads the record and sets the title and type tag. It then parses the record's
 * content JSON into answer options for AnswerQuestionAnalyAdapter. Finally it fills in the user's
 * answer, the correct answer, a right-or-wrong banner and the HTML analysis text. Any exception
 * during these steps is only printed, so the screen can stay partly filled.
 */
package com.evdafen.mouth.ui.mine.wrongfocus.deatil

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.setTextColor as setTextColorExt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.mine.wrongfocus.WrongBean
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.widget.TagTextView

class WrongAnalyDetailActivity : BaseActivity() {

    var bean: WrongBean? = null
    var adapter: AnswerQuestionAnalyAdapter? = null
    var listAns: List<AnswerBean>? = null

    override fun layoutId(): Int = R.layout.activity_testanalysis_detail_wrong

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {

        try {
            // The cast throws if the extra is absent or of another type, and the catch below then
            // leaves every later view unset.
            bean = intent.getSerializableExtra("bean") as WrongBean

            setTitleAndClick("试题解析")

            // answerType 0 adds the single-choice tag, 1 adds the multiple-choice tag, and any
            // other value leaves the tag list empty.
            var list = ArrayList<String>()
            if (bean?.answerType == 0) {
                list.add("单选")
            } else if (bean?.answerType == 1) {
                list.add("多选")
            }

            findViewById<TagTextView>(R.id.tv_tag).setContentAndTag(
                bean?.title,
                list
            )



            // content must hold a JSON array of AnswerBean objects. Gson returns null for null
            // content, and the cast further down then throws into the catch.
            listAns = Gson().fromJson(
                bean?.content,
                object : TypeToken<List<AnswerBean>>() {}.type
            )
            adapter = AnswerQuestionAnalyAdapter(bean!!)
            findViewById<RecyclerView>(R.id.recyclerView_answer).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerView_answer).adapter = adapter
            // For a List type Gson builds an ArrayList, so the cast to MutableList holds, and
            // assigning data hands the options to the adapter.
            adapter?.data = listAns as MutableList<AnswerBean>

            findViewById<TextView>(R.id.tv_myans).text = bean?.mainAnswer
            findViewById<TextView>(R.id.tv_true_ans).text = bean?.answer

            // This is a plain string comparison, so multiple-choice letters must also match in
            // order; for example, "AB" against "BA" shows as wrong.
            if (bean?.mainAnswer != bean?.answer) {
                //做错
                findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.icon_wrong)
                findViewById<TextView>(R.id.tv_duicuo).text = "做错了"
                findViewById<TextView>(R.id.tv_duicuo)
                    .setTextColorExt(Color.parseColor("#FF4600"))
            } else {
                findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.iv_true)
                findViewById<TextView>(R.id.tv_duicuo).text = "做对了"
                findViewById<TextView>(R.id.tv_duicuo)
                    .setTextColorExt(Color.parseColor("#3FAD98"))
            }

            // analyseText is rendered as HTML markup rather than shown as raw text.
            findViewById<TextView>(R.id.tv_ansanaly).text =
                Html.fromHtml(bean?.analyseText);


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
    }
}
