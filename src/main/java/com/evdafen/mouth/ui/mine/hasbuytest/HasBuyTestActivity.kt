/*
 * Hosts three purchased-test tabs in a ViewPager with a MagicIndicator title strip above it.
 * initView fills titleData and mFragments in matching order: 0 is HasBuyQuestionAnalysisFragment,
 * 1 is HasBuyTimeExerciseFragment and 2 is HasBuyMockExamFragment. Both lists then go to
 * ViewPageAdapter. The CommonNavigator adapter builds a triangle indicator and one title view per
 * titleData entry, and ViewPagerHelper.bind keeps the strip and pager in step. All setup happens
 * in initView, while initData does nothing.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import kotlinx.android.synthetic.main.activity_hasbuytest.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HasBuyTestActivity : BaseActivity() {

    private val titleData = arrayListOf<String>()
    private var commonNavigator: CommonNavigator? = null
    private var mFragments: ArrayList<Fragment> = ArrayList()
    private var adapter: ViewPageAdapter? = null

    override fun layoutId(): Int {
        return R.layout.activity_hasbuytest
    }

    override fun initView() {
        setTitleAndClick("已购买的试题")
        titleData.add("历年真题解析")
        titleData.add("碎片时间练习题")
        titleData.add("模拟考试")
        mFragments.add(HasBuyQuestionAnalysisFragment())
        mFragments.add(HasBuyTimeExerciseFragment())
        mFragments.add(HasBuyMockExamFragment())
        // titleData and mFragments must keep the same length and order, since getCount below reads
        // titleData.size while the pages come from mFragments.
        adapter = ViewPageAdapter(supportFragmentManager, mFragments, titleData) //fragment视图适配器
        viewPage.adapter = adapter
        // With a limit of 1 the pager keeps pages within one position of the current one. On tab 1
        // all three stay, while on tab 0 tab 2 falls outside that range.
        viewPage.offscreenPageLimit = 1
        commonNavigator = CommonNavigator(this).apply {
            // With adjust mode off, each title keeps its own width instead of the strip's width
            // being split evenly among them.
            isAdjustMode = false
        }
        val commNavAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleData.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = TriangularPagerIndicator(context)
                // The triangle is drawn reversed, and lineHeight 0 leaves no base line. yOffset
                // comes from the dp40 dimension and triangleHeight from dp10, truncated to Int.
                indicator.isReverse = true
                val circleWidth = context.resources.getDimension(R.dimen.dp10)
                val height = context.resources.getDimension(R.dimen.dp40)

                indicator.lineHeight = 0
                Log.e("lineHeight", "lineHeight:" + indicator.lineHeight + "height:" + height)
                indicator.yOffset = height
                indicator.triangleHeight = circleWidth.toInt()
                indicator.lineColor = Color.parseColor("#3FAD98")
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val mCommonPagerTitleView = CommonPagerTitleView(context)
                mCommonPagerTitleView.setContentView(R.layout.item_fragment_content_top)
                val tvName = mCommonPagerTitleView.findViewById<TextView>(R.id.tv_name)
                tvName.text = titleData[index]
                tvName.textSize =16f
                // Only colour and fake bold differ between selected and deselected, and size is
                // set to 16 in both so tabs keep their size. With onEnter and onLeave empty, the
                // switch happens at selection with no blending during a swipe.
                mCommonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvName.setTextColor(resources.getColor(R.color.color_3fad98))
                            tvName.paint.isFakeBoldText = true
                            tvName.textSize =16f
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvName.setTextColor(resources.getColor(R.color.color_70))
                            tvName.paint.isFakeBoldText = false
                            tvName.textSize =16f
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                        }
                    }
                // Tapping a title moves the pager, and the bind below feeds the page change back
                // to the strip.
                mCommonPagerTitleView.setOnClickListener {
                    viewPage.currentItem = index
                }
                return mCommonPagerTitleView
            }
        }
        commonNavigator?.adapter = commNavAdapter
        magicIndicator_s.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
    }

    override fun initData() {
    }
}
