/*
 * Shows one test question with its answer options and saves the student's choice to the server on
 * every tap. initView reads the question and unitId from the arguments that Instances packed. It
 * then tags the title with the choice type, parses the question's content JSON into listAns and
 * hands that list to the adapter. A row click calls setChecked, which flips flags in listAns,
 * refreshes the rows and posts the answer. listAns is read with !! everywhere, so initView must
 * run first.
 */
package com.evdafen.mouth.ui.onlinetest.test

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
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
import java.lang.reflect.Type

class AnswerQuestionFragment : BaseKFragment() {
    var listAns: List<AnswerBean>? = null;
    var adapter: AnswerQuestionAdapter? = null
    var bean: QuestionBean.QuestionBankListDTO? = null
    var unitId = ""
    override  fun getLayoutId()= R.layout.fragment_answer_question


    override fun lazyLoad() {
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        bean = requireArguments().getSerializable("bean") as QuestionBean.QuestionBankListDTO
        // A missing unitId argument becomes the text null, because toString is called on a
        // nullable String.
        unitId =  requireArguments().getString("unitId").toString()
        var list = ArrayList<String>();
        // answerType 0 and 1 each add one tag label; any other value leaves the tag list empty.
        if (bean?.answerType == 0) {
            list.add("单选")
        } else if (bean?.answerType == 1) {
            list.add("多选")
        }
        requireView().findViewById<TagTextView>(R.id.tv_tag).setContentAndTag(bean?.title, list)
        var content = bean?.content
        // The TypeToken keeps the List<AnswerBean> element type for Gson, which erasure would
        // otherwise lose.
        val type: Type = object : TypeToken<List<AnswerBean?>?>() {}.type
        listAns  = Gson().fromJson(content, type)

        adapter = AnswerQuestionAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).setAdapter(adapter)
        // setChecked changes flags on these same elements and then calls notifyDataSetChanged,
        // which is how taps reach the rows.
        adapter?.data = listAns as MutableList<AnswerBean>


        adapter?.setOnItemClickListener { adapter, view, position -> setChecked(position) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards what the base classes just wrote into the bundle.
        outState.clear();
    }

    companion object {
        fun Instances(bean: QuestionBean.QuestionBankListDTO, unitId: String): AnswerQuestionFragment {
            val fragment = AnswerQuestionFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            bundle.putString("unitId", unitId)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setChecked(position: Int) {
        // answer type 1 allows several choices; otherwise only one answer stays selected
        if (bean?.answerType == 1) {
            for ((i, answerBean) in listAns!!.withIndex()) {
                if (i == position) answerBean.isSelected = !answerBean.isSelected
            }
        } else {
            for ((i, answerBean) in listAns!!.withIndex()) {
                // With B selected, tapping A gives A true and B false; tapping the selected option
                // again leaves none selected.
                if (i == position) answerBean.isSelected =
                    !answerBean.isSelected else answerBean.isSelected = false
            }
        }
        LogUtils.log("listAns:::$listAns")
        adapter?.notifyDataSetChanged()

        // id and questionId both carry the question id, paperStudentId carries unitId, and content
        // lists every option with its checked flag.
        var map = HashMap<String, Any>();

        map.put("answer", bean?.answer.toString());
        map.put("content", JSON.parseArray(JSON.toJSONString(getListAns2())).toString());
        map.put("id", bean?.id.toString());

        map.put("mainAnswer", getMainAnswer());
        map.put("paperStudentId", unitId);
        map.put("questionId", bean?.id.toString());
        map.put("type", "2");
        Net.postJson(requireActivity(), UrlUtils.saveStudentFakerPaperQuestion, map,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {

                }

                override fun onError(apiException: Throwable?) {
                    // Only an exact, case-sensitive match on this server message closes the
                    // activity; other errors are ignored.
                    if (apiException?.message.equals("考试已结束，请勿重复提交", ignoreCase = false)) {
                        activity?.finish()
                    }


                }
            })

    }

    /**
     * Selected A and C build "A,C," and the trailing comma is cut to give "A,C"; no selection or
     * an empty list gives "".
     */
    fun getMainAnswer(): String {
        val buffer = StringBuffer()
        if (listAns == null || listAns!!.isEmpty()) return ""
        for (answerBean in listAns!!) {
            if (answerBean.isSelected) {
                buffer.append(answerBean.option).append(",")
            }
        }
        val s = buffer.toString()
        return if (s.length > 1) s.substring(0, s.length - 1) else ""
    }

    fun getListAns1(): List<AnswerBean> {
        return listAns!!
    }

    /**
     * Builds new AnswerBean copies that carry the selection as checked, so the posted content uses
     * checked while listAns keeps isSelected.
     */
    fun getListAns2(): List<AnswerBean> {
        val list: MutableList<AnswerBean> = ArrayList()
        for (i in listAns!!.indices) {
            val bean = AnswerBean()
            bean.text = listAns!![i].text
            bean.option = listAns!![i].option
            bean.checked = listAns!![i].isSelected
            list.add(bean)
        }
        return list
    }
}
