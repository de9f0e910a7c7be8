/*
 * Runs a timed online test. It asks the presenter for a unit's questions, shows one answer
 * fragment per question in a ViewPager, and starts a countdown whose text is written into the
 * submit view. The prev/next buttons, the question board and the mark toggle all act on
 * currentPage, which the page listener keeps in step with the pager. Answers are copied from the
 * fragments into questionList when the board opens or the test is submitted. Submitting scores the
 * answers and sends them to the presenter, whose success callback opens the score screen.
 */
package com.evdafen.mouth.ui.onlinetest.test

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.ui.onlinetest.submissionscore.SubmissionScoreActivity
import com.evdafen.mouth.ui.onlinetest.test.questionboard.NumSelBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.QuestionBoardActivity
import com.evdafen.mouth.ui.xpdialog.QuitTestDialog
import com.evdafen.mouth.ui.xpdialog.SubmiTestDialog
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.PixelTool
import com.evdafen.mouth.utils.TimeCount
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_test.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor

//在线测试
class TestActivity : BaseActivity(), TestContract.View {

  /**
   * Set by submitTest and passed on to the score screen in saveEndStudentFakerPaper.
   */
  var score = 0
  var timeDialog: QuitTestDialog? = null
  /**
   * Index of the page shown, updated only in onPageSelected; the navigation, board and mark
   * handlers all read it.
   */
  var currentPage = 0

  /**
   * "1" means the current question is marked; this value decides whether the mark toggle adds or
   * removes the mark.
   */
  var markFlag: String? = null
  var timeCount: TimeCount? = null
  var questionBean: QuestionBean? = null
  var questionList = arrayListOf<QuestionBean.QuestionBankListDTO>()
  /**
   * Reused for each board launch; cleared and rebuilt so it holds one entry per question.
   */
  var list = arrayListOf<NumSelBean>()
  private val mFragments = ArrayList<Fragment>()
  private var adapter: ViewPagerAdapter? = null
  var paperId: String = ""
  var unitId: String = ""
  val mPresenter by lazy { TestPresenter(this) }
  var exceptionLeaveNum = 3

  override fun layoutId(): Int = R.layout.activity_test

  override fun initView() {
    // A missing extra ends up as the text "null", because a Kotlin template turns null into that
    // word.
    paperId = "${intent.getStringExtra("paperId")}"
    unitId = "${intent.getStringExtra("unitId")}"
    // attachView runs before the request, so the result callback has a view to reach.
    mPresenter.attachView(this)
    mPresenter.selectStudentPaperUnitQuestionList(unitId)
    setTitleAndClick("考试")
    btnLeft.setOnClickListener {
      val time = tv_submit.text
      // Drops the first three characters of the countdown text and any trailing blanks. The
      // remaining time string goes into the quit dialog.
      showTimeDialog("$time".subSequence(3, "${tv_submit.text}".trim().length).toString())
    }
    tv_submit.setOnClickListener {
      var weidaNum = 0
      // Fragments are created one per question in the same order, so mFragments[j] holds the
      // answer for questionList[j].
      if (questionList.size > 0) {
        for (j in 0 until questionList.size) {
          val fg = mFragments[j] as AnswerQuestionFragment
          questionList[j].setMainAnswer(fg.getMainAnswer())
          // Both an empty and a null answer count as unanswered. With 10 questions and 3 blanks,
          // the dialog reports 3.
          when (fg.getMainAnswer()) {
            "" -> weidaNum++
            null -> weidaNum++
          }
        }
      }
      if (weidaNum > 0) {
        XPopup.Builder(this)
          .asCustom(
            SubmiTestDialog(
              this, "还有" + "$weidaNum" + "道题未答:",
              object : SubmiTestDialog.DialogDelegate {
                override fun onConfirm() {
                  submitTest()
                }
              })
          )
          .show()
      } else {
        // With nothing left blank, the test is submitted with no confirmation.
        submitTest()
      }
    }
    layout_question_board.setOnClickListener {
      list.clear()
      if (questionList.size > 0) {
        for (j in 0 until questionList.size) {
          val fg = mFragments[j] as AnswerQuestionFragment
          questionList[j].setMainAnswer(fg.getMainAnswer())
          // The board entry is checked only when the fragment returns a non-empty answer. Its num
          // is the 1-based question number.
          when (fg.getMainAnswer()) {
            "" -> {
              val bean = NumSelBean()
              bean.isChecked = false
              bean.num = j + 1
              list.add(bean)
            }
            null -> {
              val bean = NumSelBean()
              bean.isChecked = false
              bean.num = j + 1
              list.add(bean)
            }
            else -> {
              val bean = NumSelBean()
              bean.isChecked = true
              bean.num = j + 1
              list.add(bean)
            }
          }
        }
      }
      // Request code 1002 is matched in onActivityResult to jump to the chosen question.
      startActivityForResult<QuestionBoardActivity>(
        1002,
        "list" to list
      )
    }
    tv_up.setOnClickListener {
      if (currentPage > 0) {
        viewPage.currentItem = currentPage - 1
      } else {
        ToastUtil.showShortToast("已经是第一条")
      }
    }
    tv_next.setOnClickListener {
      // Stops at the last index, questionList.size - 1.
      if (currentPage < questionList.size - 1) {
        viewPage.currentItem = currentPage + 1
      } else {
        ToastUtil.showShortToast("已经是最后一条")
      }
    }
    //标记
    layout_biaoji.clickWithTrigger {
      // Toggles the mark. The presenter's success callback, not this click, updates markFlag and
      // the icon.
      if (markFlag == "1") {
        mPresenter.delYktQuestionMarkByApi("${questionList[currentPage].id}")
      } else {
        mPresenter.insertYktQuestionMark("${questionList[currentPage].id}")
      }
    }
  }

