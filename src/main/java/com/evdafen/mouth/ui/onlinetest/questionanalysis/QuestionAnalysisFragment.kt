/*
 * Displays a paged list of student papers in a RecyclerView inside a pull-to-refresh layout. A
 * refresh sets pageNum to 1, and a load-more raises it by one. Either way the presenter is asked
 * for that page and answers through selectStudentPaperList on success or onFail on error. The
 * shared list and pageNum decide whether a result replaces or extends what is shown. Tapping a row
 * opens the paper's unit list with its id, title, image and question count.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.QuestionAnalysisListActivity
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean
import kotlinx.android.synthetic.main.fragment_questionanalysis.*

class QuestionAnalysisFragment : BaseKFragment(),QuestionAnalysisContract.View{
    var questionAnalysisAdapter: QuestionAnalysisAdapter?=null
    var list =ArrayList<StudentPaperListBean>()
    // Lazy, so requireContext runs only on first use, in initView, once the fragment is attached.
    val mPresenter by lazy { QuestionAnalysisPresenter(requireContext()) }
    var pageNum=1

    fun initData(){
        refreshLayout.setOnRefreshListener {
            pageNum =1
            mPresenter.selectStudentPaperList(1,pageNum)
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            mPresenter.selectStudentPaperList(1,pageNum)
        }
    }

    override fun initView() {
        // Attaching first lets presenter callbacks reach this view.
        mPresenter.attachView(this)
        questionAnalysisAdapter = QuestionAnalysisAdapter()
        val mLayoutManager = object : LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false){
            override fun canScrollVertically() = true
        }
        recyclerView.layoutManager =  mLayoutManager
        recyclerView.adapter = questionAnalysisAdapter
        questionAnalysisAdapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, QuestionAnalysisListActivity::class.java).fillIntentArguments(
                "paperId" to "${list[position].id}",
                "title" to list[position].title,
                "imageUrl" to list[position].imgUrl,
                "questionCount" to "${list[position].questionCount}")
            // Outside of an activity the new task flag is required
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        initData()
    }
    override fun onResume() {
        super.onResume()
        // Fires the refresh listener, so page 1 is reloaded every time the fragment resumes.
        refreshLayout.autoRefresh()
    }

    override fun lazyLoad() {
    }

    override fun getLayoutId() = R.layout.fragment_questionanalysis

    override fun onFail(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Undoes the load-more increment so the same page is retried: if page 3 fails, pageNum
        // returns to 2 and the next load-more asks for 3 again.
        if (pageNum > 1) pageNum--

    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun selectStudentPaperUnitList(bean: StudentUnitBean) {

    }

    override fun selectStudentPaperList(list1: List<StudentPaperListBean>) {
        // Page 1 replaces the list instead of appending to it.
        if (pageNum==1){
            this.list.clear()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A short page is taken as the last one: 7 items stops further load-more, while 10 items
        // allows another request.
        if (list1.size < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        this.list.addAll(list1)
        questionAnalysisAdapter?.setList(this.list)
        if (this.list.size == 0) {
            questionAnalysisAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun createOrderByExam(orderId: Int) {

    }

    override fun insertYktUserCollect() {

    }

    override fun delYktUserCollect() {

    }

}
