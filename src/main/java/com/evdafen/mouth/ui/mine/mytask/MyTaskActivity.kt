/*
 * Builds the my-homework screen: three tabs, 待完成, 待批改 and 已完成, each backed by its own fragment in
 * a ViewPager, with a MagicIndicator tab strip above it. titleData and mFragments are filled in
 * the same order, so index i names and shows the same page, and both lists go to ViewPageAdapter.
 * The CommonNavigator adapter reads titleData for its count and labels, restyles a label when it
 * is selected or left, and turns a tab click into a page change. ViewPagerHelper.bind then feeds
 * the pager's scrolling back into the strip so it follows swipes.
 */
package com.evdafen.mouth.ui.mine.mytask

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.mine.mytask.completed.CompletedFragment
import com.evdafen.mouth.ui.mine.mytask.tobecompleted.ToBeCompletedFragment
import com.evdafen.mouth.ui.mine.mytask.tobecorrected.ToBeCorrectedFragment
import kotlinx.android.synthetic.main.activity_mytask.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 我的-作业
 */
class MyTaskActivity : BaseActivity() {

    private var commonNavigator: CommonNavigator? = null
    private val titleData = ArrayList<String>()
    private var mFragments = ArrayList<Fragment>()
    private var adapter: ViewPageAdapter? = null


    override fun layoutId(): Int {
        return R.layout.activity_mytask
    }

    override fun initView() {
        setTitleAndClick("我的作业")
        //title data
        titleData.add("待完成")
        titleData.add("待批改")
        titleData.add("已完成")
        mFragments.add(ToBeCompletedFragment())
        mFragments.add(ToBeCorrectedFragment())
        mFragments.add(CompletedFragment())

        adapter = ViewPageAdapter(supportFragmentManager, mFragments, titleData)
        viewPage.adapter = adapter

        // Keeps one page on each side of the current one alive, so with three tabs the middle tab
        // holds both of its neighbours.
        viewPage.offscreenPageLimit=1
        commonNavigator = CommonNavigator(this).apply {
            // Adjust mode spreads the three titles across the strip's width instead of letting the
            // strip scroll.
            isAdjustMode = true
        }

        commonNavigator?.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titleData.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                commonPagerTitleView.setContentView(R.layout.item_fragment_content_top)
                val tv_name = commonPagerTitleView.findViewById<TextView>(R.id.tv_name)
                tv_name.text = titleData[index]
                tv_name.textSize = 16f
                // Selected titles turn color_3fad98 and fake-bold, and deselected ones turn
                // color_70 and regular. The size stays 16sp in both cases, and the swipe-progress
                // callbacks do nothing.
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        tv_name.setTextColor(resources.getColor(R.color.color_3fad98))
                        tv_name.getPaint().setFakeBoldText(true)
                        tv_name.textSize = 16f
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv_name.setTextColor(resources.getColor(R.color.color_70))
                        tv_name.getPaint().setFakeBoldText(false)
                        tv_name.textSize = 16f
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                commonPagerTitleView.setOnClickListener {
                    // index is the tab's position, which matches the fragment at the same position
                    // in mFragments.
                    viewPage.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the underline at the fixed lineWidth of 40dp, converted
                    // to pixels, rather than at the title's width, and offsets it vertically by
                    // 3dp.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                    yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                    setColors(Color.parseColor("#3FAD98"))
                }
                return indicator
            }
        }
        magicIndicator_s.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
    }

    override fun initData() {

    }

}
