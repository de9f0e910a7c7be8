/*
 * Shows a vertical list of question results and opens a detail screen when a question's analysis
 * view is tapped. The list arrives through the arguments built by Instances and is read once in
 * initView. The same instance is handed to TimeExerciseAllTestAdapter and used for click lookups,
 * so an adapter position indexes straight into questionList. Creating the fragment without
 * Instances leaves the list empty.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.alltest

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.deatil.TimeExerciseTestAnalyDetailActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseQuestionBean

class TimeExerciseAllTestFragment : BaseKFragment() {

    /**
     * Stays null until initView runs.
     */
    var allTestAdapter: TimeExerciseAllTestAdapter?=null
    /**
     * Replaced by the argument list in initView, so the adapter's data and this field are the same
     * list.
     */
    var questionList: ArrayList<TimeExerciseQuestionBean> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_alltest
    }
    companion object {
        /**
         * Stores the list as a Serializable under "questionList", the key initView reads back.
         */
        fun Instances(questionList: ArrayList<TimeExerciseQuestionBean>): TimeExerciseAllTestFragment {
            val fragment = TimeExerciseAllTestFragment()
            val bundle = Bundle()
            bundle.putSerializable("questionList", questionList)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // Falls back to the current list (empty by default) when the argument is missing or not an
        // ArrayList. The generic cast is unchecked, so element types are not verified here.
        questionList = (arguments?.getSerializable("questionList") as? ArrayList<TimeExerciseQuestionBean>) ?: questionList
        // Once cleared, a later initView call on this instance finds no argument and keeps the
        // list already held by the fallback above.
        arguments?.clear()
        allTestAdapter = TimeExerciseAllTestAdapter()
        val layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = allTestAdapter
        allTestAdapter?.data = questionList
        // Registering tv_analysis is what lets the child-click listener below fire for that view.
        allTestAdapter?.addChildClickViewIds(R.id.tv_analysis)
        allTestAdapter?.setOnItemChildClickListener { adapter, view, position -> 
            if (view.id==R.id.tv_analysis){
                // The tapped question is passed under the "bean" extra, the key
                // TimeExerciseTestAnalyDetailActivity reads in its initView.
                val intent = fillIntentArguments(
                    Intent(activity, TimeExerciseTestAnalyDetailActivity::class.java),
                    "bean" to questionList[position]
                )
                if ((this as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }
    }

    override fun lazyLoad() {
    }

}
