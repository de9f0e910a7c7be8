/*
 * Shows the user's collected courses as a paged list with pull-to-refresh and load-more. pageNum
 * tracks the last requested page: refresh and resume reset it to 1, load-more advances it, and a
 * failed load-more steps it back. StudyPresenter answers through selectStudentCollectList, which
 * clears the shared list only for page 1 and otherwise appends, so the adapter grows page by page.
 */
package com.evdafen.mouth.ui.study.collect

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.mine.hasbuycourse.HasBuyCourseBean
import com.evdafen.mouth.ui.study.StudyContract
import com.evdafen.mouth.ui.study.StudyPresenter
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import kotlinx.android.synthetic.main.fragment_studycollect.*

/**
 * Class:StudyCollectFragment
 * 我的收藏
 */
class StudyCollectFragment : BaseKFragment(),StudyContract.View {

    val mPresenter by lazy { StudyPresenter(requireContext()) }
    var pageNum = 1
    var studyAdapter: StudyCollectAdapter? = null
    var list: ArrayList<StudyClassBean> = arrayListOf()


    // the adapter's data setter is internal to BRVAH; the adapter shares this fragment's list
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_SETTER")
    override fun initView() {
        mPresenter.attachView(this)
        //刷新=1，加载更多是其他的页码
        mPresenter.selectStudentCollectList(2,pageNum)
        studyAdapter = StudyCollectAdapter()
        recyclerView.layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.adapter = studyAdapter
        studyAdapter?.data = list


        refreshLayout1.setOnRefreshListener {
            pageNum = 1
            mPresenter.selectStudentCollectList(2,pageNum)
        }
        // pageNum is raised before the request so the callback sees the page being loaded; onFail
        // undoes the increase.
        refreshLayout1.setOnLoadMoreListener {
            pageNum++
            mPresenter.selectStudentCollectList(2,pageNum)
        }

        studyAdapter?.setOnItemClickListener { adapter, view, position ->
            //页面跳转, 我的收藏跳转到详情
            val intent = Intent(activity, CourseDetailsActivity::class.java).fillIntentArguments(
                "chapterId" to "${list[position].chapterId}",
                "title" to list[position].title,
                "imageUrl" to list[position].imgUrl,
                "questionCount" to list[position].questionCount
            )
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }

    }

    // Resets to page 1, so returning to this screen replaces the list with fresh first-page data
    // instead of appending to it.
    override fun onResume() {
        super.onResume()
        pageNum = 1
        mPresenter.selectStudentCollectList(2,pageNum)
    }

    override fun buyCourseList(list: List<HasBuyCourseBean>) {
    }

    // Reads pageNum as it stands when the response arrives to decide between clearing and
    // appending. A page with fewer than 10 items is taken as the last one, so page 3 returning 4
    // items appends them and turns off further load-more.
    override fun selectStudentCollectList(list1: List<StudyClassBean>) {
        if (pageNum == 1) {
            list.clear()
        }
        refreshLayout1.finishRefresh()
        refreshLayout1.finishLoadMore()
        if (list1.size < 10) {
            refreshLayout1.finishLoadMoreWithNoMoreData()
        }
        list.addAll(list1)
        studyAdapter?.notifyDataSetChanged()
        if (list.size == 0) {
            studyAdapter?.setEmptyView(R.layout.layout_empty_collect)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_studycollect
    }

    override fun lazyLoad() {
    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    // Stepping back makes the next load-more retry the failed page: a failed page 3 leaves pageNum
    // at 2, so the retry asks for page 3 again. Page 1 is never decremented.
    override fun onFail(msg: String) {
        if (pageNum > 1) {
            pageNum--
        }
        refreshLayout1.finishRefresh()
        refreshLayout1.finishLoadMore()
    }
}
