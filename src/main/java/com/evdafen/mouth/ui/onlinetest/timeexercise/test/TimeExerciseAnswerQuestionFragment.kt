/*
 * Shows one timed-exercise question and tracks which of its answers are chosen. initView reads the
 * serialized question from the arguments set by Instances and tags it as single or multiple
 * choice. It then parses the question's content JSON into answers and hands that same list to the
 * adapter. Taps go through setChecked, which flips isSelected flags on the shared list and redraws
 * the rows, and getMainAnswer later reads those flags back into a comma-joined string. initView
 * must run before getListAns1 or setChecked, because both dereference listAns with !!.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.test

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.widget.TagTextView

class TimeExerciseAnswerQuestionFragment : BaseKFragment() {
    var adapter: AnswerQuestionAdapter? = null
    var bean: TimeExerciseQuestionBean? = null
    var listAns: List<AnswerBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_answer_question_timeexercise
    }

    /**
     * Collects the selected options in list order, each followed by a comma, and then drops the
     * last character. For example, with A and C selected the buffer holds "A,C," and the result is
     * "A,C". With nothing selected the buffer stays empty and the result is empty.
     */
    fun getMainAnswer(): String {
        val selectedAnswer = StringBuffer()
        if (listAns != null && listAns?.isNotEmpty()!!)
            (listAns as MutableList<AnswerBean>).forEach {
                if (it.isSelected) {
                    selectedAnswer.append("${it.option},")
                }
            }
        var result = selectedAnswer.toString()
        if (result.length > 1) {
            result = result.substring(0, result.length - 1)
        } else {
            result = ""
        }
        return result
    }

    fun getListAns1(): List<AnswerBean> {
        return listAns!!
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        bean = requireArguments().getSerializable("bean") as TimeExerciseQuestionBean
        val tags = ArrayList<String>()
        //单选(answer_type = 0
        //多选(answer_type = 1

        //1判断类型
        if (bean?.answerType == 0) tags.add("单选")
        else if (bean?.answerType == 1) tags.add("多选")
        val tvTag = view!!.findViewById<TagTextView>(R.id.tv_tag)
        //设置文字和 标签
        tvTag.setContentAndTag(bean?.title, tags)
        val s: String? = bean?.content
        val gson = Gson()
        // The content field holds a JSON array of answers. The parsed list is the same object that
        // is cast and given to the adapter, so flag changes made in setChecked are seen by the
        // adapter without any copy.
        listAns = gson.fromJson(s, object : TypeToken<List<AnswerBean?>?>() {}.type)
        adapter = AnswerQuestionAdapter()

        view!!.findViewById<RecyclerView>(R.id.recyclerView_answer).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_answer).adapter = adapter
        adapter?.data = listAns as MutableList<AnswerBean>
        adapter?.setOnItemClickListener { adapter, view, position -> setChecked(position) }
    }

    override fun lazyLoad() {
    }

    /**
     * In multiple choice only the tapped row flips. Otherwise the tapped row flips and every other
     * row is cleared, so tapping the already selected answer again leaves none selected.
     */
    fun setChecked(position: Int) {

        var isMulti = bean?.answerType == 1

        listAns!!.let {
            if (isMulti) {
                for (key in it.indices) {
                    if (key == position) {
                        it[key].isSelected = !it[key].isSelected
                    }
                }
            } else {
                // single choice: toggle the tapped answer and clear all others
                for (key in it.indices) {
                    if (key == position) {
                        it[key].isSelected = !it[key].isSelected
                    } else {
                        it[key].isSelected = false
                    }
                }
            }

            LogUtils.log("listAns:::" + listAns)
        }

        adapter?.notifyDataSetChanged()
    }


    companion object {
        fun Instances(bean: TimeExerciseQuestionBean): TimeExerciseAnswerQuestionFragment {
            val timeExerciseAnswerQuestionFragment = TimeExerciseAnswerQuestionFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            timeExerciseAnswerQuestionFragment.arguments = bundle
            return timeExerciseAnswerQuestionFragment
        }
    }
}
