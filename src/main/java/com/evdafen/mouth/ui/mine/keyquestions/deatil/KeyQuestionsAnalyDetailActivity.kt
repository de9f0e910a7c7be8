/*
 * Shows the analysis of one key question passed in through the intent: its title with a single- or
 * multiple-choice tag, the options in a list, the user's answer beside the correct one, a right or
 * wrong badge, and the HTML analysis text. initView reads the serialized bean first, because the
 * tag, the adapter and every text field are built from it. The options come from the bean's
 * content JSON, parsed with Gson and handed to KeyQuestionsAnswerQuestionAnalyAdapter, which also
 * receives the bean to pick each option's icon.
 */
package com.evdafen.mouth.ui.mine.keyquestions.deatil

import android.graphics.Color
import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.setTextColor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.mine.keyquestions.KeyQuestionsBean
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.widget.TagTextView
import kotlinx.android.synthetic.main.activity_testanalysis_detail_keyquestion.*

/**
 * 重点题页面
 */
class KeyQuestionsAnalyDetailActivity : BaseActivity() {

    var bean: KeyQuestionsBean? = null
    var listAns: List<AnswerBean>? = null
    var adapter: KeyQuestionsAnswerQuestionAnalyAdapter? = null

    override fun layoutId(): Int = R.layout.activity_testanalysis_detail_keyquestion

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        try {
            // A missing or differently typed "bean" extra throws here, and the catch below only
            // prints the error, so none of the later views get filled.
            bean = intent.getSerializableExtra("bean") as KeyQuestionsBean
            setTitleAndClick("试题解析")
            var tag = arrayListOf<String>()
            // answerType 0 gives the tag 单选 and 1 gives 多选; any other value leaves the tag list
            // empty.
            when (bean?.answerType) {
                0 -> tag.add("单选")
                1 -> tag.add("多选")
            }
            findViewById<TagTextView>(R.id.tv_tag).setContentAndTag(
                    bean?.title, tag)

            listAns = Gson().fromJson(
                    bean?.content, object : TypeToken<List<AnswerBean>>() {}.type
            )

            adapter = KeyQuestionsAnswerQuestionAnalyAdapter(bean!!)
            recyclerView_answer.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView_answer.adapter = adapter
            // Gson returns null for null or empty content, which falls back to an empty list.
            // Gson builds an ArrayList for a List type, so the cast to
            // MutableList holds.
            adapter?.data =
                    (listAns
                            ?: arrayListOf<AnswerBean>()) as MutableList<AnswerBean>

            findViewById<TextView>(R.id.tv_myans).text=bean?.mainAnswer
            findViewById<TextView>(R.id.tv_true_ans).text=bean?.answer
            // This is plain string equality: "AB" against "AB" shows the green 做对了 badge, while
            // "A" against "AB" shows the orange 做错了 one; two null answers also count as equal.
            if (bean?.mainAnswer == bean?.answer){
                iv_duicuo.setImageResource(R.mipmap.iv_true)
                tv_duicuo.text = "做对了"
                tv_duicuo.setTextColor(Color.parseColor("#3FAD98"))
            }else{
                iv_duicuo.setImageResource(R.mipmap.icon_wrong)
                tv_duicuo.text = "做错了"
                tv_duicuo.setTextColor(Color.parseColor("#FF4600"))
            }

            tv_ansanaly.text=Html.fromHtml(bean?.analyseText)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {}
}
