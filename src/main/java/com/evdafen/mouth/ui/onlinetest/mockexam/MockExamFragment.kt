/*
 * Shows a paged, pull-to-refresh list of papers and opens MockExamUnitListActivity for the tapped
 * one. initView attaches the presenter, sets up the RecyclerView and calls initData, which
 * registers the refresh and load-more listeners. onResume then calls autoRefresh, which fires the
 * refresh listener for page 1. Results arrive in selectStudentPaperList, which replaces the list
 * on page 1 and appends on later pages. pageNum and list are state shared across these callbacks.
 */
package com.evdafen.mouth.ui.onlinetest.mockexam

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.mockexam.list.MockExamUnitListActivity
import com.evdafen.mouth.ui.onlinetest.questionanalysis.StudentPaperListBean
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean
import kotlinx.android.synthetic.main.fragment_mockexam.*

class MockExamFragment:BaseKFragment(),MockExamContract.View {
    // 1-based page counter: it is raised before a load-more request and lowered again in onFail,
    // so it tracks the last page that loaded.
    var pageNum = 1
    // Backing data for the adapter; the click handler reads this list by position, so it must
    // match what the adapter shows.
    var list=ArrayList<StudentPaperListBean>()
    // lazy delays requireContext until the first use in initView, when the fragment is already
    // attached.
    val mPresenter by lazy { MockExamPresenter(requireContext()) }
    var mockExamAdapter: MockExamAdapter? = null
    override fun initView() {
        // The view must be attached before the refresh listener can trigger any request.
        mPresenter.attachView(this)
        mockExamAdapter = MockExamAdapter()
        val manager = object : LinearLayoutManager(activity,VERTICAL,false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = mockExamAdapter

        // Extras are passed as strings, so id and questionCount are converted with toString.
        mockExamAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, MockExamUnitListActivity::class.java).fillIntentArguments("paperId" to list!![position]?.id.toString(),
                "title" to list!![position]?.title,"imageUrl" to list!![position]?.imgUrl,"questionCount" to list!![position]?.questionCount.toString())
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }


        // The listeners are registered here, before the autoRefresh call in onResume needs them.
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mockexam
    }

    override fun lazyLoad() {

    }
    fun initData() {
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            mPresenter.selectStudentPaperList(0,pageNum)
        }
        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            pageNum++
            mPresenter.selectStudentPaperList(0,pageNum)
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads from page 1.
        refreshLayout.autoRefresh()
    }

    override fun onFail(msg: String) {
        // Example: if loading page 3 fails, pageNum drops back to 2, so the next load-more asks
        // for page 3 again; a failure on page 1 leaves it at 1.
        if (pageNum > 1) pageNum--
        refreshLayout.finishRefresh()
        // Both finish calls are made because either the refresh or the load-more indicator may be
        // running.
        refreshLayout.finishLoadMore()
    }

    override fun onNetWorkFail(
        exception: Throwable?
    ) {
    }

    override fun selectStudentPaperList(list1: List<StudentPaperListBean>) {
        // Page 1 replaces earlier data instead of appending to it.
        if (pageNum == 1) {
            list?.clear()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A page with fewer than 10 items ends paging. For example, 7 items disables load-more,
        // while exactly 10 leaves it on until a later short page.
        if (list1.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        list?.addAll(list1)
        mockExamAdapter?.setList(list)
        //设置占位图
        if (list?.size == 0) {
            mockExamAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun selectStudentPaperUnitList(bean: StudentUnitBean) {
    }

    override fun insertYktUserCollect() {
    }

    override fun delYktUserCollect() {
    }

    override fun createOrderByExam(orderId: Int) {
    }
}
