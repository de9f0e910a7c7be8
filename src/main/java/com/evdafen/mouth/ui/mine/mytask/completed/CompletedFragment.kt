/*
 * Shows the completed-task list by asking MyTaskPresenter for tasks with argument 3 on every
 * resume, pull-to-refresh and load-more. Results come back through the MyTaskContract.View
 * callbacks. The list field is given to CompletedAdapter as its data, so each result is written
 * into that same list and the adapter is then told to redraw. Tapping an item's tv_look view opens
 * TestHisDeatilActivity with that task's id.
 */
package com.evdafen.mouth.ui.mine.mytask.completed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.mine.mytask.MyTaskBean
import com.evdafen.mouth.ui.mine.mytask.MyTaskContract
import com.evdafen.mouth.ui.mine.mytask.MyTaskPresenter
import com.evdafen.mouth.ui.mine.testhis.deatil.TestHisDeatilActivity
import kotlinx.android.synthetic.main.fragment_completed.*

class CompletedFragment :
    BaseKFragment(), MyTaskContract.View {
    var completedAdapter: CompletedAdapter? = null
    var list: ArrayList<MyTaskBean> = arrayListOf()
    val mPresenter by lazy {
        MyTaskPresenter(requireContext())
    }

    // The suppression lets the data assignment below compile even though the adapter's data setter
    // is not public.
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // The view is attached first because onResume and the refresh listeners below send
        // requests whose results are delivered back to this view.
        mPresenter.attachView(this)
        completedAdapter = CompletedAdapter()
        val manager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = completedAdapter
        // Assigns the fragment's own list object as the data; the result callbacks change that
        // list in place and then call notifyDataSetChanged.
        completedAdapter?.data = list
        // Child-click events fire only for registered ids, so tv_look must be registered here for
        // the listener below to run.
        completedAdapter?.addChildClickViewIds(R.id.tv_look)
        completedAdapter?.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.tv_look) {
                val intent = Intent(activity, TestHisDeatilActivity::class.java)
                    .fillIntentArguments("id" to list[i]?.id.toString())
                // A fragment is never an activity, so the intent always gets a new task flag
                if ((this as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }

        refreshLayout.setOnRefreshListener {
            mPresenter.selectStudentMyExamList(3)
        }
        refreshLayout.setOnLoadMoreListener {
            mPresenter.selectStudentMyExamList(3)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_completed
    }

    override fun lazyLoad() {

    }

    override fun selectStudentMyExamList(list1: List<MyTaskBean>) {
        // Each result replaces the list instead of appending to it.
        list.clear()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A result with fewer than 10 items switches load-more off: 7 items turns it off, while
        // exactly 10 leaves it on.
        if (list1.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        list.addAll(list1)
        completedAdapter?.notifyDataSetChanged()
        // The empty view appears only when the result held no items.
        if (list.size == 0) {
            completedAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun selectStudentMyExamList1(list: List<MyTaskBean>) {

    }

    // Both indicators are stopped so neither keeps spinning after a failed request.
    override fun onFail(msg: String) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun onResume() {
        super.onResume()
        mPresenter.selectStudentMyExamList(3)
    }
}
