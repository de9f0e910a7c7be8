/*
 * Builds the favourites screen as three tabs, each a fragment in a ViewPager, with a
 * MagicIndicator tab strip above it. titleData and mFragments are filled in the same order, so
 * index i in each refers to the same tab. The navigator adapter reads titleData for the tab count
 * and labels, and ViewPagerHelper.bind keeps the strip and the pager in step. All setup happens in
 * initView.
 */
package com.evdafen.mouth.ui.mine.collect

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.mine.collect.chapter.CollectChapterFragment
import com.evdafen.mouth.ui.mine.collect.lesson.CollectLessonFragment
import com.evdafen.mouth.ui.mine.collect.news.CollectNewsFragment
import kotlinx.android.synthetic.main.activity_collect.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener

/**
 * 收藏
 */
class CollectActivity : BaseActivity() {
    /**
     * Tab labels. Their order must match mFragments, because the pager adapter and the navigator
     * both look them up by position.
     */
    private val titleData = ArrayList<String>()
    private var adapter: ViewPageAdapter? = null
    private var mFragments = ArrayList<Fragment>()


    override fun layoutId() = R.layout.activity_collect

    override fun initView() {
        setTitleAndClick("收藏")
        titleData.add("课程相关")
        titleData.add("考题相关")
        titleData.add("资讯相关")

        val collectLessonFragment = CollectLessonFragment()
        mFragments.add(collectLessonFragment)

        val collectChapterFragment =
            CollectChapterFragment()
        mFragments.add(collectChapterFragment)

        val collectNewsFragment =
            CollectNewsFragment()
        mFragments.add(collectNewsFragment)

        adapter =
            ViewPageAdapter(
                supportFragmentManager,
                mFragments,
                titleData
            )

        viewPage.adapter = adapter
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs never recreates one.
        viewPage.offscreenPageLimit = 2
        commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator!!.isAdjustMode = true

        val mCommonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {

            // The count comes from titleData, so a new tab needs both a title here and a matching
            // fragment in mFragments.
            override fun getCount(): Int {
                return titleData.size;
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY uses lineWidth instead of the title's width, so the underline is a
                // fixed 40dp line drawn 3dp above the bottom.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat() //指示器宽度
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat() //距离底部高度
                indicator.setColors(Color.parseColor("#3FAD98")) //颜色
                return indicator;
            }

            override fun getTitleView(context:Context, i: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                //这里自定义title
                commonPagerTitleView.setContentView(R.layout.item_fragment_content_top);
                val tv_title =
                    commonPagerTitleView.findViewById<View>(R.id.tv_name) as TextView
                // The navigator passes i as the tab position, from 0 to getCount() - 1.
                tv_title.text = titleData[i]
                tv_title.textSize = 16f
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            // A selected title gets the accent colour and fake bold, and a
                            // deselected one reverts to color_70 at normal weight. Both set 16sp,
                            // so tabs keep one size.
                            tv_title.setTextColor(resources.getColor(R.color.color_3fad98))
                            tv_title.paint.isFakeBoldText = true
                            tv_title.textSize = 16f
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tv_title.setTextColor(resources.getColor(R.color.color_70))
                            tv_title.paint.isFakeBoldText = false
                            tv_title.textSize = 16f
                        }

                        // onLeave and onEnter are empty, so nothing changes partway through a
                        // swipe and only the final selected or deselected style is applied.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            //离页
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            //进入页面
                        }
                    }

                //滚动到指定界面
                commonPagerTitleView.setOnClickListener {
                    // Clicking a title moves the pager, and the bind below carries that page
                    // change back to the strip.
                    viewPage.currentItem = i
                }

                return commonPagerTitleView
            }
        }

        commonNavigator?.adapter = mCommonNavigatorAdapter
        magicIndicator_s.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // underline and fires the title listeners.
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
    }

    /**
     * Nullable because it is only created inside initView, which runs after construction.
     */
    private var commonNavigator: CommonNavigator? = null

    override fun initData() {

    }


}
