/*
 * Shows the user's collected lessons as a paged list with pull-to-refresh, and opens course
 * details when a row is tapped. initView attaches the fragment to the presenter and asks for page
 * 1. The refresh and load-more listeners change pageNum and ask again. Replies come back through
 * selectStudentCollectList, which rebuilds the shared list. pageNum and list are the state these
 * callbacks share, and the click handler reads rows from list by position.
 */
package com.evdafen.mouth.ui.mine.collect.lesson

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.study.collect.StudyClassBean
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity

import android.content.Intent

import kotlinx.android.synthetic.main.fragment_collect_lesson.*

class CollectLessonFragment : BaseKFragment(), CollectLessonContract.View {
    override fun getLayoutId(): Int = R.layout.fragment_collect_lesson

    val mPresenter by lazy { CollectLessonPresenter(requireContext()) }
    var collectLessonAdapter: CollectLessonAdapter? = null //列表适配器
    var pageNum = 1
    var list = arrayListOf<StudyClassBean>()
    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.selectStudentCollectList(2, pageNum)
        collectLessonAdapter = CollectLessonAdapter()
        val manager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = true
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = collectLessonAdapter
        initData()
    }

    fun initData() {
        refreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the reply handler clear the old rows before adding the
            // new ones.
            pageNum = 1
            mPresenter.selectStudentCollectList(2, pageNum)
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum += 1
            mPresenter.selectStudentCollectList(2, pageNum)
        }
        // Position indexes the fragment's own list, which is the list last passed to setList.
        collectLessonAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, CourseDetailsActivity::class.java).fillIntentArguments(
                "chapterId" to list[position].chapterId.toString(),
                "title" to list[position].title.toString()
            )
            // Starting from a non-activity context needs a new task
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    override fun selectStudentCollectList(list1: List<StudyClassBean>) {
        // Page 1 means a refresh or the first load, so old rows are dropped; later pages are
        // appended.
        if (pageNum == 1) this.list.clear()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A page with fewer than 10 items is taken as the last one; for example, 7 items on page 3
        // stops any further load-more.
        if (list1.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        this.list.addAll(list1)
        collectLessonAdapter?.setList(this.list)
        // The empty view is set only when the combined list has no rows after this reply.
        if (this.list.size == 0)
            collectLessonAdapter?.setEmptyView(R.layout.layout_empty)
    }

    override fun onFail(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Undoes the load-more increment. If page 3 fails, pageNum goes back to 2 and the next
        // load-more asks for page 3 again; page 1 is left as it is.
        if (pageNum > 1) pageNum -= 1
    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun lazyLoad() {

    }
}
