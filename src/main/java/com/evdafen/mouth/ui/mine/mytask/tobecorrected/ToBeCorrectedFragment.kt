/*
 * Shows the student's to-be-corrected task list, loading it through MyTaskPresenter with argument
 * 2 on resume, on pull-to-refresh and on load-more. The fragment's list is handed to the adapter
 * once. Each result then clears and refills that same list before the adapter is notified.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecorrected

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.mine.mytask.MyTaskBean
import com.evdafen.mouth.ui.mine.mytask.MyTaskContract
import com.evdafen.mouth.ui.mine.mytask.MyTaskPresenter
import kotlinx.android.synthetic.main.fragment_tobecorrected.*

class ToBeCorrectedFragment : BaseKFragment(), MyTaskContract.View {

    var toBeCorrectedAdapter: ToBeCorrectedAdapter? = null
    var list: ArrayList<MyTaskBean> = arrayListOf()

    val mPresenter: MyTaskPresenter by lazy {
        MyTaskPresenter(requireContext())
    }

    override fun getLayoutId() = R.layout.fragment_tobecorrected

    override fun lazyLoad() {
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        mPresenter.attachView(this)
        toBeCorrectedAdapter = ToBeCorrectedAdapter()
        recyclerView.apply {
            layoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
            adapter = toBeCorrectedAdapter
        }
        // The adapter now holds this same list object, which is why later updates change list in
        // place instead of reassigning it.
        toBeCorrectedAdapter?.data = list
        refreshLayout.setOnRefreshListener {
            //刷新
            mPresenter.selectStudentMyExamList(2)
        }
        // Load-more sends the same request as refresh, and the result replaces the list rather
        // than being appended to it.
        refreshLayout.setOnLoadMoreListener {
            //加载更多
            mPresenter.selectStudentMyExamList(2)
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.selectStudentMyExamList(2)
    }

    override fun selectStudentMyExamList(list1: List<MyTaskBean>) {
        list.clear()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Fewer than 10 items marks the end of the data. For example, 7 results turn off further
        // loading, while exactly 10 leave it on.
        if (list1.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        list.addAll(list1)
        toBeCorrectedAdapter?.notifyDataSetChanged()
        if (list.size == 0) {
            toBeCorrectedAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    // Only the refresh and load-more indicators are stopped, and the current list stays as it was.
    override fun onFail(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun selectStudentMyExamList1(list: List<MyTaskBean>) {
    }
}
