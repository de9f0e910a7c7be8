/*
 * Shows the analysis of one question: the title with a type tag, the option list, the user's and
 * the correct answer, a right or wrong mark, and HTML analysis text. initView reads the question
 * from the "bean" extra, parses its content JSON into AnswerBean items for
 * AnswerQuestionAnalyAdapter, and fills the views in order. Everything runs inside one try, so any
 * failure, such as a missing extra or bad JSON, is printed and leaves the later views unfilled.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.deatil

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseQuestionBean
import com.evdafen.mouth.widget.TagTextView

class TimeExerciseTestAnalyDetailActivity : BaseActivity() {
    var bean: TimeExerciseQuestionBean?=null
    var listAns: List<AnswerBean>?=null
    var adapter: AnswerQuestionAnalyAdapter?=null

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        try {
            // A missing extra makes this cast throw, which the catch at the end handles.
            bean = intent.getSerializableExtra("bean")as TimeExerciseQuestionBean
            setTitleAndClick("试题解析")
            val listStr: MutableList<String> = ArrayList()
            // Only answerType 0 (single choice) and 1 (multiple choice) add a tag; any other value
            // leaves the tag list empty.
            if(bean?.answerType==0){
                listStr.add("单选")
            }else if(bean?.answerType==1){
                listStr.add("多选")
            }
            findViewById<TagTextView>(R.id.tv_tag).setContentAndTag(bean?.title, listStr)
            listAns = Gson().fromJson(bean?.content, object : TypeToken<List<AnswerBean?>?>() {}.type)
            adapter = AnswerQuestionAnalyAdapter(bean!!)
            findViewById<RecyclerView>(R.id.recyclerView_answer).layoutManager =  LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerView_answer).adapter = adapter
            // Gson builds an ArrayList for a List target type, so this cast to MutableList
            // succeeds for parsed data.
            adapter?.data = listAns as MutableList<AnswerBean>
            findViewById<TextView>(R.id.tv_myans).text = bean?.mainAnswer
            findViewById<TextView>(R.id.tv_true_ans).text = bean?.answer
            // Uses the same comparison as the list row, so the verdict here matches the one shown
            // in the list.
            if (bean?.mainAnswer != bean?.answer) {
                findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.icon_wrong)
                findViewById<TextView>(R.id.tv_duicuo).text = "做错了"
                findViewById<TextView>(R.id.tv_duicuo).setTextColor(Color.parseColor("#FF4600"))
            } else {
                findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.iv_true)
                findViewById<TextView>(R.id.tv_duicuo).text = "做对了"
                findViewById<TextView>(R.id.tv_duicuo).setTextColor(Color.parseColor("#3FAD98"))
            }
            // analyseText is rendered as HTML, so its markup is shown as formatted text rather
            // than raw tags.
            findViewById<TextView>(R.id.tv_ansanaly).text = Html.fromHtml(bean?.analyseText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_testanalysis_detail
    }
}
