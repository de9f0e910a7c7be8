/*
 * Shows the questions of a test result as a scrollable list and opens a detail screen when a row's
 * analysis view is tapped. Instances packs the list into the fragment's arguments, and initView
 * unpacks it once, hands that same list to AllTestAdapter and registers the tv_analysis child
 * click. The click finds the tapped row in questionList by position and passes it as the "bean"
 * extra that TestAnalyDetailActivity reads.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.alltest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.deatil.TestAnalyDetailActivity
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean
import kotlinx.android.synthetic.main.fragment_alltest.*

/**
 * 所有试题
 */
class AllTestFragment: BaseKFragment() {



    override fun getLayoutId(): Int {
        return R.layout.fragment_alltest
    }

    override fun lazyLoad() {
    }

    var allTestAdapter: AllTestAdapter? = null
    companion object {
        /**
         * Factory that stores the list as a Serializable argument under "questionList", the key
         * initView reads back.
         */
        fun Instances(questionList: ArrayList<QuestionBean.QuestionBankListDTO>): AllTestFragment {
            val allTestFragment  = AllTestFragment()
            val bundle = Bundle()
            bundle.putSerializable("questionList",questionList)
            allTestFragment.arguments = bundle
            return allTestFragment

        }
    }
    var questionList = ArrayList<QuestionBean.QuestionBankListDTO>()
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // The safe cast checks only for ArrayList, not the element type, and any other value
        // leaves the current questionList in place.
        val serializable = arguments?.getSerializable("questionList")
        (serializable as? ArrayList<QuestionBean.QuestionBankListDTO>)?.let { questionList = it }
        // Arguments are emptied once read. A later call finds no list and keeps the list this
        // fragment instance already holds.
        arguments?.clear()
        allTestAdapter = AllTestAdapter()
        val linearLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false){
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = allTestAdapter
        // The adapter gets the same list object as questionList, so adapter positions index
        // questionList directly in the click handler below.
        allTestAdapter?.data = questionList
        // The empty view is chosen only here, from the list size at setup.
        if (questionList.size==0)
            allTestAdapter?.setEmptyView(R.layout.layout_empty)
        allTestAdapter?.addChildClickViewIds(R.id.tv_analysis)
        allTestAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when(view.id)
                {
                    R.id.tv_analysis->
                    {
                        val intent = Intent(activity, TestAnalyDetailActivity::class.java)
                            .fillIntentArguments("bean" to questionList[position])
                        // Started from a fragment rather than an activity, so a new task flag is set
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }

        })
    }
}
