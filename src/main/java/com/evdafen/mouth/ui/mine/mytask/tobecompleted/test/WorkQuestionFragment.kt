/*
 * Shows one question from the WorkListBean passed in the arguments and saves the student's choice
 * after every click. initView runs first. It reads the bean, tags the question as single or
 * multiple choice, and parses the options into listAns. That same list goes to
 * WorkQuestionAdapter. setChecked then flips isSelected on that shared list, refreshes the
 * adapter, and posts the bean's ids with listAns2 and mainAnswer.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted.test

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.widget.TagTextView

/**
 * 作答题页面
 */
class WorkQuestionFragment : BaseKFragment() {

    var bean: WorkListBean? = null
    var adapter: WorkQuestionAdapter? = null

    var listAns: List<AnswerBean>? = null
        get() = field

    val listAns1 : List<AnswerBean>
        get() = listAns!!

    /**
     * 需要上传的content字符串
     */
    val listAns2 : List<AnswerBean>
        get() {
            // Builds new beans instead of reusing the listAns entries. Each one copies isSelected
            // into checked, so the uploaded content carries each option's selection.
            val list = ArrayList<AnswerBean>()
            for (i in listAns!!.indices) {
                val ans = AnswerBean()
                ans.text = listAns!![i].text
                ans.option = listAns!![i].option
                ans.checked = listAns!![i].isSelected
                list.add(ans)
            }
            return list
        }


    companion object {
        /**
         * Stores the bean under "bean", which initView reads back with the same key and casts.
         */
        fun Instances(bean: WorkListBean): WorkQuestionFragment {
            val questionFragment = WorkQuestionFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            questionFragment.arguments = bundle
            return questionFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_answer_question
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        bean = requireArguments().getSerializable("bean") as WorkListBean

        val list = ArrayList<String>()
        // answerType 1 also means multiple choice in setChecked. Any value other than 0 or 1 adds
        // no tag.
        if (bean?.answerType == 0) {
            list.add("单选")
        } else if (bean?.answerType == 1) {
            list.add("多选")
        }

        val tagTextView = requireView().findViewById<TagTextView>(R.id.tv_tag)

        tagTextView.setContentAndTag(bean?.title, list)

        val listAnsStr = bean?.content
        val gson = Gson()
        val listType = object : TypeToken<List<AnswerBean>>() {

        }.type
        // Gson reads content as a JSON array of AnswerBean. If content is null, listAns stays
        // null.
        listAns = gson.fromJson(listAnsStr, listType)
        adapter = WorkQuestionAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).adapter = adapter
        // The adapter is given the same list object as listAns, so later isSelected changes appear
        // after notifyDataSetChanged.
        adapter?.data = listAns as MutableList<AnswerBean>
        adapter?.setOnItemClickListener { adapter, view, position -> setChecked(position) }
    }

    /**
     * Example with options A, B and C, where B is selected. In single choice, clicking C clears B
     * and selects C, and clicking B again leaves nothing selected. In multiple choice, only the
     * clicked entry flips.
     */
    fun setChecked(position: Int) {
        //是否多选
        val isMultichoice = bean?.answerType == 1
        //点击
        if (isMultichoice) {
            for (i in listAns!!.indices) {
                val answerBean = listAns!![i]
                if (i == position) {
                    answerBean.isSelected = !answerBean.isSelected
                }
            }

        } else {
            for (i in listAns!!.indices) {
                val answerBean = listAns!![i]
                if (i == position) {
                    answerBean.isSelected = !answerBean.isSelected
                } else {
                    answerBean.isSelected = false
                }

            }
        }
        LogUtils.log("listAns:::$listAns")
        //修改当前的显示
        adapter?.notifyDataSetChanged()
        //上传服务器
        val map = HashMap<String, Any>()
        map["answer"] = bean?.answer.toString()
        // 生成答案
        map["content"] = JSON.parseArray(JSON.toJSONString(listAns2)).toString()
        map["id"] = bean?.id.toString()
        //mainAnswer  对应的选项，多选要逗号拼接
        map["mainAnswer"] = mainAnswer
        map["paperStudentId"] = bean?.paperStudentId.toString()
        map["questionId"] = bean?.questionId.toString()
        //答案类型
        map["type"] = "1"

        // Sent on every click, so the server receives the whole current selection each time.
        Net.postJson(requireActivity(), UrlUtils.saveStudentFakerPaperQuestion, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {


            }

            override fun onError(apiException: Throwable?) {
                // Only this exact message closes the hosting activity. Any other error is ignored.
                if (apiException?.message == "考试已结束，请勿重复提交") {
                    activity?.finish()
                }
            }
        })
    }



    /**
     * 获取mainAnswer  对应的选项，多选要逗号拼接
     */
    val mainAnswer: String
        get() {
            val sb = StringBuffer()
            // Selected options are joined with commas, and the trailing comma is cut off: A and C
            // selected gives "A,C," and then "A,C". No selection, or a null or empty list, gives
            // "".
            if (listAns == null || listAns!!.isEmpty()) {
                return ""
            }
            for (answerBean in listAns!!) {
                if (answerBean.isSelected) {
                    sb.append(answerBean.option).append(",")
                }
            }
            var ansStr = sb.toString()
            if (ansStr.length > 1) {
                ansStr = ansStr.substring(0, ansStr.length - 1)
                return ansStr
            } else {
                return ""
            }
        }


    override fun lazyLoad() {


    }
}
