/*
 * Shows chapter search results in a vertical list and opens the chosen chapter's detail screen.
 * search sends the keyword to the presenter with type 1, and the presenter calls back searchAll,
 * which copies the results into list and hands them to the adapter. The click handler reads that
 * same list by position, so list and the adapter's rows must stay in step.
 */
package com.evdafen.mouth.ui.theorystudy.search.chapter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.CourseVideoOrImageDetailsActivity
import kotlinx.android.synthetic.main.fragment_searchchapter.*

class SearchChapterFragment : BaseKFragment(), SearchChapterContract.View {
    override fun getLayoutId(): Int =R.layout.fragment_searchchapter

    var searchChapterAdapter : SearchChapterAdapter?=null
    var list = ArrayList<SearchChapterBean>()
    // Created on first use with requireContext(), so it must not be touched before the fragment is
    // attached.
    val mPresenter by lazy { SearchChapterPresenter(requireContext())}
    var pageNum = 1

    override fun initView() {
        // Attaches this fragment as the presenter's view so search results can come back to
        // searchAll.
        mPresenter.attachView(this)

        searchChapterAdapter = SearchChapterAdapter()
        val manager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = searchChapterAdapter
        searchChapterAdapter?.setEmptyView(R.layout.layout_empty)

        searchChapterAdapter?.setOnItemClickListener { adapter, view, position ->
            val pairs = arrayOf(
                "sectionId" to "${list[position].id}",
                "title" to list[position].title.toString(),
                "paperId" to "${list[position].paperId}"
            )
            val intent = fillIntentArguments(Intent(activity, CourseVideoOrImageDetailsActivity::class.java), *pairs)
            // NEW_TASK is added only when the host activity is not an AppCompatActivity.
            if (activity !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    fun search(keyword:String) {
        mPresenter.searchAll(keyword,1)
    }
    override fun searchAll(list1: List<SearchChapterBean>) {
        list.clear()
        list.addAll(list1)
        searchChapterAdapter?.setList(list)
        // An empty result swaps in the no-search-results layout, and nothing switches it back to
        // the initial empty layout later.
        if (list.size == 0) {
            searchChapterAdapter?.setEmptyView(R.layout.layout_empty_search)
        }
    }

    override fun lazyLoad() {

    }

    override fun onFail(msg: String) {

    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

}
