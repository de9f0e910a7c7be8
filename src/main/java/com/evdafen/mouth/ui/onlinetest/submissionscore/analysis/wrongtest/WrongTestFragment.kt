/*
 * Lists question-bank items supplied through the fragment arguments and, on a tap of an item's
 * tv_analysis view, starts the analysis detail activity for that item. Data flows from Instances,
 * which puts the list in a Bundle, to initView, which takes it out, clears the Bundle and binds it
 * to a fresh AllTestAdapter on the RecyclerView. The click handler then looks up the tapped item
 * by position in the same questionList field the adapter shows.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.wrongtest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.alltest.AllTestAdapter
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.deatil.TestAnalyDetailActivity
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean

class WrongTestFragment : BaseKFragment() {

    var allTestAdapter: AllTestAdapter? = null
    /**
     * Defaults to an empty list, which leads initView to set the empty view when no list was
     * supplied.
     */
    var questionList: ArrayList<QuestionBean.QuestionBankListDTO> = arrayListOf()
    override fun getLayoutId(): Int {
        return R.layout.fragment_wrongtest
    }

    /**
     * Does nothing here, as binding happens in initView.
     */
    override fun lazyLoad() {
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // Needs the "questionList" argument set by Instances; if the arguments or that key are
        // absent, the list already held in questionList is kept.
        questionList =
            arguments?.getSerializable("questionList") as? ArrayList<QuestionBean.QuestionBankListDTO>
                ?: questionList
        // After this the arguments hold nothing, so the list is taken from them only once per
        // Bundle from Instances.
        arguments?.clear()
        allTestAdapter = AllTestAdapter()
        val manager: LinearLayoutManager =
            object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                // Vertical scrolling is always permitted by this override.
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).layoutManager = manager
        (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = allTestAdapter
        allTestAdapter?.data = questionList
        // A size of 0 swaps in layout_empty, and otherwise each item becomes a row.
        if (questionList.size == 0) {
            allTestAdapter?.setEmptyView(R.layout.layout_empty)
        }
        allTestAdapter?.addChildClickViewIds(R.id.tv_analysis)
        allTestAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_analysis) {
                // The adapter's position indexes questionList, its data, and the matching item
                // travels to the detail activity under "bean".
                val intent = Intent(activity, TestAnalyDetailActivity::class.java)
                    .fillIntentArguments("bean" to questionList[position])
                // Started from outside an activity, so the intent gets a new task
                if ((this as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * The key "questionList" must match the one initView reads, or the fragment falls back to
         * its empty default list.
         */
        fun Instances(questionList: ArrayList<QuestionBean.QuestionBankListDTO>): WrongTestFragment {
            val fragment = WrongTestFragment()
            val bundle = Bundle()
            bundle.putSerializable("questionList", questionList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
