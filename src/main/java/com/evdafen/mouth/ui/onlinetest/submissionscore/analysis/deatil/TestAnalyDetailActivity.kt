/*
 * Shows the analysis of one question received as the "bean" intent extra: its title with a type
 * tag, each answer option, the user's and the correct answer, a right-or-wrong mark and the HTML
 * analysis text. The options come from the question's content field, parsed as a JSON list of
 * AnswerBean, and are drawn by AnswerQuestionAnalyAdapter, which gets the same bean. All setup
 * runs inside one try block, so any failure is printed and the steps after it are skipped.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.deatil

import android.graphics.Color
import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.setTextColor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean
import kotlinx.android.synthetic.main.activity_testanalysis_detail.*

/**
 * 试题解析
 */
class TestAnalyDetailActivity : BaseActivity() {
    var bean: QuestionBean.QuestionBankListDTO? = null
    var listAns: List<AnswerBean>? = null
    override fun layoutId(): Int {
        return R.layout.activity_testanalysis_detail
    }

    var adapter: AnswerQuestionAnalyAdapter? = null
    override fun initData() {
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        try {

            bean = intent.getSerializableExtra("bean") as QuestionBean.QuestionBankListDTO
            setTitleAndClick("试题解析")
            val tagList = mutableListOf<String>()

            // answerType 0 adds a single-choice tag and 1 adds a multiple-choice tag. Any other
            // value, or a null bean, leaves the tag list empty.
            if (bean?.answerType == 0){
                tagList.add("单选")
            }else if (bean?.answerType == 1){
                tagList.add("多选")
            }

            tv_tag.setContentAndTag(bean?.title,tagList)


            val ansJson = bean?.content
            // Gson returns null for a null content string, so the cast to MutableList below then
            // throws and the catch skips the rest.
            listAns = Gson().fromJson<List<AnswerBean>>(ansJson, object : TypeToken<List<AnswerBean>>() {}.type)

            adapter = AnswerQuestionAnalyAdapter(bean!!)
            recyclerView_answer.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView_answer.adapter = adapter
            adapter?.data = listAns as MutableList<AnswerBean>
            tv_myans.text = bean?.mainAnswer
            tv_true_ans.text = bean?.answer
            if (bean?.mainAnswer !=bean?.answer)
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
            //试题解析
            tv_ansanaly.text = Html.fromHtml(bean?.analyseText )




        }catch (e:Exception)
        {
            e.printStackTrace()
        }

    }
}
