/*
 * Builds a three-page tab screen. A ViewPager holds three child fragments, and a MagicIndicator
 * title strip with a triangular marker follows the pager. initView fills titleData and mFragments
 * in the same order, so index i in each list describes the same page; both the pager adapter and
 * the navigator adapter read these lists by position. ViewPagerHelper.bind passes pager scroll and
 * selection to the indicator, and each title's click sets the pager's current item, so the pager
 * and strip stay in step both ways.
 */
package com.evdafen.mouth.ui.onlinetest

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.onlinetest.mockexam.MockExamFragment
import com.evdafen.mouth.ui.onlinetest.questionanalysis.QuestionAnalysisFragment
import com.evdafen.mouth.ui.onlinetest.timeexercise.TimeExerciseFragment
import kotlinx.android.synthetic.main.fragment_onlinetest.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener

class OnlineTestFragment:BaseKFragment() {
    private var commonNavigator: CommonNavigator? = null
    /**
     * Tab labels, read by position by both ViewPageAdapter and the navigator adapter, so their
     * order must match mFragments.
     */
    private val titleData = ArrayList<String>()
    private var adapter: ViewPageAdapter? = null
    private var mFragments = ArrayList<Fragment>()
    override fun initView() {
        titleData.add("历年真题解析")
        titleData.add("碎片时间练习题")
        titleData.add("模拟考试")
        val  questionAnalysisFragment=QuestionAnalysisFragment()
        mFragments.add(questionAnalysisFragment)
        val  timeExerciseFragment=TimeExerciseFragment()
        mFragments.add(timeExerciseFragment)
        val  mockExamFragment=MockExamFragment()
        mFragments.add(mockExamFragment)
        // childFragmentManager is used because the pages are nested inside this fragment, not the
        // activity.
        adapter = ViewPageAdapter(childFragmentManager, mFragments, titleData)
        viewPage.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any position: from page 0,
        // pages 1 and 2 are both within reach.
        viewPage.offscreenPageLimit = 2
        commonNavigator = CommonNavigator(activity)
        // With adjust mode off, each title keeps its own width instead of being stretched to share
        // the strip equally.
        commonNavigator?.isAdjustMode = false
        val commonNavAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            // The tab count comes from titleData, so adding a page needs both a title and a
            // fragment.
            override fun getCount(): Int {
                return titleData.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = TriangularPagerIndicator(context)
                indicator.setReverse(true)
                // getDimension returns pixels already scaled for density; triangleHeight takes an
                // Int, so the fractional part of dp10 is truncated.
                val lineHeight = context.resources.getDimension(R.dimen.dp10)
                val height = context.resources.getDimension(R.dimen.dp40)
                indicator.lineHeight = 0
                Log.e("lineHeight", "lineHeight:" + indicator.lineHeight+"height:"+height)
                indicator.yOffset = height
                indicator.triangleHeight = lineHeight.toInt()
                indicator.setLineColor(Color.parseColor("#3FAD98"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView: CommonPagerTitleView = CommonPagerTitleView(context)
                // Each title inflates its own item layout; tv_name inside it holds the label text.
                titleView.setContentView(R.layout.item_fragment_content_top)
                val titleText: TextView =
                    titleView.findViewById<View>(com.evdafen.mouth.R.id.tv_name) as TextView
                titleText.text = titleData?.get(index)
                titleText.textSize = 16f
                // Selection changes only the colour and fake-bold weight. The size is 16f in both
                // states, so the text size does not change on selection.
                titleView.setOnPagerTitleChangeListener(object : OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(resources.getColor(R.color.color_3fad98))
                        titleText.paint.setFakeBoldText(true)
                        titleText.textSize = 16f

                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(resources.getColor(R.color.color_70))
                        titleText.paint.setFakeBoldText(false)
                        titleText.textSize = 16f
                    }

                    // onLeave and onEnter are empty, so nothing animates during a swipe; the style
                    // flips only when onSelected or onDeselected fire.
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
                })
                // The click captures this title's index and moves the pager there; the bound
                // helper then reports the new page back to the indicator.
                titleView.setOnClickListener(View.OnClickListener { v ->
                    viewPage.currentItem = index;
                })
                return titleView
            }
        }
        // The navigator gets its adapter before being set on the indicator, and the pager binding
        // is done last.
        commonNavigator?.adapter = commonNavAdapter
        magicIndicator_s.setNavigator(commonNavigator)
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_onlinetest
    }

    override fun lazyLoad() {

    }
}
