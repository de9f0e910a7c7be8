/*
 * Runs a timed exam screen that loads a paper's questions through the presenter, shows one
 * question per page in a non-swipeable pager, and scores the answers when the user submits or the
 * countdown ends. The presenter's list callback fills questionList and builds one answer fragment
 * per question, and the mFragments index matches the questionList index. Navigation, the question
 * board and submission all read answers back from those fragments by that shared index. Marking
 * toggles go through the presenter, whose callbacks update markFlag and the current question's
 * bean.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.test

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
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.TimeExerciseSubmissionScoreActivity
import com.evdafen.mouth.ui.xpdialog.QuitTestDialog
import com.evdafen.mouth.utils.PixelTool
import com.evdafen.mouth.utils.TimeCount
import com.evdafen.mouth.utils.ToastUtil
import com.evdafen.mouth.widget.ScrollViewPager
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_timeexercise_test.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * @description: time Exercise Test页面
 */
class TimeExerciseTestActivity : BaseActivity(), TimeExerciseTestContract.View {

    var paperId = ""
    var totalScore = 0
    var duration = 0
    var score = 0
    /**
     * Mark state of the current page, "1" meaning marked; it is reloaded from the question bean on
     * every page change.
     */
    var markFlag: String? = null

    private var adapter: ViewPagerAdapter? = null

    var questionList: ArrayList<TimeExerciseQuestionBean> = ArrayList()
    private var mFragments: ArrayList<Fragment> = ArrayList()
    val mPresenter by lazy { TimeExerciseTestPresenter(this) }
    var timeCount: TimeCount? = null

    var timeDialog: QuitTestDialog? = null

    var currentPage = 0
    var list: ArrayList<NumSelBean> = ArrayList()

    override fun layoutId() = R.layout.activity_timeexercise_test

    override fun initView() {
        paperId = intent.getStringExtra("paperId").toString()
        // A missing extra becomes the string "null" after toString, so totalScore stays 0 unless a
        // value was passed.
        if(intent.getStringExtra("totalScore").toString()!="null"){
            totalScore = intent.getStringExtra("totalScore").toString().toInt()
        }
        duration = intent.getIntExtra("duration",0)
        mPresenter.attachView(this)
        mPresenter.selectFragmentQuestionList(paperId)

        setTitleAndClick("考试")
        btnLeft.setOnClickListener {
            // Drops the first three characters of the submit button's text and passes the rest as
            // the remaining time for the quit dialog.
            showTimeDialog(tv_submit.text.subSequence(3, tv_submit.text.toString().trim().length).toString())
        }
        tv_submit.setOnClickListener {
            submitTest()
        }

        //题目列表
        layout_question_board.setOnClickListener {
            list.clear()
            // Reads every fragment's current answer so the board can show each question as
            // answered (non-empty) or not; numbering starts at 1.
            questionList.forEachIndexed { index, timeExerciseQuestionBean ->
                var fragment = mFragments[index] as TimeExerciseAnswerQuestionFragment
                questionList[index].mainAnswer = fragment.getMainAnswer()
                if (questionList[index].mainAnswer == null || questionList[index].mainAnswer!!.isEmpty()){
                    var bean = NumSelBean()
                    bean.isChecked = false
                    bean.num = index+1
                    list.add(bean)
                }else{
                    var bean = NumSelBean()
                    bean.isChecked = true
                    bean.num = index+1
                    list.add(bean)
                }
            }
            // Request code 1002 is matched in onActivityResult to jump to the chosen question.
            startActivityForResult<QuestionBoardActivity>(1002,"list" to list)
        }

        //上一条
        tv_up.setOnClickListener {
            if (currentPage > 0) {
                viewPage.currentItem = currentPage - 1
            } else {
                ToastUtil.showShortToast("已经是第一条")
            }
        }

        //下一条
        tv_next.setOnClickListener {
            if (currentPage < questionList.size - 1) {
                viewPage.currentItem = currentPage + 1
            } else {
                ToastUtil.showShortToast("已经是最后一条")
            }
        }

        //标记
        layout_biaoji.clickWithTrigger {
            // Guards against marking before the question list has loaded.
            if (questionList.isEmpty()) return@clickWithTrigger
            // The current mark state picks the call: a marked question is unmarked, anything else
            // is marked.
            if(markFlag=="1"){
                mPresenter.delYktQuestionMarkByApi(questionList[currentPage].questionId.toString())
            }else{
                mPresenter.insertYktQuestionMark(questionList[currentPage].questionId.toString())
            }
        }
    }

    override fun selectFragmentQuestionList(list: List<TimeExerciseQuestionBean>) {
        tv_currentnum.text = "1"
        tv_allnum.text = list.size.toString()
        // Questions are appended, so a second callback would add duplicates after the existing
        // pages.
        questionList.addAll(list)
        initViewPager(questionList)
    }

    override fun insertYktQuestionMark() {
        ToastUtil.showShortToast("标记成功")
        markFlag = "1"
        // Writing the flag into the bean lets onPageSelected restore the icon when the user
        // returns to this page.
        questionList[currentPage]?.markFlag = markFlag
        iv_biaoji.setImageResource(R.mipmap.icon_taged)
    }

    override fun delYktQuestionMarkByApi() {
        ToastUtil.showShortToast("取消标记成功")
        markFlag = "0"
        questionList[currentPage]?.markFlag = markFlag
        iv_biaoji.setImageResource(R.mipmap.icon_tag)
    }

