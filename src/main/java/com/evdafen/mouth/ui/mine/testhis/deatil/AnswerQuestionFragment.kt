/*
 * Shows one past question together with its review. initView decodes the bean's JSON content into
 * option rows, selects the options named in the bean's answer, and hands the rows to
 * AnswerQuestionAdapter. It then shows the stored and correct answers, a right or wrong verdict
 * from comparing them, and the analysis rendered from HTML. initView, getMainAnswer and setChecked
 * all work on listAns, so getListAns1 and setChecked need initView to have run first.
 */
package com.evdafen.mouth.ui.mine.testhis.deatil

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.larryutils.util.setTextColor as setTextColorExt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.widget.TagTextView

class AnswerQuestionFragment : BaseKFragment() {
    companion object {
        /**
         * Stores the bean under the "bean" key, which initView reads back with getSerializable.
         */
        fun Instances(bean: TestHisDeatilBean): AnswerQuestionFragment {
            val fragment = AnswerQuestionFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }


    var adapter: AnswerQuestionAdapter? = null
    var bean: TestHisDeatilBean? = null
    var listAns: List<HisAnswerBean>? = null


    /**
     * Appends each selected option followed by a comma, then drops the last comma: rows A and C
     * selected give "A,C," and then "A,C". Returns an empty string when listAns is null or empty,
     * or when nothing is selected.
     */
    fun getMainAnswer():String{
        val stringBuffer = StringBuffer()
        if (listAns == null || listAns!!.isEmpty()) {
            return ""
        }
        for (i in listAns!!.indices) {
            if (listAns!![i].isSelected) {
                stringBuffer.append(listAns!![i].option).append(",")
            }
        }
        val mainAnswer = stringBuffer.toString()
        return if (mainAnswer.length > 1) mainAnswer.substring(
            0,
            mainAnswer.length - 1
        ) else ""
    }

    // the adapter's data setter is internal to the BRVAH module
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // Throws if the arguments are missing or hold no TestHisDeatilBean, so the fragment must
        // be created through Instances.
        bean = requireArguments().getSerializable("bean") as TestHisDeatilBean
        var listTag: MutableList<String> = ArrayList<String>()
        // An answerType of 0 tags the title as single choice and 1 as multiple choice; any other
        // value leaves the tag list empty.
        if (bean?.answerType == 0) {
            listTag.add("单选")
        } else if (bean?.answerType == 1) {
            listTag.add("多选")
        }

        requireView().findViewById<TagTextView>(R.id.tv_tag).setContentAndTag(bean!!.title,listTag)
        // content must decode to a JSON array of options, because the loop below dereferences
        // listAns with !!.
        listAns=Gson().fromJson(bean!!.content, object : TypeToken<List<HisAnswerBean>>() {}.type)
        // mark the option that is the correct answer
        for (i in listAns!!.indices) {
            // Options listed in the comma-joined answer string are selected, and every other
            // selection is cleared.
            if (bean?.answer?.split(",")?.contains(listAns!!.get(i).option) == true) {

                // For example, the answer "A,C" splits into [A, C], which selects rows A and C; a
                // null answer makes the test false, so every row is cleared.
                listAns!!.get(i).isSelected = true
            } else {

                listAns!!.get(i).isSelected = false
            }

        }
        adapter = AnswerQuestionAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).setLayoutManager(
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).setAdapter(adapter)
        // The cast requires the list that Gson returned to be mutable at runtime.
        adapter?.data = listAns as MutableList<HisAnswerBean>
        adapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
        })
        requireView().findViewById<TextView>(R.id.tv_myans).setText(bean?.mainAnswer)
        requireView().findViewById<TextView>(R.id.tv_true_ans).setText(bean?.answer)
        // The two strings are compared exactly, so a stored "C,A" against the correct "A,C" is
        // shown as wrong.
        if(bean?.mainAnswer!=bean?.answer){
            requireView().findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.icon_wrong)
            requireView().findViewById<TextView>(R.id.tv_duicuo).setText("做错了")
            requireView().findViewById<TextView>(R.id.tv_duicuo).setTextColorExt(Color.parseColor("#FF4600"))
        }else{
            requireView().findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.iv_true)
            requireView().findViewById<TextView>(R.id.tv_duicuo).setText("做对了")
            requireView().findViewById<TextView>(R.id.tv_duicuo).setTextColorExt(Color.parseColor("#3FAD98"))
        }
        requireView().findViewById<TextView>(R.id.tv_ansanaly).setText(  Html.fromHtml(bean?.analyseText) )

    }


    /**
     * Throws NullPointerException if it is called before initView has assigned listAns.
     */
    fun getListAns1(): List<HisAnswerBean> {
        return listAns!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_answer_question_analy_his
    }

    override fun lazyLoad() {

    }

    /**
     * With answerType 1, only the tapped row flips. Otherwise the tapped row flips and every other
     * row is cleared: with B selected, tapping D leaves only D selected, and tapping B again
     * leaves nothing selected.
     */
    fun setChecked(position: Int) {
        val isMulti =  bean?.answerType==1
        for (i in getListAns1().indices) {

            if (isMulti) {
                if (i == position) {
                    getListAns1()[i].isSelected = !getListAns1()[i].isSelected
                }
            } else {
                if (i == position) {
                    getListAns1()[i].isSelected = !getListAns1()[i].isSelected
                } else {
                    getListAns1()[i].isSelected = false
                }
            }
        }
        LogUtils.log("listAns:::" + listAns)
        // Redraws every row, because in single-choice mode more than one row may have changed.
        adapter?.notifyDataSetChanged()
    }
}
