/*
 * Shows news search results in a vertical list and opens a news detail screen when a row is
 * tapped. The hosting code calls search, which sends the keyword through the presenter. The
 * presenter calls back into searchAll, which replaces the local list and hands it to the adapter.
 * The click handler reads the local list by position, so that list must stay in step with what the
 * adapter shows.
 */
package com.evdafen.mouth.ui.theorystudy.search.news

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.news.deatil.NewsDetailActivity
import kotlinx.android.synthetic.main.fragment_searchnews.*

class SearchNewsFragment : BaseKFragment(),SearchNewsContract.View {


    var searchNewsAdapter: SearchNewsAdapter? = null
    // Copy of the rows last shown; the item click looks up the tapped row's id here by adapter
    // position.
    var list = ArrayList<SearchNewsBean>()
    // Lazy because requireContext only works once the fragment is attached, which is after
    // construction.
    val mPresenter by lazy { SearchNewsPresenter(requireContext()) }
    var pageNum = 1
    override fun initView() {
        mPresenter.attachView(this)
        searchNewsAdapter = SearchNewsAdapter()
        val manager =object :LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false){
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = searchNewsAdapter
        // Set before any search runs, so the list shows the empty-search layout until results
        // arrive.
        searchNewsAdapter?.setEmptyView(R.layout.layout_empty_search)
        // The clicked row's id is passed as the businessId extra, as a string, to
        // NewsDetailActivity.
        searchNewsAdapter?.setOnItemClickListener { adapter, view, i ->
            val intent = Intent(activity,
                NewsDetailActivity::class.java).fillIntentArguments("businessId" to list[i].id.toString())
            // Started from a fragment rather than an activity, so a new task is requested
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }
    fun search(keyword:String){
        // The keyword is sent with the fixed type value 2.
        mPresenter.searchAll(keyword,2)
    }

    override fun getLayoutId() = R.layout.fragment_searchnews

    override fun lazyLoad() {
    }

    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    // Clears the list before adding, so each search replaces earlier results and never appends to
    // them; with an empty result the adapter is given an empty list and the empty-search layout is
    // set again.
    override fun searchAll(list1: List<SearchNewsBean>) {
        this.list.clear()
        this.list.addAll(list1)
        searchNewsAdapter?.setList(this.list)
        if (this.list.size==0){
            searchNewsAdapter?.setEmptyView(R.layout.layout_empty_search)
        }
    }
}
