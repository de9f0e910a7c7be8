/*
 * Shows a three-tab analysis of a finished exercise. The question list from the intent is split
 * into all questions, wrongly answered ones and marked ones, and each list goes to its own
 * fragment. A ViewPager pages through the fragments, and a MagicIndicator navigator draws the tab
 * titles and an underline. ViewPagerHelper links the pager and the indicator so swipes and taps
 * stay in step. Saved instance state is emptied, so the screen is always rebuilt from the intent.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.alltest.TimeExerciseAllTestFragment
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.tagtest.TimeExerciseTagTestFragment
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.wrongtest.TimeExerciseWrongTestFragment
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseQuestionBean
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

class TimeExerciseTestAnalysisActivity : BaseActivity() {
    private var adapter: ViewPageAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    /**
     * This list and mFragments are filled in the same order, so the title at index i labels the
     * fragment at index i. getCount below takes its size from this list.
     */
    private val titleData = ArrayList<String>()
    private var mFragments: java.util.ArrayList<Fragment> = java.util.ArrayList()
    var questionList = ArrayList<TimeExerciseQuestionBean>()

    override fun layoutId(): Int {
        return R.layout.activity_testanalysis
    }

    override fun initView() {
        // Any exception during setup is caught and printed, including a missing or wrongly typed
        // extra. The screen then keeps only what was built before the failure.
        try {
            questionList =
                intent.getSerializableExtra("questionList") as java.util.ArrayList<TimeExerciseQuestionBean>
            setTitleAndClick("试卷解析")

            titleData.add("全部题目")
            titleData.add("错题部分")
            titleData.add("我标记的")
            val timeExerciseAllTestFragment = TimeExerciseAllTestFragment.Instances(questionList)
            mFragments.add(timeExerciseAllTestFragment)

            //错题
            val questionErrorList = ArrayList<TimeExerciseQuestionBean>()
            // A question counts as wrong when mainAnswer and answer differ under Kotlin's
            // null-safe equality. Two nulls therefore count as a match and are left out.
            for (i in questionList.indices) {
                if (questionList[i].mainAnswer != questionList[i].answer) {
                    questionErrorList.add(questionList[i])
                }
            }
            LogUtils.log("questionErrorList:::" + questionErrorList.size)
            val timeExerciseWrongTestFragment =
                TimeExerciseWrongTestFragment.Instances(questionErrorList)
            mFragments.add(timeExerciseWrongTestFragment)

            //标记的
            val questionTagList = ArrayList<TimeExerciseQuestionBean>()
            for (i in questionList.indices) {
                // Only the exact string "1" counts as marked. Any other value, or null, leaves the
                // question out.
                if (questionList[i].markFlag == "1") { //标记
                    questionTagList.add(questionList[i])
                }
            }
            val timeExerciseTagTestFragment =
                TimeExerciseTagTestFragment.Instances(questionTagList)
            mFragments.add(timeExerciseTagTestFragment)

            adapter = ViewPageAdapter(supportFragmentManager, mFragments, titleData)
            viewPage.adapter = adapter
            // With three pages, a limit of 2 keeps every fragment alive on either side, so
            // switching tabs does not rebuild them.
            viewPage.offscreenPageLimit = 2

            commonNavigator = CommonNavigator(this)
            // Adjust mode makes the titles share the indicator's width instead of scrolling.
            commonNavigator!!.isAdjustMode = true

            val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titleData.size
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY keeps the line a fixed 40dp wide whatever the title width.
                    // yOffset raises it 3dp from the bottom.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                    indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                    val colors = intArrayOf(Color.parseColor("#3FAD98"))
                    indicator.setColors(*colors)
                    return indicator
                }

                // Each tab inflates its own title layout. The listener captures that tab's own
                // TextView, so selection changes restyle only this tab.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = CommonPagerTitleView(context)
                    simplePagerTitleView.setContentView(R.layout.item_fragment_content_top)
                    val tv_nameRadio =
                        simplePagerTitleView.findViewById<TextView>(com.evdafen.mouth.R.id.tv_name)
                    tv_nameRadio.text = titleData[index]
                    tv_nameRadio.textSize = 16f
                    simplePagerTitleView.onPagerTitleChangeListener =
                        object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            // onEnter and onLeave do nothing, so the colour switches at the moment
                            // of selection rather than blending during a swipe.
                            override fun onEnter(
                                index: Int,
                                totalCount: Int,
                                enterPercent: Float,
                                leftToRight: Boolean,
                            ) {
                            }

                            override fun onLeave(
                                index: Int,
                                totalCount: Int,
                                leavePercent: Float,
                                leftToRight: Boolean,
                            ) {
                            }

                            // The text size is set to 16 in both the selected and deselected
                            // states. Only the colour and the fake-bold weight change between
                            // tabs.
                            override fun onSelected(index: Int, totalCount: Int) {
                                tv_nameRadio.setTextColor(resources.getColor(R.color.color_3fad98))
                                tv_nameRadio.paint.isFakeBoldText = true
                                tv_nameRadio.textSize = 16f
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                tv_nameRadio.setTextColor(resources.getColor(R.color.color_70))
                                tv_nameRadio.paint.isFakeBoldText = false
                                tv_nameRadio.textSize = 16f
                            }
                        }
                    // Tapping a title moves the pager to that page. The bound indicator then
                    // follows and fires onSelected and onDeselected.
                    simplePagerTitleView.setOnClickListener { viewPage.currentItem = index }
                    return simplePagerTitleView
                }
            }
            commonNavigator!!.adapter = commonNavigatorAdapter
            magicIndicator_s.setNavigator(commonNavigator!!)
            // Binding forwards the pager's scroll and selection events to the indicator, so
            // swiping moves the underline too.
            ViewPagerHelper.bind(magicIndicator_s, viewPage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle,
    ) {
        // Clearing runs after super has written, so whatever super stored is discarded, including
        // fragment state. On recreation, initView builds everything again from the intent.
        super.onSaveInstanceState(outState, outPersistentState)
        outState.clear()
        outPersistentState.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Does the same for the single-bundle variant, so neither save path keeps state.
        outState.clear()
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    override fun initData() {
    }
}
