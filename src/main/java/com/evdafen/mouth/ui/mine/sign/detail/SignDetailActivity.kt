/*
 * Builds a points-detail screen with two tabs, sign-in records and spending records, each shown as
 * a fragment in a ViewPager. initView fills titleData and mFragments in matching order and hands
 * both to ViewPageAdapter. It then builds a MagicIndicator CommonNavigator whose tab labels and
 * count come from the same titleData. ViewPagerHelper.bind links the indicator to the pager, so a
 * swipe moves the tab highlight and a tab click sets the pager's current item. The synthetic
 * viewPage and magicIndicator_s lookups only resolve once activity_sign_detail is the content
 * view.
 */
package com.evdafen.mouth.ui.mine.sign.detail

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import kotlinx.android.synthetic.main.activity_sign_detail.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/*积分明细*/
class SignDetailActivity: BaseActivity() {
    /**
     * Tab strip navigator, assigned once in initView and then handed to magicIndicator_s.
     */
    private var commonNavigator: CommonNavigator?=null
    private var adapter: ViewPageAdapter?=null
    /**
     * Tab titles. Index i names the page at index i of mFragments, and the size sets the
     * navigator's tab count.
     */
    private val titleData= arrayListOf<String>()
    private var mFragments = ArrayList<Fragment>()

    override fun initView() {

        setTitleAndClick("积分明细")
        // Titles are added in the same order as the fragments below: index 0 is sign-in records
        // (SignFragment) and index 1 is spending records (UseFragment).
        titleData.add("签到记录")
        titleData.add("消费记录")

        val signFragment = SignFragment()
        mFragments.add(signFragment)

        val useFragment = UseFragment()
        mFragments.add(useFragment)

        adapter = ViewPageAdapter(supportFragmentManager, mFragments, titleData)
        viewPage.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive while the other is shown,
        // so switching tabs does not tear either one down.
        viewPage.offscreenPageLimit = 2

        commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator width instead of sizing each
        // tab to its text.
        commonNavigator!!.isAdjustMode = true
        //设置适配器
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // This is 2 here, the same as the number of fragments in the pager.
                return titleData.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = CommonPagerTitleView(context)

                // load custom layout
                clipPagerTitleView.setContentView(R.layout.item_fragment_content_top)
                // The listener below captures this TextView, so the selection styling changes this
                // tab's own label.
                val tvName:TextView = clipPagerTitleView.findViewById(R.id.tv_name)
                tvName.text = titleData[index]
                tvName.textSize=16f

                clipPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        // The selected tab gets color_3fad98 and fake bold. The size stays 16 in
                        // both states, so the label does not resize when selection changes.
                        tvName.setTextColor(resources.getColor(R.color.color_3fad98))
                        tvName.paint.isFakeBoldText=true
                        tvName.textSize=16f
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        // Deselected tabs go back to color_70 without bold.
                        tvName.setTextColor(resources.getColor(R.color.color_70))
                        tvName.paint.isFakeBoldText=false
                        tvName.textSize=16f
                    }

                    // Leave and enter do nothing, so styling does not blend during a swipe. It
                    // switches only when selection changes.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                }
                // Tapping a tab moves the pager, and the binding below reports the new page back
                // to the indicator, which then fires onSelected and onDeselected.
                clipPagerTitleView.setOnClickListener { viewPage.currentItem = index }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth of 40dp under the tab.
                // yOffset lifts it 3dp from the bottom edge.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.yOffset=UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(Color.parseColor("#3FAD98"))
                return indicator
            }
        }
        magicIndicator_s.setNavigator(commonNavigator)
        // Without this binding, swipes would not move the indicator, and the tab styling callbacks
        // would not follow the pager.
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_sign_detail
    }


}
