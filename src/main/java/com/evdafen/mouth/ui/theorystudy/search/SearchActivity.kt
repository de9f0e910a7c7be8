/*
 * Hosts a three-tab search screen: a ViewPager holding lesson, chapter and news result fragments,
 * driven by a MagicIndicator tab strip, under a single text field. initData builds the titles and
 * fragments in matching order, passes both to the pager adapter, and binds a CommonNavigator whose
 * tab count and labels read the same titleData list. initView wires the input: a TextWatcher swaps
 * the trailing icon between search and clear. The keyboard search action and the search button
 * each send the same non-empty query to all three fragments at once. The tab shown first comes
 * from the "index" intent extra.
 */
package com.evdafen.mouth.ui.theorystudy.search

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.example.larryutils.util.click
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPageAdapter
import com.evdafen.mouth.ui.theorystudy.search.chapter.SearchChapterFragment
import com.evdafen.mouth.ui.theorystudy.search.lesson.SearchLessonFragment
import com.evdafen.mouth.ui.theorystudy.search.news.SearchNewsFragment

import kotlinx.android.synthetic.main.activity_search.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class SearchActivity : BaseActivity() {
    /**
     * Tab labels: titleData[i] names mFragments[i], so both lists must be filled in the same
     * order.
     */
    private val titleData = arrayListOf<String>()
    private var mFragments = ArrayList<Fragment>()
    private var adapter: ViewPageAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    /**
     * Kept as fields so the search handlers can reach each page directly. They stay null until
     * initData runs, which is why every call on them uses a safe call.
     */
    var lessonFragment: SearchLessonFragment? = null
    var chepterFragment: SearchChapterFragment? = null

    var newsFragment: SearchNewsFragment? = null
    fun back(view: View) {
        finish()

    }

    override fun initData() {
        titleData.add("课程相关")
        titleData.add("章节相关")
        titleData.add("资讯相关")
        lessonFragment = SearchLessonFragment()
        mFragments.add(lessonFragment!!)
        chepterFragment = SearchChapterFragment()
        mFragments.add(chepterFragment!!)
        newsFragment = SearchNewsFragment()
        mFragments.add(newsFragment!!)
        adapter = ViewPageAdapter(supportFragmentManager, mFragments, titleData)
        viewPage.adapter = adapter
        // With only three pages, a limit of 3 keeps every fragment alive whichever tab is showing,
        // so each one can take a search while off screen.
        viewPage.offscreenPageLimit = 3
        commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator?.isAdjustMode = true
        val commNavAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleData.size
            }


            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth (40dp) whatever the
                // title's width; yOffset raises it 3dp from the bottom.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(Color.parseColor("#3FAD98"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.item_fragment_content_top)
                val tv = commonPagerTitleView.findViewById<TextView>(R.id.tv_name)
                tv.text = titleData.get(index)
                tv.textSize = 16f
                // onEnter and onLeave stay empty, so styling changes only on full selection. The
                // selected tab gets the accent colour and fake bold, the others the grey colour
                // and regular weight; the size stays 16sp either way.
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv.setTextColor(this@SearchActivity.resources.getColor(R.color.color_70))
                        tv.paint.isFakeBoldText = false
                        tv.textSize = 16f
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        tv.setTextColor(this@SearchActivity.resources.getColor(R.color.color_3fad98))
                        tv.paint.isFakeBoldText = true
                        tv.textSize = 16f
                    }
                })
                // Tapping a title pages the ViewPager; ViewPagerHelper.bind below carries swipes
                // back to the indicator.
                commonPagerTitleView.setOnClickListener { viewPage.setCurrentItem(index) }
                return commonPagerTitleView

            }
        }
        commonNavigator?.setAdapter(commNavAdapter)
        magicIndicator_s.setNavigator(commonNavigator)
        ViewPagerHelper.bind(magicIndicator_s, viewPage)
        // The default 0 opens the lesson tab; an extra of 1 or 2 opens the chapter or news tab.
        viewPage.currentItem = intent.getIntExtra("index", 0)
    }

    override fun initView() {
        tv_search.setOnClickListener { hideSoftKeyboard(view = it) }
        ed_content.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Empty input shows the search icon; otherwise the icon clears the input
                if (ed_content.text.isEmpty()) {
                    iv_search.setImageResource(R.mipmap.icon_home_search)
                    // The empty listener replaces the clear action, so tapping the search icon
                    // does nothing while the field is empty.
                    iv_search.setOnClickListener {

                    }
                } else {
                    iv_search.setImageResource(R.mipmap.icon_search_x)
                    iv_search.setOnClickListener {
                        // Setting empty text fires afterTextChanged again, which swaps the icon
                        // back to the search icon.
                        ed_content.setText("")
                    }

                }
            }
        })
        // Only IME_ACTION_SEARCH is handled; every other action falls through to false.
        ed_content.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = ed_content.text.toString()
                // An empty query shows a toast and sends nothing to the fragments.
                if (text.isEmpty()) {
                    val toast = Toast.makeText(this,"请输入搜索内容",Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    hideSoftKeyboard(v)
                    // Each fragment receives the same query, and a null field is skipped.
                    lessonFragment?.search(ed_content.text.toString())
                    chepterFragment?.search(ed_content.text.toString())
                    newsFragment?.search(ed_content.text.toString())
                }

                return@setOnEditorActionListener false
            }
            false
        }
        // Same flow as the keyboard search action: toast on empty input, otherwise hide the
        // keyboard and send the query to all three fragments.
        tv_search.click {
            val text = ed_content.text.toString()
            if (text.isEmpty()) {
                val toast = Toast.makeText(this,"请输入搜索内容",Toast.LENGTH_SHORT)
                toast.show()
            } else {
                hideSoftKeyboard(it)
                lessonFragment?.search(ed_content.text.toString())
                chepterFragment?.search(ed_content.text.toString())
                newsFragment?.search(ed_content.text.toString())
            }

        }

    }

    /**
     * Supplies the layout whose views (viewPage, magicIndicator_s, ed_content, iv_search,
     * tv_search) the synthetic imports reference.
     */
    override fun layoutId(): Int {
        return R.layout.activity_search
    }
}
