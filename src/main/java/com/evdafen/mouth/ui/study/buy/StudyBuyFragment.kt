/*
 * Shows the chapters of every purchased course as one flat, clickable list with pull-to-refresh.
 * StudyPresenter fetches purchases when the view is set up, on each resume and on each refresh,
 * then calls back buyCourseList, which refills the list the adapter shares. Tapping a row opens
 * CourseDetailsActivity for that chapter. attachView is called before the first request is made.
 */
package com.evdafen.mouth.ui.study.buy

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.mine.hasbuycourse.HasBuyCourseBean
import com.evdafen.mouth.ui.study.StudyContract
import com.evdafen.mouth.ui.study.StudyPresenter
import com.evdafen.mouth.ui.study.collect.StudyClassBean
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import kotlinx.android.synthetic.main.fragment_studybuy.*

class StudyBuyFragment : BaseKFragment(),StudyContract.View {
    val mPresenter by lazy { StudyPresenter(requireContext()) }
    var pageNum = 1
    var studyAdapter: StudyBuyAdapter? = null
    var list: ArrayList<HasBuyCourseBean.ChapterListDTO> = arrayListOf()


    // Replaces rather than appends. The list is cleared, then each course's chapterList is added
    // in order, so two courses with 3 and 2 chapters give 5 rows. The empty layout is set only
    // when no chapter arrived.
    override fun buyCourseList(list1: List<HasBuyCourseBean>) {
        list.clear()
        refreshLayout.finishRefresh()
        list1.forEach {
            list.addAll(it.chapterList)
        }
        studyAdapter?.notifyDataSetChanged()
        if (list.size == 0) {
            studyAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    // the adapter's data setter is internal to BRVAH; the adapter shares this fragment's list
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_SETTER")
    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.buyCourseList()
        studyAdapter = StudyBuyAdapter()
        recyclerView.layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.adapter = studyAdapter
        studyAdapter?.data = list
        // The position indexes list directly, which matches the row because the adapter's data is
        // that same list.
        studyAdapter?.setOnItemClickListener { adapter, view, position ->
            //页面跳转到详情
            val intent = Intent(activity, CourseDetailsActivity::class.java).fillIntentArguments(
                "chapterId" to "${list[position].chapterUuid}",
                "title" to list[position].title.toString()
            )
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }

        refreshLayout.setOnRefreshListener {
            mPresenter.buyCourseList()
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.buyCourseList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_studybuy
    }

    override fun lazyLoad() {
    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    // Stops the refresh indicator so a failed pull does not keep spinning; the rows already shown
    // are kept.
    override fun onFail(msg: String) {
        refreshLayout.finishRefresh()
    }

    // Collection results belong to StudyCollectFragment, so this view ignores them.
    override fun selectStudentCollectList(list: List<StudyClassBean>) {
    }
}
