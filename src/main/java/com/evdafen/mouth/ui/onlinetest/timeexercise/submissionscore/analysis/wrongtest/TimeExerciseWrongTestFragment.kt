/*
 * Lists question beans vertically and opens the detail screen for a question when its analysis
 * view is tapped. The companion factory stores the list under "questionList" in the arguments.
 * initView restores the list from there, clears the arguments, attaches a new adapter and hands it
 * the list. The click handler reads questionList at the tapped position, so the list held by the
 * fragment and the adapter's data must stay in the same order.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.wrongtest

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

class TimeExerciseWrongTestFragment : BaseKFragment() {

    /**
     * Empty until initView replaces it from the arguments; it is also the source the click handler
     * indexes, so entries must line up with adapter positions.
     */
    var questionList = ArrayList<TimeExerciseQuestionBean>()
    var allTestAdapter: TimeExerciseAllTestAdapter? = null

    companion object {
        /**
         * Wraps the list in a Bundle under "questionList" so initView can restore it; the
         * ArrayList type satisfies putSerializable.
         */
        fun Instances(questionList: ArrayList<TimeExerciseQuestionBean>): TimeExerciseWrongTestFragment {
            val fragment = TimeExerciseWrongTestFragment()
            val bundle = Bundle()
            bundle.putSerializable("questionList", questionList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wrongtest
    }

    override fun lazyLoad() {
    }

    /**
     * The suppression lets initView assign the adapter's data property directly, whose setter
     * would otherwise not be visible from this class.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {

        // If arguments or "questionList" is missing, the list already held is kept, so a repeated
        // initView on this instance reuses it after the arguments are cleared.
        questionList =
            arguments?.getSerializable("questionList") as? ArrayList<TimeExerciseQuestionBean> ?: questionList
        arguments?.clear()

        allTestAdapter = TimeExerciseAllTestAdapter()
        val manager: LinearLayoutManager =
            object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        // view!! throws if there is no fragment view yet, so initView must run after the view is
        // created.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = allTestAdapter
        // The list is assigned as the adapter's data directly, so both refer to questionList and
        // positions match during clicks.
        allTestAdapter?.data = questionList

        // Only registered child ids reach the listener; without this line tv_analysis taps are not
        // delivered.
        allTestAdapter?.addChildClickViewIds(R.id.tv_analysis)
        allTestAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_analysis -> {
                    // The question at the tapped position goes to the detail activity under
                    // "bean".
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
