/*
 * Runs one assigned test as a screen. On open it asks the presenter to start the paper by id, and
 * the returned questions fill questionList and a pager with one WorkQuestionFragment per question;
 * the pager moves only through the buttons or the question board. Answers stay in the fragments
 * and are copied into questionList when submitting or opening the board, so both lists must stay
 * index-aligned. Submitting scores the answers and sends the whole list to the presenter, whose
 * callback closes the screen. Mark requests remember their page, so a late reply updates the right
 * question.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted.test

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.ui.onlinetest.test.questionboard.NumSelBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.QuestionBoardActivity
import com.evdafen.mouth.ui.xpdialog.SubmiTestDialog
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.PixelTool
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_worktest.*
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor

class WorkTestActivity : BaseActivity(), WorkTestContract.View {
    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun layoutId(): Int {
        return R.layout.activity_worktest
    }

    /**
     * Percentage of correct answers, truncated to an Int; it is set only in submitTest.
     */
    var score = 0
    var questionList = ArrayList<WorkListBean>()
    private var mFragments = ArrayList<Fragment>()
    /**
     * Mark state of the page on screen: "1" means marked and any other value means unmarked. It
     * decides whether the mark button adds or removes a mark.
     */
    var markFlag: String? = null
    /**
     * Page index captured when a mark request is sent, so the reply updates that question even if
     * the user has paged away.
     */
    private var markPage = 0
    override fun initData() {

    }

    override fun initView() {
        id = intent.getStringExtra("id").toString();
        mPresenter.attachView(this)
        // The question list arrives later through the saveStartStudentPaper callback. Until then
        // questionList and mFragments are empty.
        mPresenter.saveStartStudentPaper(id)

        setTitleAndClick(intent.getStringExtra("title").toString())

        tv_submit.setOnClickListener {
            //提交时未答数目
            var unAnsNum = 0
            // Copies each fragment's current answer into its question, relying on mFragments[i]
            // belonging to questionList[i]. A null or empty answer counts as unanswered.
            for (index in 0 until questionList.size) {
                val mFragment = mFragments[index] as WorkQuestionFragment
                questionList[index]?.mainAnswer = mFragment?.mainAnswer
                if (questionList[index]?.mainAnswer.isNullOrEmpty()) {
                    unAnsNum++
                }
            }
            // If any question is unanswered, the user must confirm in a dialog that shows the
            // count. Otherwise the test is submitted at once.
            if (unAnsNum > 0) {
                XPopup.Builder(this).asCustom(
                    SubmiTestDialog(
                        this,
                        "还有" + unAnsNum + "道题未答:",
                        object : SubmiTestDialog.DialogDelegate {
                            override fun onConfirm() {
                                submitTest()
                            }
                        })
                ).show()
            } else {
                submitTest()
            }

        }

        layout_question_board.setOnClickListener {
            // Rebuilt from scratch on every open so the board reflects current answers. For
            // example, with answers on questions 1 and 3 of 3, the entries are num 1, 2, 3 with
            // isChecked true, false, true.
            list.clear()
            for (i in 0 until questionList.size) {
                var mFragment = mFragments[i] as WorkQuestionFragment
                questionList[i]?.mainAnswer = mFragment?.mainAnswer
                if (questionList[i]?.mainAnswer.isNullOrEmpty()) {
                    var numSelBean = NumSelBean()
                    numSelBean.isChecked = false
                    numSelBean.num = i + 1
                    list.add(numSelBean)
                } else {
                    var numSelBean = NumSelBean()
                    numSelBean.isChecked = true
                    numSelBean.num = i + 1
                    list.add(numSelBean)
                }
            }
            // Request code 1002 is matched in onActivityResult to jump to the chosen question.
            startActivityForResult<QuestionBoardActivity>(1002, "list" to list)
        }

        tv_up.setOnClickListener {
            if (currentPage > 0) {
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
            // The add or remove choice follows the current page's markFlag. The icon and markFlag
            // change only when the presenter's reply arrives.
            markPage = currentPage
            if (markFlag == "1") {
                mPresenter.delYktQuestionMarkByApi(questionList[currentPage]?.questionId.toString())
            } else {
                mPresenter.insertYktQuestionMark(questionList[currentPage]?.questionId.toString())
            }
        }
    }

    fun submitTest() {
        //试题正确数标记
        var trueQuestion = 0
        var errorQuestion = 0
        // A question counts as right only when the fragment's answer equals the stored answer;
        // every other case adds to errorQuestion.
        for (index in 0 until questionList.size) {
            val mFragment = mFragments[index] as WorkQuestionFragment
            questionList[index]?.mainAnswer = mFragment?.mainAnswer
            // content is replaced by the fragment's listAns1 serialized as a JSON array string, so
            // the submitted list carries what each fragment holds there.
            questionList[index]?.content =
                JSON.parseArray(JSON.toJSONString((mFragment?.listAns1))).toString()
            if (mFragment.mainAnswer == questionList[index]?.answer) {
                trueQuestion += 1
            } else {
                errorQuestion += 1
            }
        }
        var content: String = questionList.firstOrNull()?.content ?: ""
        LogUtils.log("提交结果11:::" + content)
        LogUtils.log("提交结果22:::trueQuestion" + trueQuestion + "errorQuestion" + errorQuestion)
        LogUtils.log(
            "提交结果22:::成绩" + (trueQuestion.toDouble() / questionList.size) * 100
        )
        LogUtils.log("提交结果all:::" + JSON.toJSONString(questionList))
        // For example, 3 right out of 4 gives 0.75 * 100 = 75, and 2 of 3 gives 66.67, truncated
        // to 66. With no questions the division is 0.0/0, which is NaN, and toInt turns that into
        // 0.
        score = ((trueQuestion.toDouble() / questionList.size) * 100).toInt()
        // The presenter's success callback saveEndStudentPaper finishes the activity.
        mPresenter.saveEndStudentPaper(errorQuestion, id,JSON.toJSONString(questionList).toString(), score)
    }

    private var adapter: ViewPagerAdapter? = null
    fun initViewPager(list: List<WorkListBean>) {
        for (i in 0..list.size - 1) {
            var mfragment = WorkQuestionFragment.Instances(list[i])
            mFragments.add(mfragment)
        }
        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = adapter
        // Keeps every question page alive beside the current one, so no question's page is
        // destroyed when the user moves away.
        viewPage.offscreenPageLimit = list.size//缓存fragment的个数
        viewPage.setScroll(false)//是否允许滑动
        // After registering, the listener is called once for the starting page when there are
        // questions. This sets the counter, button colours and mark icon without a page change.
        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                tv_currentnum.text = (currentPage + 1).toString()
                // With only one question, page 0 takes this branch, so the next button keeps the
                // active colour although pressing it only shows the last-item toast.
                if (currentPage == 0) {//第一条
                    tv_up.delegate.backgroundColor = Color.parseColor("#F5F5F5")
                    tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@WorkTestActivity, 20)
                    tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@WorkTestActivity, 20)
                    tv_up.textColor = Color.parseColor("#AEAEAE")
                    tv_next.textColor = Color.parseColor("#FFFFFF")
                } else if (currentPage == questionList.size - 1) {//最后一条
                    tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@WorkTestActivity, 20)
                    tv_up.textColor = Color.parseColor("#FFFFFF")
                    tv_next.delegate.backgroundColor = Color.parseColor("#F5F5F5")
                    tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@WorkTestActivity, 20)
                    tv_next.textColor = Color.parseColor("#AEAEAE")
                } else {
                    tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@WorkTestActivity, 20)
                    tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@WorkTestActivity, 20)
                    tv_up.textColor = Color.parseColor("#FFFFFF")
                    tv_next.textColor = Color.parseColor("#FFFFFF")
                }
                //标记逻辑 0：未标记 1：已标记
                markFlag = list[currentPage]?.markFlag
                if (markFlag == "1") {
                    iv_biaoji.setImageResource(R.mipmap.icon_taged)
                } else {
                    iv_biaoji.setImageResource(R.mipmap.icon_tag)
                }
            }

        }.also { if (list.isNotEmpty()) it.onPageSelected(currentPage) })
        if (!list.isNullOrEmpty()) {
        }
        // currentPage is 0 on first load, so the pager starts at the first question.
        viewPage.currentItem = currentPage
    }

    override fun saveStartStudentPaper(list: List<WorkListBean>) {
        tv_currentnum.text = "1"
        tv_allnum.text = list.size.toString()
        // questionList is filled before initViewPager because the page listener and the submit
        // logic read from it by index.
        questionList.addAll(list)
        initViewPager(questionList)
    }

    var currentPage = 0
    override fun saveEndStudentPaper() {
        finish()
    }

    var id = ""
    val mPresenter: WorkTestPresenter by lazy { WorkTestPresenter(this) }

    override fun onFail(msg: String) {
        // Only a failure with exactly this message closes the screen; other failures leave it open
        // with nothing shown here.
        if (msg == "考试已结束，请勿重复提交") {
            finish()
        }

    }

    override fun insertYktQuestionMark() {
        ToastUtil.showShortToast("标记成功")
        // Updates the question the request was made from, not whichever page is shown now.
        if (questionList[markPage] != null) {
            questionList[markPage].markFlag = "1"
        }
        // The icon and markFlag follow only if the user is still on that page. Otherwise
        // onPageSelected picks up the new flag from questionList when the user returns.
        if (markPage == currentPage) {
            markFlag = "1"
            iv_biaoji.setImageResource(R.mipmap.icon_taged)
        }
    }

    override fun delYktQuestionMarkByApi() {
        ToastUtil.showShortToast("取消标记成功")
        if (questionList[markPage] != null) {
            questionList[markPage].markFlag = "0"
        }
        if (markPage == currentPage) {
            markFlag = "0"
            iv_biaoji.setImageResource(R.mipmap.icon_tag)
        }
    }

    /**
     * Answered and unanswered states sent to the question board; the list is rebuilt on every
     * board open.
     */
    var list = java.util.ArrayList<NumSelBean>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // index is used directly as the pager position, defaulting to 0 when the extra is
            // missing.
            viewPage.currentItem = data?.getIntExtra("index", 0)!!
        }
    }


}
