/*
 * Shows one question from a serialized QuestionBankListDTO passed in the arguments: a single or
 * multiple choice tag beside the title, answer options parsed from the JSON in content and bound
 * to AnswerQuestionAdapter, and the analysis text rendered from HTML. listAns is the shared state.
 * initView fills it, setChecked toggles isSelected on its entries and refreshes the adapter, and
 * getMainAnswer and getListAns1 read it back. setChecked and getListAns1 need initView to have run
 * first, while getMainAnswer returns an empty string before then.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.widget.TagTextView

class AnswerQuestionFragment : BaseKFragment() {
    var listAns: List<AnswerBean>? = null
    var adapter: AnswerQuestionAdapter? = null
    var bean: QuestionBean.QuestionBankListDTO?=null

    companion object {
        /**
         * The bean is stored under the key "bean", which initView reads back.
         */
        fun Instances(bean: QuestionBean.QuestionBankListDTO): AnswerQuestionFragment {
            val fragment = AnswerQuestionFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun getListAns1(): List<AnswerBean>{
        return listAns!!
    }

    /**
     * Joins the options of the selected entries with commas. For example, A and C selected gives
     * "A,C". The trailing comma is cut off, and an empty list or no selection gives an empty
     * string.
     */
    fun getMainAnswer():String{
        var selectAns=""
        val stringBuffer=StringBuffer()
        if(listAns==null|| listAns!!.isEmpty()){
            return selectAns

        }
        for(i in listAns!!.indices){
            val bean=listAns!![i]
            if(bean.isSelected){
                stringBuffer.append(bean.option)
                stringBuffer.append(",")
            }
        }
        selectAns=stringBuffer.toString()
        if(selectAns.length>1){
            selectAns=selectAns.substring(0,selectAns.length-1)
        }else{
            selectAns=""
        }
        return selectAns
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        bean= requireArguments().getSerializable("bean") as QuestionBean.QuestionBankListDTO
        val tags: MutableList<String?> = ArrayList()
        if(bean!=null && bean!!.answerType==0){
            tags.add("单选")
        }else if(bean!=null && bean!!.answerType==1){
            tags.add("多选")
        }
        requireView().findViewById<TagTextView>(R.id.tv_tag).setContentAndTag(bean?.title, tags)
        val content=bean?.content
        // The TypeToken supplies the element type, which a plain List class cannot carry at
        // runtime.
        listAns = Gson().fromJson<List<AnswerBean>>(content, object : TypeToken<List<AnswerBean>>() {}.type)
        adapter= AnswerQuestionAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).layoutManager= LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).adapter=adapter
        // Gson builds an ArrayList for a List type, so the cast holds and the adapter shows the
        // same entries that setChecked edits.
        adapter?.data = listAns as MutableList<AnswerBean>
        adapter?.setOnItemClickListener { adapter, view, position ->
            //点击选项事件
        }
        requireView().findViewById<TextView>(R.id.tv_ansanaly).text=Html.fromHtml(bean?.analyseText)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after the super call discards whatever the base classes wrote into the bundle.
        outState.clear()//保存的时候清空
    }

    fun setChecked(position: Int){
        // For multiple choice (answerType 1), only the tapped entry flips. Otherwise the tapped
        // entry flips and every other entry is cleared, so tapping B while A is selected leaves
        // only B selected.
        val isMulChoice=bean!=null && bean!!.answerType==1
        if(isMulChoice){
            listAns!!.forEachIndexed{ i, bean->
                if(i==position){
                    bean.isSelected=!bean.isSelected
                }
            }
        }else{
            listAns!!.forEachIndexed{ i, bean->
                if(i==position){
                    bean.isSelected=!bean.isSelected
                }else{
                    bean.isSelected=false
                }
            }
        }
        LogUtils.log("listAns:::$listAns")
        // A full refresh is used because more than one row may have changed.
        adapter?.notifyDataSetChanged()


    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_answer_question_analy
    }

    override fun lazyLoad() {
    }
}
