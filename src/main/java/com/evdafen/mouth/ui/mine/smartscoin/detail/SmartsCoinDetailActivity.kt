/*
 * Shows a screen with two swipeable record pages, each under its own tab title, with an underline
 * indicator that follows the selected tab. `initView` fills the title and fragment lists in
 * matching order and gives them to a `ViewPageAdapter`. It then builds a `CommonNavigator` whose
 * adapter draws one title view per title and a fixed-width line indicator. Finally
 * `ViewPagerHelper` links the indicator to the pager, so swiping and tapping stay in sync.
 */
package com.evdafen.mouth.ui.mine.smartscoin.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.mine.smartscoin.detail.expendrecord.ExpendRecordFragment
import com.evdafen.mouth.ui.mine.smartscoin.detail.rechargerecord.RechargeRecordFragment
import kotlinx.android.synthetic.main.activity_smartscoindetail.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class SmartsCoinDetailActivity : BaseActivity() {

    /**
     * Tab titles, in page order; index i here labels page i in `mFragments`, and the navigator's
     * tab count comes from this list's size.
     */
    private val titleData: ArrayList<String> = ArrayList<String>()
    /**
     * Pages shown by the pager; they must be added in the same order as `titleData`.
     */
    private var mFragments: ArrayList<Fragment> = ArrayList()

    /**
     * Holds the pager's fragment adapter, not the navigator adapter built later under the same
     * name inside `initView`.
     */
    private var adapter: ViewPageAdapter? = null
    private var commonNavigator: CommonNavigator? = null


    override fun layoutId(): Int = R.layout.activity_smartscoindetail

    override fun initView() {
        setTitleAndClick("积分明细")
        titleData.add("收入明细")
        titleData.add("支出明细")

        // The first fragment added becomes page 0 under the first title, and the second becomes
        // page 1.
        mFragments.add(ExpendRecordFragment())
        mFragments.add(RechargeRecordFragment())

        adapter = ViewPageAdapter(supportFragmentManager, mFragments, titleData)
        viewPage.adapter = adapter
        // With a limit of 1 and only two pages, both fragments stay alive while the user switches
        // between them.
        viewPage.offscreenPageLimit = 1

        commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator?.setAdjustMode(true)
        // This local `adapter` shadows the field of the same name and only supplies tab views to
        // the navigator.
        val adapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleData.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // `MODE_EXACTLY` draws the underline at exactly this width, 40dp converted to
                // pixels, whatever the title's text width.
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(Color.parseColor("#3FAD98"))
                return indicator
            }

            // Inflates a custom title layout for each tab and labels it with `titleData[index]`,
            // so `index` must stay below the list's size.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: CommonPagerTitleView = CommonPagerTitleView(context)
                simplePagerTitleView.setContentView(R.layout.item_fragment_content_top)
                val tvName =
                    simplePagerTitleView.findViewById<TextView>(R.id.tv_name)
                tvName.text = titleData[index]
                tvName.textSize = 16.0f
                // The selected tab turns the accent color and fake-bold, and a deselected tab
                // turns gray and regular. Both set the size to 16sp, so the size never changes,
                // and the scroll-progress callbacks do nothing.
                simplePagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvName.setTextColor(resources.getColor(R.color.color_3fad98))
                            tvName.getPaint().setFakeBoldText(true);
                            tvName.setTextSize(16.0f);
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvName.setTextColor(resources.getColor(R.color.color_70))
                            tvName.getPaint().setFakeBoldText(false)
                            tvName.setTextSize(16.0f)
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                // Tapping a tab moves the pager to that page. The pager's page change then flows
                // back through `ViewPagerHelper` to update the indicator and the title colors.
                simplePagerTitleView.setOnClickListener(View.OnClickListener {
                    viewPage.setCurrentItem(
                        index
                    )
                })
                return simplePagerTitleView
            }
        }
        commonNavigator?.adapter = adapter
        magicIndicator_s.navigator = commonNavigator
        // Without this binding, swipes would change pages but the indicator and title states would
        // not follow.
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
    }

    override fun initData() {
    }

}
