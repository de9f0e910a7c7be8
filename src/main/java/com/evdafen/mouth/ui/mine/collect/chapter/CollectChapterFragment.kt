/*
 * Shows a paged, refreshable list of collected chapters and opens the matching screen when an item
 * is tapped. initView attaches the presenter, requests page 1 and creates the adapter, and only
 * then calls initData to wire the listeners, so the adapter exists before its click listener is
 * set. Refresh resets pageNum to 1 and load-more advances it. The presenter answers through
 * selectStudentCollectList, which replaces or appends to the shared list depending on pageNum, or
 * through onFail, which steps a failed page back.
 */
package com.evdafen.mouth.ui.mine.collect.chapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.mockexam.list.MockExamUnitListActivity
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.QuestionAnalysisListActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CollectChapterFragment : BaseKFragment(), CollectChapterContract.View {
    val mPresenter: CollectChapterPresenter by lazy { CollectChapterPresenter(requireContext()) }
    var collectChapterAdapter: CollectChapterAdapter? = null
    /**
     * Accumulates every page loaded so far; the click handler reads items from it by position.
     */
    var list = ArrayList<CollectChapterBean>()
    /**
     * Page most recently requested; only the value 1 makes the next response replace the list
     * instead of appending to it.
     */
    var pageNum = 1

    fun initData() {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            pageNum = 1
            mPresenter.selectStudentCollectList(1, pageNum)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener {
            ++pageNum
            mPresenter.selectStudentCollectList(1, pageNum)
        }
        // The listener is set only if initView has already created the adapter; called any
        // earlier, the safe call would skip it and items would not respond to taps.
        collectChapterAdapter?.setOnItemClickListener { _, _, i ->
            //根据type跳转：0-模拟考单元列表 1-试题解析列表
            when (list[i].type) {
                0 -> {
                    val intent = Intent(activity, MockExamUnitListActivity::class.java).fillIntentArguments("paperId" to list[i].id.toString(),
                            "title" to list[i].title,
                            "imageUrl" to list[i].imgUrl,
                            "questionCount" to list[i].questionCount.toString())
                    //从Fragment启动，不是Activity，需要新任务标记
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                1 -> {
                    val intent = Intent(activity, QuestionAnalysisListActivity::class.java).fillIntentArguments("paperId" to list[i].id.toString(),
                            "title" to list[i].title,
                            "imageUrl" to list[i].imgUrl,
                            "questionCount" to list[i].questionCount.toString())
                    //从Fragment启动，不是Activity，需要新任务标记
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.selectStudentCollectList(1, pageNum)
        collectChapterAdapter = CollectChapterAdapter()
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = collectChapterAdapter
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collect_chapter
    }

    override fun lazyLoad() {
    }

    override fun selectStudentCollectList(list: List<CollectChapterBean>) {
        // pageNum decides whether this response starts over or appends, and a refresh sets it to 1
        // before sending its request.
        if (pageNum == 1) this.list.clear()
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
        // A page with fewer than 10 items is treated as the last one: if page 2 returns 4 items,
        // load-more is switched off and those 4 are still appended.
        if (list.size < 10) view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMoreWithNoMoreData()
        this.list.addAll(list)
        collectChapterAdapter?.setList(this.list)
        // The empty layout is set only when no page loaded so far has produced any item.
        if (this.list.size == 0) collectChapterAdapter?.setEmptyView(R.layout.layout_empty)
    }

    // Ends the refresh or load-more indicator and steps back the page a failed load-more advanced.
    override fun onFail(msg: String) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        // The page never drops below 1, so a failed refresh stays on page 1.
        if (pageNum > 1) --pageNum
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }
}
