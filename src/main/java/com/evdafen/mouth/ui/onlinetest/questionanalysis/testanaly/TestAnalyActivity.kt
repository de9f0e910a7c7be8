/*
 * Shows the questions of one unit as pages, one AnswerQuestionFragment per question. initView
 * reads the ids from the intent, attaches the presenter and asks it for the unit's questions. The
 * pager is built only when the presenter calls back through selectStudentPaperUnitQuestionList,
 * which fills questionBean and questionList first. The previous and next buttons and the answer
 * board result all move the pager with setCurrentItem. The page listener then updates currentPage,
 * the counter text and the button styles.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.ui.onlinetest.test.questionboard.NumSelBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.QuestionBoardActivity
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.PixelTool
import com.evdafen.mouth.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_testanlay.*

import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor

class TestAnalyActivity : BaseActivity(), TestContract.View {
    private var adapter: ViewPagerAdapter? = null
    /**
     * Only onPageSelected writes this, and the button handlers read it to find the neighbouring
     * page.
     */
    var currentPage = 0 //当前所在页
    var questionBean: QuestionBean? = null
    var score: Int = 0
    var questionList: ArrayList<QuestionBean.QuestionBankListDTO> = ArrayList() //问题列表
    private var mFragments: ArrayList<Fragment> = ArrayList()
    var paperId = ""
    var unitId = ""

    override fun layoutId(): Int {
        return R.layout.activity_testanlay
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // getStringExtra gives null for a missing extra, and toString turns that into the text
        // "null" rather than an empty string.
        paperId = intent.getStringExtra("paperId").toString()
        unitId = intent.getStringExtra("unitId").toString()
        // The view must be attached before the request, because the presenter's callbacks reach
        // this screen only through its mRootView.
        mPresenter.attachView(this)
        mPresenter.selectStudentPaperUnitQuestionList(unitId)
        setTitleAndClick("真题解析")

        // 打开答题卡
        layout_question_board.clickWithTrigger {
            // The list is rebuilt on each open, so opening the board twice does not add the
            // numbers twice.
            list.clear()
            var i = 0
            // The guard is needed because a do-while runs at least once, so an empty question list
            // would still get one entry. Since i is raised before use, three questions give the
            // numbers 1, 2 and 3.
            if (questionList.size > 0) {
                do {
                    i++
                    val bean = NumSelBean()
                    bean.isChecked = false
                    bean.num = i
                    list.add(bean)
                } while (i < questionList.size)
            }
            Log.i("hhhh", list.toString())
            LoginUtils.saveZhenTiJieXIData(list)
            // Request code 1002 must match the check in onActivityResult.
            startActivityForResult<QuestionBoardActivity>(1002, "list" to list)
        }

        //上一题
        tv_up.setOnClickListener {
            if (currentPage > 0) {
                viewPage.setCurrentItem(currentPage - 1)
            } else {
                ToastUtil.showShortToast("已经是第一条")
            }
        }

        //下一题
        tv_next.setOnClickListener {
            // The last index is size - 1, so with 5 questions, next works up to page 4.
            if (currentPage < questionList.size - 1) {
                viewPage.setCurrentItem(currentPage + 1)
            } else {
                ToastUtil.showShortToast("已经是最后一条")
            }
        }
    }

    /**
     * Created lazily, on its first use in initView, with this activity as its context.
     */
    val mPresenter by lazy { TestPresenter(this) }

    fun initViewPager(list: List<QuestionBean.QuestionBankListDTO>) {
        for (i in list.indices) {
            mFragments.add(AnswerQuestionFragment.Instances(list[i]))
        }

        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        viewPage.setAdapter(adapter)
        // This keeps up to three pages on each side of the current one alive.
        viewPage.setOffscreenPageLimit(3)
        viewPage.setScroll(false)
        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                currentPage = position
                tv_currentnum.text = (currentPage + 1).toString()
                // There are three styles. On the first page, previous is grey. On the last page,
                // next is grey. Otherwise both are green. With a single question, page 0 matches
                // the first-page branch, so next stays green.
                if (currentPage == 0) {
                    tv_up.delegate.backgroundColor = Color.parseColor("#F5F5F5")
                    tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@TestAnalyActivity, 20)
                    tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@TestAnalyActivity, 20)

                    tv_up.textColor = Color.parseColor("#AEAEAE")
                    tv_next.textColor = Color.parseColor("#FFFFFF")
                } else {
                    // The last page is judged by questionCount from the server, not by
                    // questionList.size. If the count is null, the middle style is used.
                    val questionCount = questionBean?.questionCount
                    if (questionCount != null && currentPage == questionCount - 1) {
                        tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
                        tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@TestAnalyActivity, 20)
                        tv_next.delegate.backgroundColor = Color.parseColor("#F5F5F5")
                        tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@TestAnalyActivity, 20)

                        tv_up.textColor = Color.parseColor("#FFFFFF")
                        tv_next.textColor = Color.parseColor("#AEAEAE")

                    } else {
                        tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
                        tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@TestAnalyActivity, 20)
                        tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
                        tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@TestAnalyActivity, 20)

                        tv_up.textColor = Color.parseColor("#FFFFFF")
                        tv_next.textColor = Color.parseColor("#FFFFFF")
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }.also { if (list.isNotEmpty()) it.onPageSelected(currentPage) })

        viewPage.setCurrentItem(currentPage)
    }

    var list: ArrayList<NumSelBean> = ArrayList() // 题号保存

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The board returns the chosen page index, and getIntExtra falls back to 0 when it is
            // absent.
            viewPage.setCurrentItem(data?.getIntExtra("index", 0)!!)
        }
    }

    /**
     * Failures are ignored, so the pager is never built and the screen stays empty.
     */
    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    @SuppressLint("SetTextI18n")
    override fun selectStudentPaperUnitQuestionList(bean: QuestionBean) {
        tv_currentnum.text = "1"
        // The total is the server's questionCount, while the pager holds one page per entry of
        // questionBankList.
        tv_allnum.text = bean.questionCount.toString()
        questionBean = bean
        // This appends to questionList, so the pages follow the order of questionBankList.
        questionList.addAll(questionBean!!.questionBankList)
        initViewPager(questionList)
    }

    /**
     * Left empty, since this screen only reads questions and never submits a paper.
     */
    override fun saveEndStudentFakerPaper() {
    }

    /**
     * 清空保存的状态，不恢复 fragment
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.clear()
        outPersistentState.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle drops the saved fragment state, so no pages are restored.
        outState.clear()
    }
}
