/*
 * Runs a level test: at start it asks the presenter for the question list, and when the view
 * callback delivers it, builds one WaterLevelTestFragment per question in a ViewPager, paged by
 * the previous and next buttons or by a jump chosen on QuestionBoardActivity. questionList and
 * mFragments are filled from the same list, so index i in one matches index i in the other, and
 * both submit and the question board rely on that to read each fragment's answer. Marking and
 * unmarking go through the presenter, whose callbacks update markFlag and the shared bean.
 * Submitting sends the right and total counts, and the result opens WaterLevelActivity.
 */
package com.evdafen.mouth.ui.mine.waterlevel

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.NumSelBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.QuestionBoardActivity
import com.evdafen.mouth.ui.xpdialog.QuitTest1Dialog
import com.evdafen.mouth.utils.PixelTool
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_water_level_test.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 水平等级考试
 */
class WaterLevelTestActivity : BaseActivity(),WaterLevelTestContract.View {
    val mPresenter by lazy { WaterLevelTestPresenter(this) }

    
    /**
     * Index of the page shown, kept in step by the page listener; the nav buttons, the mark toggle
     * and the mark callbacks all index questionList with it.
     */
    var currentPage = 0

    private var adapter: ViewPagerAdapter? = null

    /**
     * One fragment per question, in questionList order; cast back to WaterLevelTestFragment to
     * read answers.
     */
    private var mFragments = ArrayList<Fragment>()

    var questionList = ArrayList<WaterLevelTestBean>()
    var questionBean: QuestionBean? = null

    /**
     * Answered-state entries for the question board, rebuilt each time the board opens; the page
     * listener's list is initViewPager's parameter of the same name, not this field.
     */
    var list = ArrayList<NumSelBean>()

    /**
     * Mark state of the current question: "1" means marked, anything else (null or "0") is treated
     * as unmarked.
     */
    var markFlag: String?= null

