/*
 * Shows collected news in a paged list with pull-to-refresh and load-more, asking the presenter
 * for type 3 pages and merging each result into the local list. pageNum is shared state: refresh
 * resets it to 1, load-more raises it, and a failure steps it back, so the next request repeats
 * the failed page.
 */
package com.evdafen.mouth.ui.mine.collect.news

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.news.deatil.NewsDetailActivity
import kotlinx.android.synthetic.main.fragment_collect_news.*

class CollectNewsFragment : BaseKFragment(), CollectNewsContract.View {


    // Created on first use in initView, because requireContext needs the fragment to be attached.
    val mPresenter by lazy { CollectNewsPresenter(requireContext())}

    var pageNum = 1

    var collectNewsAdapter:CollectNewsAdapter ?= null

    var list: ArrayList<CollectNewsBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_collect_news
    }

    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.selectStudentCollectList(3, pageNum)
        collectNewsAdapter = CollectNewsAdapter()
        val manager: LinearLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = collectNewsAdapter
        initData()
    }

    fun initData() {
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            mPresenter.selectStudentCollectList(3, pageNum)
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            mPresenter.selectStudentCollectList(3, pageNum)
        }
        // Positions index into list, which is handed to the adapter after each result.
        collectNewsAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, NewsDetailActivity::class.java)
                .fillIntentArguments("businessId" to list[position].id.toString())
            // launched from a fragment rather than an activity, so a new task flag is added
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }
    }

    override fun selectStudentCollectList(list1: List<CollectNewsBean>) {
        // A first page replaces the list and later pages append to it; for example, a refresh
        // after three pages clears 30 items before adding the new ones.
        if (pageNum == 1) {
            list.clear()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A page shorter than 10 items is taken as the last one, which stops further load-more.
        if (list1.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        list.addAll(list1)
        collectNewsAdapter?.setList(list)
        if (list.size == 0) {
            collectNewsAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun onFail(msg: String) {
        // Undoes the increment made by load-more so the same page is requested again; page 1 is
        // never lowered.
        if (pageNum > 1) {
            pageNum--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun lazyLoad() {
    }



}