    override fun onFail(msg: String) {

    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun initData() {
        //时间
        timeCount = TimeCount((duration * 60 * 1000).toLong(), 1000, tv_submit, {
            submitTest()
            ToastUtil.showShortToast("时间结束")
        }, {
            var last = "考试限时剩余:" + tv_submit.text.subSequence(3, tv_submit.text.toString().trim().length)
            timeDialog?.setTime(last.toString())
        })
        timeCount!!.start()
    }

    fun initViewPager(list: List<TimeExerciseQuestionBean>) {
        // Fragments are appended in list order, which keeps mFragments[i] paired with
        // questionList[i].
        list.forEachIndexed { index, timetestQuestionBean ->
            mFragments.add(TimeExerciseAnswerQuestionFragment.Instances(timetestQuestionBean))
        }
        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        viewPage?.setAdapter(adapter)
        // Keeping every page off-screen keeps all answer fragments alive, so their answers can be
        // read at submit time.
        viewPage?.offscreenPageLimit = list.size
        // Swiping is disabled, so pages change only through the up/next buttons or the question
        // board.
        viewPage?.setScroll(false)

        viewPage?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}

            override fun onPageScrolled(position: Int, p1: Float, p2: Int) {}

            override fun onPageSelected(position: Int) {
                currentPage = position
                tv_currentnum.text = (position + 1).toString()
                // Styles the up and next buttons: the one that cannot move further gets grey, and
                // the active one gets green.
                if (position == 0) {
                    tv_up.delegate.backgroundColor = Color.parseColor("#F5F5F5")
                    tv_up.delegate.setCornerRadius(PixelTool.dpToPx(this@TimeExerciseTestActivity, 20))
                    tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_next.delegate.setCornerRadius(PixelTool.dpToPx(this@TimeExerciseTestActivity, 20))
                    tv_up.setTextColor(Color.parseColor("#AEAEAE"))
                    tv_next.setTextColor(Color.parseColor("#FFFFFF"))
                } else if (position == questionList.size - 1) {
                    tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_up.delegate.setCornerRadius(PixelTool.dpToPx(this@TimeExerciseTestActivity, 20))
                    tv_up.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_next.delegate.backgroundColor = Color.parseColor("#F5F5F5")
                    tv_next.delegate.setCornerRadius(PixelTool.dpToPx(this@TimeExerciseTestActivity, 20))
                    tv_next.setTextColor(Color.parseColor("#AEAEAE"))
                } else {
                    tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_up.delegate.setCornerRadius(PixelTool.dpToPx(this@TimeExerciseTestActivity, 20))
                    tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
                    tv_next.delegate.setCornerRadius(PixelTool.dpToPx(this@TimeExerciseTestActivity, 20))
                    tv_up.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_next.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // Here list is the function parameter, which is questionList itself, so flags set
                // by the mark callbacks are seen.
                var bean = list[currentPage]
                markFlag = bean?.markFlag

                if (markFlag == "1") {
                    iv_biaoji.setImageResource(R.mipmap.icon_taged)
                } else {
                    iv_biaoji.setImageResource(R.mipmap.icon_tag)
                }
            }
        }.also { if (list.isNotEmpty()) it.onPageSelected(currentPage) })
        viewPage.currentItem = currentPage
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                // The board returns the chosen page in "index"; 0 is used if absent.
                viewPage.currentItem = data!!.getIntExtra("index", 0)
            }
        }
    }

    override fun onBackPressed() {
        // Back does not leave directly; it shows the quit dialog, whose confirm finishes the
        // activity.
        showTimeDialog(tv_submit.text.subSequence(3, tv_submit.text.toString().trim().length).toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks cannot submit or touch views after the activity is
        // destroyed.
        timeCount?.cancel()
    }

    fun showTimeDialog(time1: String) {
        var last = "考试限时剩余:" + time1
        // The dialog is built once and reused, so its text after that first time changes only
        // through setTime from the timer tick.
        if (timeDialog == null) {
            timeDialog = QuitTestDialog(this, "", "${last}", object : QuitTestDialog.DialogDelegate {
                override fun onConfirm() {
                    finish()
                }
            })
        }
        XPopup.Builder(this)
                .asCustom(timeDialog)
                .show()
    }

    /**
     * 提交测试
     */
    fun submitTest(){
        //获取分数
        var total = 0.0
        var rightCount = 0
        // Stores each fragment's answer and its answer list (as a JSON array string) on the bean,
        // then counts answers that exactly equal the bean's answer.
        questionList.forEachIndexed { index, timetestQuestionBean ->
            var fragment = mFragments[index] as TimeExerciseAnswerQuestionFragment
            questionList[index].mainAnswer = fragment.getMainAnswer()
            questionList[index].content = JSON.parseArray(JSON.toJSONString(fragment.getListAns1())).toString()
            if(fragment.getMainAnswer()==questionList[index].answer){
                rightCount += 1
            }
        }
        // Each correct answer is worth an equal share of totalScore, and the result is truncated.
        // For example, 3 correct of 4 with totalScore 10 gives 30 / 4.0 = 7.5, so score is 7.
        total = rightCount * totalScore / (questionList.size.toDouble())
        score = total.toInt()
        // The scored questions, including their stored answers, go to the score screen, and this
        // screen closes.
        startActivity<TimeExerciseSubmissionScoreActivity>("score" to score,"scoreCount" to totalScore,"questionList" to questionList)
        finish()
    }
}
