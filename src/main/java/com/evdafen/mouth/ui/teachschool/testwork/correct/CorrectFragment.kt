/*
 * Shows one graded question: the right and wrong counts, the score, the question title tagged by
 * answer type, its options, the student's answer beside the correct one, and an analysis. Callers
 * build it through Instances, which packs the question bean, the counts and the score into the
 * arguments bundle that initView reads back under the same keys. Options are parsed from the
 * bean's JSON content, marked selected from the comma-joined correct answer, and handed to
 * CorrectAdapter. The comment property reads the edit box on each access, so it works only while
 * the fragment's view exists.
 */
package com.evdafen.mouth.ui.teachschool.testwork.correct

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.setTextColor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.widget.TagTextView

class CorrectFragment : BaseKFragment() {
    var bean: CorrectBean? = null

    var score: String = ""
    var rightQuestion = 0
    var errorQuestion = 0
    var listAns: List<AnswerBean>? = null
    var adapter: CorrectAdapter? = null
    /**
     * Reads the edit box through requireView on each access, so reading it before the view is
     * created or after it is destroyed throws IllegalStateException.
     */
    val comment: String
        get() {
            return requireView().findViewById<EditText>(R.id.edit_comment).text.toString()
        }


    override fun getLayoutId(): Int {
        return R.layout.fragment_correct
    }

    override fun lazyLoad() {
    }

    companion object {
        /**
         * The keys written here ("bean", "rightQuestion", "errorQuestion", "score") must match the
         * ones initView reads, or the non-null cast of "bean" fails there.
         */
        fun Instances(
            bean: CorrectBean,
            rightQuestion: Int,
            errorQuestion: Int,
            score: String,
        ): CorrectFragment {
            val fragment = CorrectFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            bundle.putInt("rightQuestion", rightQuestion)
            bundle.putInt("errorQuestion", errorQuestion)
            bundle.putString("score", score)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        bean = requireArguments().getSerializable("bean") as CorrectBean
        rightQuestion = requireArguments().getInt("rightQuestion")
        errorQuestion = requireArguments().getInt("errorQuestion")
        // The "0" default is used only when the "score" key is absent or holds null.
        score = requireArguments().getString("score", "0")
        requireView().findViewById<TextView>(R.id.tv_true_num).text = "答对：" + rightQuestion + "题"
        requireView().findViewById<TextView>(R.id.tv_error_num).text = "答错：" + errorQuestion + "题"
        requireView().findViewById<TextView>(R.id.tv_score).text = "结果评分：" + score

        // Only answerType 0 or 1 adds a tag, so any other value gives TagTextView an empty tag
        // list.
        val list = ArrayList<String>()
        //0=单选 1=多选
        if (bean?.answerType == 0) {
            list.add("单选")
        } else if (bean?.answerType == 1) {
            list.add("多选")
        }


        requireView().findViewById<TagTextView>(R.id.tv_tag).setContentAndTag(bean?.title, list)
        val listType = object : TypeToken<List<AnswerBean>>() {}.type

        // When content is null or parses to null, the elvis fallback gives an empty list, so the
        // loop below runs zero times and the adapter shows no rows.
        listAns = Gson().fromJson<List<AnswerBean>>(bean?.content, listType) ?: ArrayList<AnswerBean>()

        // The options listed in the comma-joined answer string are selected. For example, answer
        // "A,C" selects options A and C and clears the others.
        for (i in 0 until listAns!!.size) {
            listAns!![i].isSelected = bean?.answer?.split(",")?.contains(listAns!![i].option) == true
        }

        // bean was set from a non-null cast in the first line of initView, so the !! here cannot
        // see null.
        adapter = CorrectAdapter(bean!!)
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerView_answer).adapter = adapter
        // The data is assigned after the adapter is attached to the RecyclerView, and it is the
        // same list whose isSelected flags were set above.
        adapter?.data = listAns as MutableList<AnswerBean>
        adapter?.setOnItemClickListener { adapter, view, position ->
        }
        requireView().findViewById<TextView>(R.id.tv_myans).text = bean?.mainAnswer
        requireView().findViewById<TextView>(R.id.tv_true_ans).text = bean?.answer


        // This is an exact string comparison, so "C,A" against "A,C" shows the wrong result even
        // though it names the same options, and two null answers count as correct.
        if (bean?.mainAnswer != bean?.answer) {
            //错误
            requireView().findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.icon_wrong)
            requireView().findViewById<TextView>(R.id.tv_duicuo).text = "做错了"
            requireView().findViewById<TextView>(R.id.tv_duicuo).setTextColor(Color.parseColor("#FF4600"))
        } else {
            //正确
            requireView().findViewById<ImageView>(R.id.iv_duicuo).setImageResource(R.mipmap.iv_true)
            requireView().findViewById<TextView>(R.id.tv_duicuo).text = "做对了"
            requireView().findViewById<TextView>(R.id.tv_duicuo).setTextColor(Color.parseColor("#3FAD98"))

        }
        // When analyseText is null or empty, tv_ansanaly keeps whatever text its layout gives it.
        if (!bean?.analyseText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_ansanaly).text =
                Html.fromHtml(bean?.analyseText)
        }

    }
}
