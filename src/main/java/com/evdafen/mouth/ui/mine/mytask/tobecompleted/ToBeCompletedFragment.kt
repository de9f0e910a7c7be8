/*
 * Shows pending tasks gathered from two presenter requests. On resume and on pull-to-refresh the
 * fragment requests argument 0, and that callback replaces the list and then requests argument 1,
 * whose callback appends. The list field is the adapter's data, so both callbacks change it in
 * place and then call notifyDataSetChanged. The refresh indicator stops only after the second
 * result or a failure. Tapping a row opens WorkTestActivity with the task's id and title.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.mine.mytask.MyTaskBean
import com.evdafen.mouth.ui.mine.mytask.MyTaskContract
import com.evdafen.mouth.ui.mine.mytask.MyTaskPresenter
import com.evdafen.mouth.ui.mine.mytask.tobecompleted.test.WorkTestActivity
import kotlinx.android.synthetic.main.fragment_tobecompleted.*

class ToBeCompletedFragment : BaseKFragment(), MyTaskContract.View {
    var toBeCompletedAdapter: ToBeCompletedAdapter? = null
    var list: ArrayList<MyTaskBean> = arrayListOf()
    val mPresenter by lazy {
        MyTaskPresenter(requireContext())
    }

    // The suppression lets the data assignment below compile even though the adapter's data setter
    // is not public.
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        mPresenter.attachView(this)
        toBeCompletedAdapter = ToBeCompletedAdapter()
        val manager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = toBeCompletedAdapter
        // The adapter shows this same list object, so later clear and addAll calls followed by
        // notifyDataSetChanged update the rows.
        toBeCompletedAdapter?.data = list
        toBeCompletedAdapter?.setOnItemClickListener { _, view, position ->
            val intent = Intent(activity, WorkTestActivity::class.java)
                .fillIntentArguments("id" to list[position].id.toString(), "title" to list[position].title.toString())
            // A fragment is never an activity, so the intent always gets a new task flag
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        refreshLayout.setOnRefreshListener {
            mPresenter.selectStudentMyExamList(0)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tobecompleted
    }

    override fun lazyLoad() {
    }

    // The list is cleared only here, and the second request is chained from this callback, so
    // argument-0 tasks always come first and argument-1 tasks follow them.
    override fun selectStudentMyExamList(list1: List<MyTaskBean>) {
        list.clear()
        list.addAll(list1)
        toBeCompletedAdapter?.notifyDataSetChanged()
        mPresenter.selectStudentMyExamList1(1)
    }

    // For example, 2 tasks from the first request and 3 from this one give 5 rows, and the empty
    // view appears only when both requests return nothing.
    override fun selectStudentMyExamList1(list2: List<MyTaskBean>) {
        refreshLayout.finishRefresh()
        list.addAll(list2)
        toBeCompletedAdapter?.notifyDataSetChanged()
        if (list.size == 0) {
            toBeCompletedAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    // Whichever of the two requests fails, the refresh indicator is stopped here; this fragment
    // sets up no load-more.
    override fun onFail(msg: String) {
        refreshLayout.finishRefresh()
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun onResume() {
        super.onResume()
        mPresenter.selectStudentMyExamList(0)
    }
}