    private val MY_REQUEST_CODE = 1002
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MY_REQUEST_CODE -> if (resultCode == RESULT_OK) {
                // The board returns the chosen page under "index", defaulting to 0 if absent;
                // changing currentItem fires onPageSelected, which restyles the buttons and mark
                // icon.
                val anInt = data?.getIntExtra("index", 0)!!
                viewPage.currentItem =
                    anInt
            }
        }
    }

    fun initViewPager(list: List<WaterLevelTestBean>){
        for (i in 0..list.size - 1) {
            val mFragment: WaterLevelTestFragment = WaterLevelTestFragment.Instances(list[i])

            mFragments.add(mFragment)
        }
        //初始化并设置适配器ViewPagerAdapter和ViewPager
        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = adapter
        // Retains every page so no question fragment is torn down while the user is elsewhere,
        // since submit reads answers from all of them.
        viewPage.setOffscreenPageLimit(list.size)
        viewPage.setScroll(false)
        // The also block calls onPageSelected once for the first page, because adding a listener
        // does not report the page already shown.
        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                tv_currentnum.text = "${currentPage +1}"
                // On page 0 the previous button is greyed, on the last page the next one is; with
                // a single question the first branch wins, so only previous is greyed.
                if (currentPage == 0) {
                    tv_up.delegate.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    tv_up.delegate.setCornerRadius(PixelTool.dpToPx(this@WaterLevelTestActivity, 20))
                    tv_next.delegate.setBackgroundColor(Color.parseColor("#3FAD98"));
                    tv_next.delegate.setCornerRadius(PixelTool.dpToPx(this@WaterLevelTestActivity, 20))
                    tv_up.setTextColor(Color.parseColor("#AEAEAE"))
                    tv_next.setTextColor(Color.parseColor("#FFFFFF"))
                } else if (currentPage == questionList.size - 1) {
                    tv_up.delegate.setBackgroundColor(Color.parseColor("#3FAD98"));
                    tv_up.delegate.setCornerRadius(PixelTool.dpToPx(this@WaterLevelTestActivity, 20))
                    tv_next.delegate.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    tv_next.delegate.setCornerRadius(PixelTool.dpToPx(this@WaterLevelTestActivity, 20))
                    tv_up.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_next.setTextColor(Color.parseColor("#AEAEAE"))
                } else {
                    tv_up.delegate.setBackgroundColor(Color.parseColor("#3FAD98"));
                    tv_up.delegate.setCornerRadius(PixelTool.dpToPx(this@WaterLevelTestActivity, 20))
                    tv_next.delegate.setBackgroundColor(Color.parseColor("#3FAD98"));
                    tv_next.delegate.setCornerRadius(PixelTool.dpToPx(this@WaterLevelTestActivity, 20))
                    tv_up.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_next.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // Reads the WaterLevelTestBean parameter, whose elements are the same objects as
                // in questionList, so marks set by the callbacks show when a page is revisited.
                markFlag = list[currentPage]?.markFlag
                if (markFlag == "1") {
                    iv_biaoji.setImageResource(R.mipmap.icon_taged)
                } else {
                    iv_biaoji.setImageResource(R.mipmap.icon_tag)
                }
            }
        }.also { if (list.isNotEmpty()) it.onPageSelected(currentPage) })
        if(list.isEmpty()){

        }
        viewPage.setCurrentItem(currentPage)
    }

    override fun layoutId(): Int {
        return R.layout.activity_water_level_test
    }

    override fun initData() {}
    /**
     * Back and the title bar's left button show the same quit dialog; the test closes only on
     * confirm.
     */
    override fun onBackPressed() {
        XPopup.Builder(this).asCustom(
            QuitTest1Dialog(this, object : QuitTest1Dialog.DialogDelegate {
                override fun onConfirm() {
                    finish()
                }
            })).show()
    }

    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.selectGradeEvaluationQuestionList()


        setTitleAndClick("水平等级测试")
        btnLeft.setOnClickListener {
            XPopup.Builder(this).asCustom(
                QuitTest1Dialog(this, object : QuitTest1Dialog.DialogDelegate {
                    override fun onConfirm() {
                       finish()
                    }
                })
            ).show()
        }
        tv_submit.setOnClickListener{
            val size = questionList.size
            var count = 0
            if (size > 0) {
                for (i in 0 until size) {
                    // Relies on mFragments[i] holding question i.
                    val fragmentItem: WaterLevelTestFragment = mFragments[i] as WaterLevelTestFragment
                    questionList[i].mainAnswer = fragmentItem.mainAnswer
                    // Round-trips listAns1 through fastjson to store the fragment's options as a
                    // JSON array string.
                    questionList[i].content = JSON.parseArray(JSON.toJSONString(fragmentItem.listAns1)).toString()
                    // Example: 10 questions with 7 answers equal to their answer field gives
                    // getGradeEvaluation(7, 10).
                    if (fragmentItem.mainAnswer == questionList[i].answer) {
                        count++
                    }
                }
            }
            mPresenter.getGradeEvaluation(count,questionList.size)
        }
        layout_question_board.setOnClickListener {
            // Cleared first so repeated opens don't append duplicate entries.
            list.clear()
            val size = questionList.size
            if (size > 0) {
                for (i in 0 until size) {
                    val fragmentItem: WaterLevelTestFragment =
                        mFragments[i] as WaterLevelTestFragment
                    questionList[i].mainAnswer = fragmentItem.mainAnswer
                    val mainAnswer = questionList[i].mainAnswer
                    // Example: if only question 3 has no answer, its entry is num 3 with isChecked
                    // false and every other entry is checked.
                    if (mainAnswer == null || mainAnswer.isEmpty()) {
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
            startActivityForResult<QuestionBoardActivity>(MY_REQUEST_CODE,"list" to list)
        }

        tv_up.setOnClickListener {
            if (currentPage > 0) {
                viewPage.currentItem = currentPage - 1
            } else {
                ToastUtil.showShortToast("已经是第一条")
            }
        }
        tv_next.setOnClickListener {
            // With no questions, size - 1 is -1, so next only shows the toast.
            if (currentPage < questionList.size - 1) {
                viewPage.currentItem = currentPage + 1
            } else {
                ToastUtil.showShortToast("已经是最后一条")
            }
        }
        /** 标记 取消标记 */
        layout_biaoji.clickWithTrigger {
            // Avoids indexing questionList with currentPage before the list has loaded.
            if (questionList.isEmpty()) return@clickWithTrigger
            if (markFlag == "1") {
                mPresenter.delYktQuestionMarkByApi(questionList[currentPage]?.questionId.toString())
            } else {
                mPresenter.insertYktQuestionMark(questionList[currentPage]?.questionId.toString())
            }
        }
    }

    override fun getGradeEvaluation(bean: GradeEvaluationBean) {
       startActivity<WaterLevelActivity>("bean" to bean)
        // Finishing keeps back from returning to the finished test.
        finish()
    }

    override fun insertYktQuestionMark() {
        ToastUtil.showShortToast("标记成功")
        // Written to both the field and the bean, so the icon is right when the page is left and
        // revisited.
        markFlag ="1"
        questionList[currentPage]?.markFlag = markFlag
        iv_biaoji.setImageResource(R.mipmap.icon_taged)
    }

    override fun delYktQuestionMarkByApi() {
        ToastUtil.showShortToast("取消标记成功")
        markFlag ="0"
        questionList[currentPage]?.markFlag = markFlag
        iv_biaoji.setImageResource(R.mipmap.icon_tag)
    }

    /**
     * Appends rather than replaces; initViewPager appends the same number of fragments, keeping
     * both lists aligned.
     */
    override fun selectGradeEvaluationQuestionList(list: List<WaterLevelTestBean>) {
        tv_currentnum.text = "1"
        tv_allnum.text =list.size.toString()
        questionList.addAll(list)
        initViewPager(list)
    }
    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun onFail(msg: String) {
    }
}
