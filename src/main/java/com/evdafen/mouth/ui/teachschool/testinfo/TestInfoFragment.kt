/*
 * Hosts two statistics pages in a ViewPager under a MagicIndicator tab strip, and forwards a
 * search box's text to both pages. initView fills the titles and fragments in matching order and
 * attaches the pager adapter. It then builds a navigator whose title views switch pages when
 * clicked, and binds the indicator to the pager. Both child fragments are kept in fields so the
 * search watcher can call filterData on each of them. lazyLoad does nothing.
 */
package com.evdafen.mouth.ui.teachschool.testinfo

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics.TestInfoStatisticsFragment
import com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.WrongStatisticsFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TestInfoFragment: BaseKFragment() {
    private var adapter: ViewPageAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    /**
     * titleData and mFragments are parallel lists: entry i in each must describe the same page,
     * because the pager adapter and the tab titles are both looked up by position.
     */
    private val titleData: ArrayList<String> = ArrayList()
    private var mFragments: java.util.ArrayList<androidx.fragment.app.Fragment> = java.util.ArrayList()
     /**
      * Held as fields so that afterTextChanged can reach the live page instances.
      */
     var testInfoStatisticsFragment: TestInfoStatisticsFragment?=null
     var wrongStatisticsFragment: WrongStatisticsFragment?=null
    override fun getLayoutId(): Int {
        return R.layout.fragment_testinfo
    }

    override fun initView() {
        titleData.add("考试信息统计")
        titleData.add("易错题统计")
         testInfoStatisticsFragment= TestInfoStatisticsFragment()
        mFragments.add(testInfoStatisticsFragment!!)
         wrongStatisticsFragment= WrongStatisticsFragment()
        mFragments.add(wrongStatisticsFragment!!)
        adapter = ViewPageAdapter(childFragmentManager,mFragments,titleData)
        requireView().findViewById<ViewPager>(R.id.viewPage).adapter = adapter
        // With only two pages, this keeps the off-screen page's fragment alive, so it is not
        // destroyed when the user switches tabs.
        requireView().findViewById<ViewPager>(R.id.viewPage).offscreenPageLimit = 2
        commonNavigator = CommonNavigator(activity)
        // With adjust mode off, each title keeps its natural width instead of sharing the bar
        // evenly.
        commonNavigator!!.isAdjustMode = false
        val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count follows titleData, so it matches the pager only while both lists
                // have the same length.
                return titleData.size
            }
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = TriangularPagerIndicator(context)
                indicator.isReverse = true
                val dp10: Float = context.resources.getDimension(R.dimen.dp10)
                val dp40: Float = context.resources.getDimension(R.dimen.dp40)
                // A line height of 0 hides the base line, so only the triangle is drawn. The
                // triangle is offset vertically by the dp40 dimension, and its height is the dp10
                // dimension truncated to an int.
                indicator.lineHeight=0
                Log.e("lineHeight","lineHeight:${indicator.lineHeight}"+"height:${dp40}")
                indicator.yOffset =dp40
                indicator.triangleHeight = dp10.toInt()
                indicator.lineColor =Color.parseColor("#3FAD98")
                return indicator
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.item_fragment_content_top)
                val tvName: TextView? = commonPagerTitleView.findViewById(R.id.tv_name)
                // The !! throws if item_fragment_content_top has no tv_name view.
                tvName!!.text = titleData[index]
                tvName.textSize =16F
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selection is shown only by colour and fake bold. The size is reset to 16 in
                    // both states, so the tab width does not change. onEnter and onLeave are
                    // empty, so nothing changes during a swipe.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvName!!.setTextColor(resources.getColor(R.color.color_3fad98))
                        tvName!!.paint.isFakeBoldText = true
                        tvName.textSize =16F
                    }
                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvName!!.setTextColor(resources.getColor(R.color.color_70))
                        tvName!!.paint.isFakeBoldText = false
                        tvName.textSize =16F
                    }
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                }
                // index is this title's position, so a tap jumps straight to the matching page,
                // and the indicator follows through the binding below.
                commonPagerTitleView.setOnClickListener { requireView().findViewById<ViewPager>(R.id.viewPage).currentItem = index }
                return commonPagerTitleView
            }
        }
        commonNavigator?.adapter = commonNavigatorAdapter
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator_s).navigator = commonNavigator
        // bind forwards the pager's scroll and selection events to the indicator, and those events
        // drive onSelected and onDeselected above.
        ViewPagerHelper.bind(requireView().findViewById(R.id.magicIndicator_s), requireView().findViewById<ViewPager>(R.id.viewPage))
        requireView().findViewById<EditText>(R.id.edit_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // Every edit passes the trimmed text to both pages, including the hidden one, so
                // both pages stay filtered by the same query. The ?. calls skip any page field
                // that is null.
                testInfoStatisticsFragment?.filterData(s.toString().trim())
                wrongStatisticsFragment?.filterData(s.toString().trim())
            }
        })
    }

    override fun lazyLoad() {
    }
}
