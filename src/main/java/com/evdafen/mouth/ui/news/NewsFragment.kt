/*
 * Shows a paged, pull-to-refresh news list. initView attaches the fragment to its presenter and
 * sets up the list, the search button and item clicks. initData wires refresh to request page 1
 * and load-more to request the next page. onResume calls autoRefresh, so the list reloads from
 * page 1 each time the fragment resumes. Pages arrive in getBusinessList, which extends the shared
 * list, and failures arrive in onFail, which undoes the page step.
 */
package com.evdafen.mouth.ui.news

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.roundview.RoundLinearLayout
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.news.deatil.NewsDetailActivity
import com.evdafen.mouth.ui.news.deatil.NewsDetailBean
import com.evdafen.mouth.ui.theorystudy.search.SearchActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NewsFragment : BaseKFragment(), NewsContract.View {

    var newsAdapter: NewsAdapter? = null

    /**
     * Holds every loaded page. Item clicks index into it, so it must keep the same order the
     * adapter shows.
     */
    var list = ArrayList<NewsBean>()

    val mPresenter: NewsPresenter by lazy { NewsPresenter(requireContext()) }

    /**
     * This is the 1-based page of the latest request, shared between the refresh listeners and the
     * result callbacks.
     */
    var pageNum = 1

    override fun delYktUserCollect() {
    }

    override fun insertYktUserCollect() {
    }

    override fun getBusinessDetail(bean: NewsDetailBean) {
    }

    /**
     * A page-1 response clears the list before appending, so a refresh replaces old items instead
     * of adding to them.
     */
    override fun getBusinessList(list1: List<NewsBean>) {
        if (pageNum == 1) {
            list.clear()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        // Fewer than a full page means there is nothing more to load
        if (list1.size < 10) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }
        list.addAll(list1)
        newsAdapter?.setList(list)
        // The empty layout is set only when no items have been loaded at all.
        if (list.size == 0) {
            newsAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun onFail(msg: String) {
        // Rolls back the increment made by load-more, so the next attempt asks for the same page
        // again; page 1 is never lowered.
        if (pageNum > 1) pageNum--
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun lazyLoad() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_news

    override fun initView() {
        mPresenter.attachView(this)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        newsAdapter = NewsAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = newsAdapter
        view!!.findViewById<RoundLinearLayout>(R.id.layout_search).setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java).fillIntentArguments("index" to 2)
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        // position indexes the fragment's own list, which was given to setList. The item's id is
        // passed as a string under "businessId".
        newsAdapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, NewsDetailActivity::class.java)
                .fillIntentArguments("businessId" to list[position].id.toString())
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        initData()
    }

    fun initData() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            pageNum = 1
            mPresenter.getBusinessList(pageNum)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            pageNum += 1
            mPresenter.getBusinessList(pageNum)
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener set in initData, so initView must already have
        // run.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }



}
