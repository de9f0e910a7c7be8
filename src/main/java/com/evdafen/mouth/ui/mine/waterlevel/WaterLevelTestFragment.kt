/*
 * Shows one question from a WaterLevelTestBean and records which answer options the user picks.
 * Instances puts the bean into the arguments, and initView reads it back. initView then parses the
 * bean's content JSON into AnswerBean items and gives that list to an AnswerQuestionAdapter in a
 * vertical RecyclerView. Taps go to setChecked, which flips isSelected on those same items and
 * refreshes the adapter. mainAnswer and listAns1 read listAns, which only initView fills, so they
 * need initView to have run first.
 */
package com.evdafen.mouth.ui.mine.waterlevel

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.onlinetest.test.AnswerQuestionAdapter
import com.evdafen.mouth.utils.LogUtils
import kotlinx.android.synthetic.main.fragment_water_level_test.*

class WaterLevelTestFragment : BaseKFragment() {

    var bean: WaterLevelTestBean? = null
    var adapter: AnswerQuestionAdapter? = null
    var listAns: List<AnswerBean>? = null

    companion object {
        /**
         * Stores the bean under the "bean" key, the same key initView reads back with
         * requireArguments.
         */
        fun Instances(bean: WaterLevelTestBean): WaterLevelTestFragment {
            val fragment = WaterLevelTestFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_water_level_test

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        bean = requireArguments().getSerializable("bean") as WaterLevelTestBean
        val tagList: MutableList<String> = ArrayList()
        // answerType 0 gets the first tag and 1 gets the second; any other value leaves the tag
        // list empty, so only the title is shown.
        if (bean?.answerType == 0) {
            tagList.add("单选")
        } else if (bean?.answerType == 1) {
            tagList.add("多选")
        }
        tv_tag.setContentAndTag(bean?.title, tagList)
        val ans = bean?.content
        val gson = Gson()
        val type = object : TypeToken<List<AnswerBean>>() {}.type
        listAns = gson.fromJson(ans, type)
        adapter = AnswerQuestionAdapter()
        recyclerView_answer.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView_answer.adapter = adapter
        // 设置数据
        adapter?.data = listAns as MutableList<AnswerBean>
        adapter?.setOnItemClickListener { _, _, position ->
            setChecked(position)
        }
    }

    // With answerType 1 only the tapped item flips, so several can stay selected. Otherwise the
    // tapped item flips and all others are cleared: with A selected, tapping position 2 leaves
    // only C selected, and tapping A again leaves nothing selected.
    fun setChecked(position: Int) {
        val isMulti = bean?.answerType == 1
        if (isMulti) {
            for (index in listAns?.indices!!) {
                val item = listAns!![index]
                if (index == position) {
                    item.isSelected = !item.isSelected
                }
            }
        } else {
            for (index in listAns?.indices!!) {
                if (index == position) {
                    listAns!![index].isSelected = !listAns!![index].isSelected
                } else {
                    listAns!![index].isSelected = false
                }
            }
        }
        LogUtils.log("listAns:::${listAns}")
        adapter?.notifyDataSetChanged()
    }

    override fun lazyLoad() {
    }

    // listAns is null until initView parses it, so reading this earlier throws
    // NullPointerException.
    val listAns1: List<AnswerBean> get() {
        return listAns!!
    }

    // Joins the option of each selected item with commas and drops the trailing one, e.g. A and C
    // selected builds "A,C," and returns "A,C". No selection, or a buffer holding only a comma,
    // returns an empty string.
    val mainAnswer: String get() {
        val stringBuffer = StringBuffer()
        if (listAns.isNullOrEmpty()) return ""
        listAns!!.run {
            forEach {
                if (it.isSelected) {
                    stringBuffer.append(it.option)
                    stringBuffer.append(",")
                }
            }
        }
        var answerStr = stringBuffer.toString()
        if (answerStr.length > 1) {
            return answerStr.substring(0, answerStr.length - 1)
        }
        return ""
    }

}
