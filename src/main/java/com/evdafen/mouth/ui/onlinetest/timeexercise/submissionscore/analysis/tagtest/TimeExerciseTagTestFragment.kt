/*
 * Shows a list of question beans in a vertical list and opens a detail screen for a question when
 * its analysis view is tapped. The companion factory stores the list in the fragment's arguments
 * under "questionList". initView reads the list back and clears the arguments. It then binds a
 * fresh adapter to the recycler view and registers the child-click handler. The handler indexes
 * the same questionList the adapter was given, so an adapter position maps straight to the tapped
 * bean.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.tagtest

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.alltest.TimeExerciseAllTestAdapter
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.deatil.TimeExerciseTestAnalyDetailActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseQuestionBean

class TimeExerciseTagTestFragment : BaseKFragment() {

    /**
     * Starts empty and is replaced in initView from the arguments; the click handler indexes it by
     * adapter position, so it must stay in the same order as the adapter's data.
     */
    var questionList = ArrayList<TimeExerciseQuestionBean>()
    var allTestAdapter: TimeExerciseAllTestAdapter? = null

    companion object {
        /**
         * The list is stored as a Serializable in the arguments so the fragment can be rebuilt
         * from them; the parameter type is ArrayList because putSerializable needs a Serializable.
         */
        fun Instances(questionList: ArrayList<TimeExerciseQuestionBean>): TimeExerciseTagTestFragment {
            val fragment = TimeExerciseTagTestFragment()
            val bundle = Bundle()
            bundle.putSerializable("questionList", questionList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tagtest
    }

    override fun lazyLoad() {
    }

    override fun initView() {

        // If arguments or "questionList" is missing, the list already held is kept. Clearing them
        // afterwards means a second initView on this instance reuses the list read the first time.
        questionList = arguments?.getSerializable("questionList") as? ArrayList<TimeExerciseQuestionBean> ?: questionList
        arguments?.clear()

        allTestAdapter = TimeExerciseAllTestAdapter()
        val manager: LinearLayoutManager =
            object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        // view!! throws if initView runs while the fragment has no view, so this must be called
        // after the view is created.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = allTestAdapter
        allTestAdapter?.setNewData(questionList)

        // Child clicks are reported only for view ids registered here; without this line the
        // listener below never receives tv_analysis taps.
        allTestAdapter?.addChildClickViewIds(R.id.tv_analysis)
        allTestAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_analysis -> {
                    // The tapped question is passed to the detail activity under the key "bean".
                    val intent = Intent(activity, TimeExerciseTestAnalyDetailActivity::class.java)
                        .fillIntentArguments("bean" to questionList[position])
                    // Started from outside an activity context, so a new task flag is added
                    if ((this as Any) !is AppCompatActivity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }

            }
        }
    }


}