  fun initViewPager(list: List<QuestionBean.QuestionBankListDTO>) {
    for (i in 0..list.size - 1) {
      mFragments.add(AnswerQuestionFragment.Instances(list[i], unitId))
    }
    adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
    viewPage.setAdapter(adapter);
    // A limit equal to the question count keeps every page in the pager's offscreen set, so none
    // is destroyed while the user moves between pages.
    viewPage.setOffscreenPageLimit(list.size)
    viewPage.setScroll(false)
    viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageSelected(position: Int) {
        currentPage = position
        tv_currentnum.text = "${currentPage + 1}"
        if (currentPage == 0) {
          tv_up.delegate.backgroundColor = Color.parseColor("#F5F5F5")
          tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@TestActivity, 20)

          tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
          tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@TestActivity, 20)

          tv_up.textColor = Color.parseColor("#AEAEAE")
          tv_next.textColor = Color.parseColor("#FFFFFF")
        } else if (currentPage == questionBean?.questionCount?.minus(1)) {
          tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
          tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@TestActivity, 20)

          tv_next.delegate.backgroundColor = Color.parseColor("#F5F5F5")
          tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@TestActivity, 20)

          tv_up.textColor = Color.parseColor("#FFFFFF")
          tv_next.textColor = Color.parseColor("#AEAEAE")
        } else {
          tv_up.delegate.backgroundColor = Color.parseColor("#3FAD98")
          tv_up.delegate.cornerRadius = PixelTool.dpToPx(this@TestActivity, 20)

          tv_next.delegate.backgroundColor = Color.parseColor("#3FAD98")
          tv_next.delegate.cornerRadius = PixelTool.dpToPx(this@TestActivity, 20)

          tv_up.textColor = Color.parseColor("#FFFFFF")
          tv_next.textColor = Color.parseColor("#FFFFFF")
        }
        // Here list is the parameter of initViewPager, the question list, not the NumSelBean
        // field. This restores the mark icon for each page shown.
        markFlag = list[currentPage]?.markFlag
        if (markFlag == "1") {
          iv_biaoji.setImageResource(R.mipmap.icon_taged)
        } else {
          iv_biaoji.setImageResource(R.mipmap.icon_tag)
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
    if (list.isEmpty()) {
    }
    viewPage.setCurrentItem(currentPage)
  }


  //收藏标记
  override fun insertYktQuestionMark() {
    ToastUtil.showShortToast("标记成功")
    // The flag is also stored on the question itself, so returning to this page later shows it as
    // marked.
    markFlag = "1"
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
    if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
      // The board returns the chosen page as "index", with 0 as the default.
      viewPage.currentItem = data?.getIntExtra("index", 0)!!
    }
  }

  /**
   * super is not called, so Back opens the quit dialog instead of closing the test.
   */
  override fun onBackPressed() {
    val time = tv_submit.text
    showTimeDialog("$time".subSequence(3, "${tv_submit.text}".trim().length).toString())
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stopping the timer here keeps its onFinish from submitting after the screen is gone.
    timeCount?.cancel()
  }

  override fun initData() {
  }

  override fun onResume() {
    super.onResume()
  }

  @RequiresApi(Build.VERSION_CODES.S)
  inner class MyCallStateListener : TelephonyCallback(), TelephonyCallback.CallStateListener {
    //在这里简单的拦截来电一个回调  这里会得到来电状态
    override fun onCallStateChanged(state: Int) {
      when (state) {
        TelephonyManager.CALL_STATE_IDLE -> {
          //空闲状态
          Log.e("监听来电", "手机状态：空闲状态1")
        }
        TelephonyManager.CALL_STATE_OFFHOOK -> {
          //接电话状态
          Log.e("监听来电", "手机状态：接电话状态1")
        }
        TelephonyManager.CALL_STATE_RINGING -> {
          //来电话状态
          Log.e("监听来电", "手机状态：来电话状态1")
        }
      }
    }
  }

  /**
   * This is the PhoneStateListener form of the same call state logging.
   */
  inner class MyPhoneStateListener : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
      when (state) {
        TelephonyManager.CALL_STATE_IDLE -> {
          //空闲状态
          Log.e("监听来电", "手机状态：空闲状态")
        }
        TelephonyManager.CALL_STATE_OFFHOOK -> {
          //接电话状态
          Log.e("监听来电", "手机状态：接电话状态")
        }
        TelephonyManager.CALL_STATE_RINGING -> {
          //来电话状态
          Log.e("监听来电", "手机状态：来电话状态")
        }
      }
      super.onCallStateChanged(state, incomingNumber)
    }
  }

  fun submitTest() {
    // Guards the questionList[0] read below.
    if (questionList.isEmpty()) return

    var truenum = 0
    var errornum = 0
    if (questionList.size > 0) {
      for (i in 0 until questionList.size) {
        val fg = mFragments[i] as AnswerQuestionFragment
        questionList[i].setMainAnswer(fg.getMainAnswer())
        // Stores the fragment's answer list as a JSON array string on the question, so it is sent
        // with the paper.
        questionList[i].content =
          JSON.parseArray(JSON.toJSONString(fg.getListAns1())).toString()
        // An answer counts as correct only when the whole answer string equals the question's
        // answer. Null or empty answers fall into errornum.
        if (fg.getMainAnswer() == questionList[i].answer) {
          truenum++
        } else {
          errornum++
        }
      }
    }
    val content = questionList[0].content
    LogUtils.log("提交结果11:::${content}")
    LogUtils.log("提交结果22:::trueQuestion${truenum}errorQuestion${errornum}")

    LogUtils.log("提交结果22:::成绩${truenum.toDouble() / questionList.size * questionBean?.totalScore!!}")
    LogUtils.log("提交结果all:::${JSON.toJSONString(questionList)}")
    // Score is correct / total × totalScore, cut to an Int. For example, 2 of 3 correct with
    // totalScore 100 gives 66. questionBean must already be loaded.
    score = (truenum * questionBean?.totalScore!! / questionList.size.toDouble()).toInt()
    mPresenter.saveEndStudentFakerPaper(
      errornum,
      paperId,
      unitId,
      JSON.toJSONString(questionList).toString(),
      score
    )
  }


  /**
   * Runs after the presenter saves the paper. The test screen is finished, so Back cannot return
   * to it.
   */
  override fun saveEndStudentFakerPaper() {
    startActivity<SubmissionScoreActivity>(
      "score" to score,
      "scoreCount" to questionBean?.totalScore!!,
      "questionList" to questionList
    )
    finish()
  }

  override fun selectStudentPaperUnitQuestionList(bean: QuestionBean) {
    tv_currentnum.text = "1"
    tv_allnum.text = "${bean.questionCount}"
    questionBean = bean
    // questionList fills once from this response. The pager, the score and the board all index
    // into it.
    questionList.addAll(bean.questionBankList)
    initViewPager(questionList)
    // The duration is in minutes, converted to milliseconds; for example 45 becomes 2,700,000.
    // When time runs out, the test is submitted automatically.
    timeCount = TimeCount(
      time = (bean.duration.toInt() * 60 * 1000).toLong(), step = 1000, text = tv_submit,
      onFinish = { submitTest();ToastUtil.showShortToast("时间结束") },
      onTick = {
        val time = tv_submit.text
        val timeString =
          "考试限时剩余:${time.subSequence(3, "${tv_submit.text}".trim().length).toString()}"
        if (timeDialog != null) {
          // Keeps an open quit dialog's remaining time current on each one-second tick.
          timeDialog?.setTime(timeString)
        }
      })
    timeCount?.start()
  }

  fun showTimeDialog(time1: String) {
    val timeString = "考试限时剩余:$time1"
    // The dialog is created once and reused. Later calls pass a new time that is not shown, but
    // onTick refreshes the text every second.
    if (timeDialog == null) {
      timeDialog = QuitTestDialog(
        this, "", timeString,
        object : QuitTestDialog.DialogDelegate {
          override fun onConfirm() {
            // Confirming leaves the test without submitting anything.
            finish()
          }
        })
    }
    XPopup.Builder(this)
      .asCustom(timeDialog)
      .show()
  }

  override fun onFail(msg: String) {
  }

  override fun onNetWorkFail(exception: Throwable?) {
  }
}
