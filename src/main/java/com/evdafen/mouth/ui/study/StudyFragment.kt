/*
 * Builds a two-tab study screen. A ViewPager holds a collect page and a buy page, and a
 * MagicIndicator strip above it shows the matching titles. initView fills titleData and mFragments
 * in the same order, because the pager adapter and the navigator adapter both read them by index.
 * ViewPagerHelper.bind then keeps page swipes and tab selection in step. lazyLoad does nothing
 * here.
 */
package com.evdafen.mouth.ui.study

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.study.buy.StudyBuyFragment
import com.evdafen.mouth.ui.study.collect.StudyCollectFragment
import kotlinx.android.synthetic.main.fragment_study.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class StudyFragment : BaseKFragment() {

    /**
     * Pages in tab order; the page at index i belongs to the title at titleData[i].
     */
    private var mFragments: ArrayList<Fragment> = ArrayList()
    private val titleData: ArrayList<String> = ArrayList()

    private var adapter: ViewPageAdapter? = null
    private var commonNavigator: CommonNavigator? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_study
    }

    override fun initView() {
        // Titles must follow the same order as the fragments added below, because both adapters
        // look them up by the same index.
        titleData.add("已收藏")
        titleData.add("已购买")
        var studyCollectFragment = StudyCollectFragment()
        mFragments.add(studyCollectFragment)
        var studyBuyFragment = StudyBuyFragment()
        mFragments.add(studyBuyFragment)
        adapter = ViewPageAdapter(childFragmentManager, mFragments, titleData)
        viewPage.adapter =adapter
        // A limit of 2 keeps both pages alive off screen, so switching tabs does not rebuild
        // either fragment.
        viewPage.offscreenPageLimit = 2
        commonNavigator = CommonNavigator(activity)
        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator!!.setAdjustMode(true)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleData.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Only a triangle is drawn. lineHeight 0 hides the base line, isReverse reverses
                // the triangle's orientation, and a yOffset of dp40 lifts it away from the bottom
                // edge.
                val indicator = TriangularPagerIndicator(context)
                    indicator.isReverse = true
                val indicatorHeight = context.resources.getDimension(R.dimen.dp10)
                val height = context.resources.getDimension(R.dimen.dp40)
                indicator.lineHeight = 0//指示器高度
                Log.e("lineHeight", "lineHeight:${indicator.lineHeight}"+ "height:$height")
                    indicator.yOffset = height//指示器距离底部高度
                    indicator.triangleHeight = indicatorHeight.toInt()
                    indicator.lineColor = Color.parseColor("#3FAD98")//指示器颜色
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = CommonPagerTitleView(context)
                simplePagerTitleView.setContentView(R.layout.item_fragment_content_top)
                val tvName1 = simplePagerTitleView.findViewById<TextView>(R.id.tv_name)
                // Each tab inflates its own layout and keeps its own TextView, which the listener
                // below restyles when selection changes.
                tvName1.text = titleData[index]
                tvName1.textSize = 16f
                simplePagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selection changes only the colour and the bold setting. The size stays 16 in
                    // both states, so the tab width does not shift.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvName1.setTextColor(resources.getColor(R.color.color_3fad98))
                        tvName1!!.paint.isFakeBoldText = true
                        tvName1.setTextSize(16f)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvName1.setTextColor(resources.getColor(R.color.color_70))
                        tvName1.paint.isFakeBoldText = false
                        tvName1.setTextSize(16f)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }

                // Tapping a title moves the pager, and the bound helper reports the new page back
                // to the navigator.
                simplePagerTitleView.setOnClickListener { viewPage.currentItem = index }
                return simplePagerTitleView
            }
        }

        magicIndicator_s.navigator = commonNavigator
        // The helper forwards the pager's scroll and selection events to the indicator, which in
        // turn drives onSelected and onDeselected above.
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
    }

    /**
     * Empty: this fragment loads no data itself.
     */
    override fun lazyLoad() {

    }


}
