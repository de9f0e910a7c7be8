/*
 * Builds a three-tab review of a test's questions. The tabs show the full list from the intent,
 * the questions whose mainAnswer differs from answer, and the questions whose markFlag is "1".
 * Each list goes to its own fragment. The fragments and titles feed a ViewPageAdapter on viewPage,
 * and a CommonNavigator draws the matching tab titles in magicIndicator_s. ViewPagerHelper keeps
 * the titles in step with the pager. Saved instance state is cleared on every save, so nothing
 * saved is restored.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore.analysis

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.alltest.AllTestFragment
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.tagtest.TagTestFragment
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.wrongtest.WrongTestFragment
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean
import com.evdafen.mouth.utils.LogUtils

import kotlinx.android.synthetic.main.activity_testanalysis.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TestAnalysisActivity : BaseActivity() {

    /**
     * Created in initView and handed to magicIndicator_s; it stays null until then.
     */
    private var commonNavigator : CommonNavigator? =null
    private var adapter: ViewPageAdapter? = null

    /**
     * Tab titles, kept in the same order and length as mFragments, because tab index i shows page
     * i.
     */
    private val titleData = ArrayList<String>()
    var questionList : ArrayList<QuestionBean.QuestionBankListDTO> = arrayListOf()

    private var mFragments = java.util.ArrayList<Fragment>()


    override fun layoutId() : Int = R.layout.activity_testanalysis

    override fun initView() {

        // Every setup step, from reading the intent to binding the indicator, sits in this one
        // try. A failure at any step, such as a missing extra making the cast throw, skips all
        // later steps and only prints the stack trace.
        try {
            questionList = intent.getSerializableExtra("questionList") as ArrayList<QuestionBean.QuestionBankListDTO>

            setTitleAndClick("试卷解析")
            titleData.add("全部题目")
            titleData.add("错题部分")
            titleData.add("我标记的")

            var allTestFragment = AllTestFragment.Instances(questionList)
            mFragments.add(allTestFragment)

            // Kotlin's != calls equals, so a question whose mainAnswer and answer are both null is
            // not counted as wrong.
            var questionErrorList = arrayListOf<QuestionBean.QuestionBankListDTO>()
            // The filtered lists hold the same question objects as questionList, not copies.
            questionList.forEach {
                if (it.mainAnswer != it.answer){
                    questionErrorList.add(it)
                }

            }

            LogUtils.log("questionErrorList:::"+questionErrorList.size)
            var wrongTestFragment = WrongTestFragment.Instances(questionErrorList)
            mFragments.add(wrongTestFragment)

            // Only the exact string "1" marks a question; any other value, including null, leaves
            // it out.
            var questionMarkList = arrayListOf<QuestionBean.QuestionBankListDTO>()
            questionList.forEach {
                if (it.markFlag == "1"){
                    questionMarkList.add(it)
                }
            }

            var tagTestFragment = TagTestFragment.Instances(questionMarkList)
            mFragments.add(tagTestFragment)


            adapter = ViewPageAdapter(supportFragmentManager, mFragments, titleData)
            viewPage.adapter = adapter!!
            // With three pages, a limit of 2 keeps both other pages alive whichever tab is
            // showing, so switching tabs never tears a fragment down.
            viewPage.offscreenPageLimit = 2
            commonNavigator = CommonNavigator(this)
            // Adjust mode spreads the titles evenly across the navigator's width instead of
            // letting them scroll.
            commonNavigator?.isAdjustMode = true

            val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titleData.size
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at the fixed lineWidth set next (40dp), not at
                    // the title's width.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                    indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                    indicator.setColors(Color.parseColor("#3FAD98"))

                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    commonPagerTitleView.setContentView(R.layout.item_fragment_content_top)
                    val tvNmae = commonPagerTitleView.findViewById<TextView>(R.id.tv_name)
                    tvNmae.text = titleData[index]
                    tvNmae.textSize = 16f


                    // Selection only changes colour and boldness: the selected tab gets
                    // color_3fad98 in bold, the others color_70 in regular weight, and the size
                    // stays 16 in both states. onLeave and onEnter are empty, so there is no
                    // animated transition between tabs.
                    commonPagerTitleView.onPagerTitleChangeListener = object :
                        CommonPagerTitleView.OnPagerTitleChangeListener {

                        override fun onSelected(index: Int, totalCount: Int) {
                            tvNmae.setTextColor(resources.getColor(R.color.color_3fad98))
                            tvNmae.paint.isFakeBoldText = true
                            tvNmae.textSize = 16f

                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvNmae.setTextColor(resources.getColor(R.color.color_70))
                            tvNmae.paint.isFakeBoldText = false
                            tvNmae.textSize = 16f

                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                    // A title click moves the pager. The resulting page change reaches the
                    // navigator through ViewPagerHelper.bind, which then calls onSelected and
                    // onDeselected.
                    commonPagerTitleView.setOnClickListener {
                        viewPage.currentItem = index
                    }
                    return commonPagerTitleView
                }
            }
            commonNavigator?.adapter = commonNavigatorAdapter
            magicIndicator_s.navigator = commonNavigator
            // bind forwards the pager's scroll and page-selection events to magicIndicator_s, so
            // the titles follow swipes as well as clicks.
            ViewPagerHelper.bind(magicIndicator_s, viewPage)

        }catch (e : Exception){
            e.printStackTrace()
        }

    }


    override fun initData() {
        
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Clearing after super drops whatever the activity and its fragments just saved, so no
        // saved state is restored when the activity is recreated.
        outState.clear()
        outPersistentState.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The single-bundle overload clears its state the same way, so both save paths behave
        // alike.
        outState.clear()
    }



}
