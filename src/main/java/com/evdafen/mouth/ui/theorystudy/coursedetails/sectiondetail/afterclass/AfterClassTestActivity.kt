/*
 * Runs an after-class quiz: it reads paperId and unitId from the intent, asks the presenter for
 * the question set, and when selectSectionPracticeUnit delivers it, builds one
 * AnswerQuestionFragment per question inside a ViewPager. Users move between questions with the
 * previous and next buttons, or through a question board opened for result with request code 1002,
 * which sends back an index. On submit it copies each fragment's answer back into questionList,
 * counts the matches, scales that count to totalScore and sends the serialized list through the
 * presenter. The presenter's success callback then opens the score screen and finishes this
 * screen. questionList, mFragments and currentPage are all matched by index, so fragments must be
 * built in the same order as the list.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.afterclass

import android.content.Intent
import android.graphics.Color

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.ui.onlinetest.submissionscore.SubmissionScoreActivity
import com.evdafen.mouth.ui.onlinetest.test.AnswerQuestionFragment
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.NumSelBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.QuestionBoardActivity
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.PixelTool
import com.evdafen.mouth.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_afterclass_test.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor

class AfterClassTestActivity : BaseActivity(), AfterClassTestContract.View {
    /**
     * Filled from selectSectionPracticeUnit; entry i pairs with mFragments[i], which the board
     * handler and submitTest both rely on.
     */
    var questionList = arrayListOf<QuestionBean.QuestionBankListDTO>()
    private var adapter: ViewPagerAdapter? = null
    private var mFragments = ArrayList<Fragment>()
    /**
     * Updated by onPageSelected; the mark and navigation handlers index questionList with it.
     */
    var currentPage = 0
    var score = 0  //得分
    /**
     * Mark state of the current page, where "1" means marked; it is copied from the question on
     * page change and set by the mark callbacks.
     */
    var markFlag: String? = null
    var paperId = ""
    var unitId = ""
    var questionBean: QuestionBean? = null
    val mPresenter by lazy {
        AfterClassTestPresenter(this)
    }

    override fun layoutId() = R.layout.activity_afterclass_test

    override fun initData() {
    }

    override fun initView() {
        // If the extra is missing, toString() yields the text "null" instead of throwing.
        paperId = intent.getStringExtra("paperId").toString()
        unitId = intent.getStringExtra("unitId").toString()
        mPresenter.attachView(this)
        // The question set arrives later through selectSectionPracticeUnit, so the pager stays
        // empty until then.
        mPresenter.selectSectionPracticeUnit(unitId)
        setTitleAndClick("考试")
        tv_submit.setOnClickListener {
            submitTest()
        }
        layout_question_board.setOnClickListener {
            // Rebuilt on every tap from each fragment's live answer, so the board shows selections
            // that were never submitted; with 3 questions and only the second answered, it gets
            // nums 1,2,3 with isChecked false,true,false.
            list.clear()
            if (questionList.size > 0) {
                for (i in 0..questionList.size - 1) {
                    val fragment = mFragments[i] as AnswerQuestionFragment

                    questionList[i].mainAnswer = fragment.getMainAnswer()
                    if (questionList[i].mainAnswer.isNullOrEmpty()) {
                        val bean = NumSelBean()
                        bean.isChecked = false
                        bean.num = i + 1
                        list.add(bean)
                    } else {
                        val bean = NumSelBean()
                        bean.isChecked = true
                        bean.num = i + 1
                        list.add(bean)
                    }
                }
            }
            // The chosen index comes back in onActivityResult under the same request code.
            startActivityForResult<QuestionBoardActivity>(
                1002,
                "list" to list
            )
        }
        tv_up.setOnClickListener {
            if (currentPage > 0) {
                // Setting currentItem fires onPageSelected, which updates currentPage, the button
                // styling and the mark icon.
                viewPage.currentItem = currentPage - 1
            } else {
                ToastUtil.showShortToast("已经是第一条")
            }
        }
        tv_next.setOnClickListener {
            if (currentPage < questionList.size - 1) {
                viewPage.currentItem = currentPage + 1
            } else {
                ToastUtil.showShortToast("已经是最后一条")
            }
        }
        layout_biaoji.clickWithTrigger {
            // Picks unmark or mark from the current flag; the matching view callback then flips
            // the flag and the icon.
            if (markFlag == "1") {
                mPresenter.delYktQuestionMarkByApi(questionList[currentPage].id.toString())
            } else {
                mPresenter.insertYktQuestionMark(questionList[currentPage].id.toString())
            }
        }
    }

    fun initViewPager(list: List<QuestionBean.QuestionBankListDTO>) {
        for (i in 0..list.size - 1) {
            mFragments.add(AnswerQuestionFragment.Instances(list[i], unitId))
        }
        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = adapter
        // A limit equal to the list size keeps every page's fragment retained, so submitTest and
        // the board can read getMainAnswer from all of them.
        viewPage.offscreenPageLimit = list.size

        viewPage.setScroll(false)
        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                tv_currentnum.text = (currentPage + 1).toString()
                // Page 0 greys the previous button, page questionCount-1 greys the next button,
                // and any other page shows both as active.
                if (currentPage == 0) {
                    tv_up.delegate.setBackgroundColor(Color.parseColor("#F5F5F5"))
                    tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@AfterClassTestActivity, 20)
                    tv_next.delegate.setBackgroundColor(Color.parseColor("#3FAD98"))
                    tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@AfterClassTestActivity, 20)
                    tv_up.textColor = Color.parseColor("#AEAEAE")
                    tv_next.textColor = Color.parseColor("#FFFFFF")
                } else if (currentPage == questionBean?.questionCount?.minus(1)) {
                    tv_up.delegate.setBackgroundColor(Color.parseColor("#3FAD98"))
                    tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@AfterClassTestActivity, 20)
                    tv_up.textColor = Color.parseColor("#FFFFFF")
                    tv_next.delegate.setBackgroundColor(Color.parseColor("#F5F5F5"))
                    tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@AfterClassTestActivity, 20)
                    tv_next.textColor = Color.parseColor("#AEAEAE")
                } else {
                    tv_up.delegate.setBackgroundColor(Color.parseColor("#3FAD98"))
                    tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@AfterClassTestActivity, 20)
                    tv_next.delegate.setBackgroundColor(Color.parseColor("#3FAD98"))
                    tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@AfterClassTestActivity, 20)
                    tv_up.textColor = Color.parseColor("#FFFFFF")
                    tv_next.textColor = Color.parseColor("#FFFFFF")
                }
                // Restores the mark icon for the page just shown from that question's stored flag.
                markFlag = questionList[currentPage]?.markFlag
                if (markFlag == "1") {
                    iv_biaoji.setImageResource(R.mipmap.icon_taged)
                } else {
                    iv_biaoji.setImageResource(R.mipmap.icon_tag)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }.also { if (list.isNotEmpty()) it.onPageSelected(currentPage) })
        // currentPage is still 0 here, so the pager opens on the first question.
        viewPage.currentItem = currentPage
    }

    /**
     * The score is trueQuestion*totalScore/size truncated to Int; for example, 7 of 10 correct
     * with totalScore 100 gives 70, and 3 of 7 gives 300/7.0≈42.86, which becomes 42.
     */
    fun submitTest() {
        var trueQuestion = 0 //正确题数
        var errorQuestion = 0 //错误题数

        if (questionList.size > 0) {
            for (i in 0..questionList.size - 1) {
                val fragment = mFragments[i] as AnswerQuestionFragment
                // content is set to the fragment's getListAns1 serialized as a JSON array string.
                questionList[i].mainAnswer = fragment.getMainAnswer()
                questionList[i].content = com.alibaba.fastjson.JSON.parseArray(
                    com.alibaba.fastjson.JSON.toJSONString(
                        fragment.getListAns1()
                    )
                ).toString()
                // A question counts as correct only on exact equality with answer, so an
                // unanswered question counts as an error.
                if (fragment.getMainAnswer() == questionList[i].answer) {
                    trueQuestion++
                } else {
                    errorQuestion++
                }
            }
       }
        // With no questions, it returns here before any division by the list size.
        if (questionList.isEmpty()) return
        LogUtils.log("提交结果11:::" + questionList[0].content)
        LogUtils.log("提交结果22:::" + "trueQuestion" + trueQuestion + "errorQuestion" + errorQuestion)
        LogUtils.log("提交结果22:::" + "成绩" + (trueQuestion.toDouble() / questionList.size) * questionBean?.totalScore!!.toInt())
        LogUtils.log("提交结果all:::" + JSON.toJSONString(questionList))
        score = (trueQuestion * questionBean?.totalScore!! / questionList.size.toDouble()).toInt()
        // When the submission succeeds, the presenter answers through saveEndStudentFakerPaper.
        mPresenter.saveEndStudentFakerPaper(errorQuestion, paperId, unitId,JSON.toJSONString(questionList).toString(),score)
    }

    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun selectSectionPracticeUnit(bean: QuestionBean) {
        tv_currentnum.text = "1"
        tv_allnum.text = bean.questionCount.toString()
        // It is stored before initViewPager so that onPageSelected can read questionCount.
        questionBean = bean
        questionList.addAll(bean.questionBankList!!)
        initViewPager(questionList)
    }

    override fun insertYktQuestionMark() {
        ToastUtil.showShortToast("标记成功")
        markFlag = "1"
        // Written back into the question so that returning to this page shows the new mark state.
        questionList[currentPage]?.markFlag = markFlag
        iv_biaoji.setImageResource(R.mipmap.icon_taged)
    }

    override fun delYktQuestionMarkByApi() {
        ToastUtil.showShortToast("取消标记成功")
        markFlag = "0"
        questionList[currentPage]?.markFlag = markFlag
        iv_biaoji.setImageResource(R.mipmap.icon_tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                // The index from the board is used directly as the pager position.
                viewPage.currentItem = data?.getIntExtra("index", 0)!!
            }
        }
    }
  /**
   * Filled by the question-board click handler and passed to QuestionBoardActivity.
   */
  var list = arrayListOf<NumSelBean>()

    override fun saveEndStudentFakerPaper() {
        // Hands the computed score, the total and the answered list to the score screen, then
        // finishes so that Back does not return to the test.
        startActivity<SubmissionScoreActivity>(
            "score" to score,
            "scoreCount" to questionBean?.totalScore!!.toInt(),
            "questionList" to questionList
        )
        finish()

    }

}
