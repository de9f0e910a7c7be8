/*
 * Shows the analysis of one question passed in as a Serializable "bean" extra: its title with a
 * single- or multiple-choice tag, its answer options parsed from JSON, and the analysis text
 * rendered from HTML. All the work runs in initView inside one try block, so any failure stops the
 * remaining views from being filled and only prints the stack trace.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.analysis

import android.text.Html
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.detail.WrongStatisticsDeatilBean
import kotlinx.android.synthetic.main.activity_testanalysis_detail_statistics.*

class WrongStatisticsAnalyDetailActivity : BaseActivity() {

    var adapter: AnswerStatisticsQuestionAnalyAdapter? = null

    var bean: WrongStatisticsDeatilBean? = null
    var listAns: List<AnswerBean>? = null

    override fun initData() {

    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        try {
            bean = intent.getSerializableExtra("bean") as WrongStatisticsDeatilBean
            setTitleAndClick("试题解析")
            val listStringsTag = ArrayList<String>()
            // answerType 0 tags the title as single choice and 1 as multiple choice; any other
            // value gets no tag.
            if (bean?.answerType == 0) {
                listStringsTag.add("单选")
            } else if (bean?.answerType == 1) {
                listStringsTag.add("多选")
            }
            tv_tag.setContentAndTag(bean?.title, listStringsTag)
            val jsonAns = bean?.content
            // content holds the options as a JSON array of AnswerBean; Gson builds an ArrayList
            // for it, so the later cast to MutableList succeeds.
            listAns = Gson().fromJson(jsonAns, object : TypeToken<List<AnswerBean>>() {}.type)
            adapter = AnswerStatisticsQuestionAnalyAdapter(bean!!)
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView_answer.layoutManager = layoutManager
            recyclerView_answer.adapter = adapter
            adapter?.data = listAns as MutableList<AnswerBean>
            tv_ansanaly.text = Html.fromHtml(bean?.analyseText)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_testanalysis_detail_statistics
    }
}
