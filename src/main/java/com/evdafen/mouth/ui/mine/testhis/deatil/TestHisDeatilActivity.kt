/*
 * Shows a past test's questions one page at a time. initView requests the paper by the intent's
 * id, and the presenter answers through getStudentPaperDetail. That callback either shows the
 * no-data layout or fills a pager with one fragment per question. The buttons move the pager and
 * its listener writes currentPage back, so both share that index.
 */
package com.evdafen.mouth.ui.mine.testhis.deatil

import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.utils.PixelTool
import com.evdafen.mouth.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_testhis_detail.*

import org.jetbrains.anko.textColor

class TestHisDeatilActivity : BaseActivity(), TestHisDeatilContract.View{
    /**
     * Zero-based index of the shown question. Only onPageSelected writes it, and the button
     * handlers read it to pick the neighbouring page.
     */
    var currentPage: Int =  0
    var score =0
    private var adapter: ViewPagerAdapter? = null
    val mPresenter: TestHisDeatilPresenter by lazy { TestHisDeatilPresenter(this) }
    var questionList: ArrayList<TestHisDeatilBean> = ArrayList() // 题目
    /**
     * Holds one fragment per question, in the same order as questionList, so a pager position
     * equals a question index.
     */
    private val mFragments = ArrayList<Fragment>()
    var paperId = ""
    override fun layoutId() = R.layout.activity_testhis_detail

    override fun initView() {
        setTitleAndClick("考试详情")
        mPresenter.attachView(this)
        // The string template turns a missing extra into the text "null", which is still sent as
        // the id.
        mPresenter.getStudentPaperDetail("${intent.getStringExtra("id")}")
        tv_up.setOnClickListener {
            // Moving the pager here fires onPageSelected, which updates currentPage. On page 0
            // only a toast appears.
            if (currentPage > 0) {
                viewPage.currentItem = currentPage - 1
            } else {
                ToastUtil.showShortToast("已经是第一条")
            }
        }
        tv_next.setOnClickListener {
            // With 5 questions the last index is 4, so from page 4 only the toast appears. With
            // none loaded, size - 1 is -1 and every tap shows it.
            if (currentPage < questionList.size - 1) {
                viewPage.currentItem = currentPage + 1
            } else {
                ToastUtil.showShortToast("已经是最后一条")
            }
        }
    }


    override fun initData() {
    }


    override fun onFail(msg: String) {

    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    /**
     * Results are appended to questionList rather than replacing it. The counter starts at 1 and
     * shows the total before the pager exists.
     */
    override fun getStudentPaperDetail(list: List<TestHisDeatilBean>) {
        tv_currentnum.text = "1"
        tv_allnum.text = list.size.toString()
        questionList.addAll(list)
        // An empty list shows the no-data layout and leaves the pager without an adapter.
        when(questionList.size){
            0 ->{
                layout_nodata.visibility = View.VISIBLE
            }
            else ->{
                initViewPager(questionList)
            }
        }
    }

    fun initViewPager(list: List<TestHisDeatilBean>) {
        // For an empty list, 0..-1 has no elements, so no fragments are made.
        for (i in 0..(list.size-1)) {
            mFragments.add(AnswerQuestionFragment.Instances(list[i]))
        }
        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = adapter
        //设置ViewPage缓存界面数
        viewPage.setOffscreenPageLimit(3)
        viewPage.setScroll(false) // false 禁止滑动
        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps currentPage and the 1-based counter in step with the pager, then restyles both
            // buttons by position.
            override fun onPageSelected(position: Int) {
                currentPage = position
                tv_currentnum.text = "${currentPage+1}"
                // Branches are tried in order, so with a single question, position 0 takes the
                // first-page styling even though it is also the last page.
                when{
                    currentPage == 0 ->  { //第一页
                        tv_up.delegate.backgroundColor =  Color.parseColor("#F5F5F5")
                        tv_up.delegate.cornerRadius =  PixelTool.dpToPx(this@TestHisDeatilActivity, 20)
                        tv_next.delegate.backgroundColor =  Color.parseColor("#3FAD98")
                        tv_next.delegate.cornerRadius =  PixelTool.dpToPx(this@TestHisDeatilActivity, 20)
                        tv_up.textColor = Color.parseColor("#AEAEAE")
                        tv_next.textColor = Color.parseColor("#FFFFFF")

                    }
                    currentPage == list.size-1 -> { //最后一页
                        tv_up.delegate.backgroundColor =  Color.parseColor("#3FAD98")
                        tv_up.delegate.cornerRadius =  PixelTool.dpToPx(this@TestHisDeatilActivity, 20)
                        tv_up.textColor = Color.parseColor("#FFFFFF")
                        tv_next.delegate.backgroundColor =  Color.parseColor("#F5F5F5")
                        tv_next.delegate.cornerRadius =  PixelTool.dpToPx(this@TestHisDeatilActivity, 20)
                        tv_next.textColor = Color.parseColor("#AEAEAE")
                    }
                    else -> {
                        tv_up.delegate.backgroundColor =  Color.parseColor("#3FAD98")
                        tv_up.delegate.cornerRadius =  PixelTool.dpToPx(this@TestHisDeatilActivity, 20)
                        tv_next.delegate.backgroundColor =Color.parseColor("#3FAD98")
                        tv_next.delegate.cornerRadius =  PixelTool.dpToPx(this@TestHisDeatilActivity, 20)
                        tv_up.textColor = Color.parseColor("#FFFFFF")
                        tv_next.textColor = Color.parseColor("#FFFFFF")
                    }
                }
            }
        })
        if(list.isEmpty()){
        }
        viewPage.setCurrentItem(currentPage)
    }
}
