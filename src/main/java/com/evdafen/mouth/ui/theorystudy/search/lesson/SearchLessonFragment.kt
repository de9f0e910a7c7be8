/*
 * Shows lesson search results in a vertical list and opens the chosen lesson's course detail
 * screen, passing its id as chapterId along with its title. search sends the keyword with type 0,
 * and the presenter calls back searchAll. That method refills list and hands it to the adapter,
 * and the click handler reads list by position.
 */
package com.evdafen.mouth.ui.theorystudy.search.lesson

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import kotlinx.android.synthetic.main.fragment_searchlesson.*

class SearchLessonFragment : BaseKFragment(), SearchLessonContract.View {
    override fun getLayoutId(): Int =R.layout.fragment_searchlesson

    var searchLessonAdapter : SearchLessonAdapter?=null
    var list = ArrayList<SearchLessonBean>()
    // Created lazily with requireContext(), so first access needs the fragment to be attached.
    val mPresenter by lazy { SearchLessonPresenter(requireContext())}
    var pageNum = 1

    override fun initView() {
        // Attaches this fragment as the presenter's view so that results reach searchAll.
        mPresenter.attachView(this)

        searchLessonAdapter = SearchLessonAdapter()
        val manager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = searchLessonAdapter
        searchLessonAdapter?.setEmptyView(R.layout.layout_empty)

        searchLessonAdapter?.setOnItemClickListener { adapter, view, position ->
            val pairs = arrayOf(
                "chapterId" to "${list[position].id}",
                "title" to list[position].title.toString()
            )
            val intent = fillIntentArguments(Intent(activity, CourseDetailsActivity::class.java), *pairs)
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    fun search(keyword:String) {
        // Type 0 is sent for lessons, while the chapter search sends 1 to the same searchAll
        // endpoint.
        mPresenter.searchAll(keyword,0)
    }
    override fun searchAll(list1: List<SearchLessonBean>) {
        list.clear()
        list.addAll(list1)
        searchLessonAdapter?.setList(list)
        // An empty result swaps in the no-search-results layout, which then stays for later
        // searches.
        if (list.size == 0) {
            searchLessonAdapter?.setEmptyView(R.layout.layout_empty_search)
        }
    }

    override fun lazyLoad() {

    }

    override fun onFail(msg: String) {

    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

}
