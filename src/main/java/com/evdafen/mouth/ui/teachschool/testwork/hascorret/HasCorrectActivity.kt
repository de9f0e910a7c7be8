/*
 * Lists the graded questions of one paper record, one page per question. initView takes the record
 * id and score from the intent and requests the record's questions. The response is serialized
 * with fastjson and parsed back into CorrectBean objects. An empty list or an error shows the
 * no-data layout. Otherwise every result is tallied as right or wrong, and initViewPager builds a
 * HasCorrectFragment for each question. The pager's page listener and the previous/next buttons
 * share currentPage.
 */
package com.evdafen.mouth.ui.teachschool.testwork.hascorret

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.example.larryutils.roundview.RoundTextView
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.testwork.correct.CorrectBean
import com.evdafen.mouth.utils.ToastUtil
import com.evdafen.mouth.widget.ScrollViewPager

class HasCorrectActivity : BaseActivity() {
    var correctList = ArrayList<CorrectBean>()
    private val mFragments: java.util.ArrayList<Fragment> = java.util.ArrayList()
    private var adapter: ViewPagerAdapter? = null
    var currentPage = 0
    var rightQuestion = 0
    var errorQuestion = 0
    var id=0
    var score=""


    override fun layoutId(): Int {
       return R.layout.activity_hascorrect
    }

    override fun initView() {
        setTitleAndClick("已批改")
       id= intent.getIntExtra("id",0)
        // Because of the string template, a missing "score" extra becomes the literal text "null"
        // rather than an empty string.
        score= "${intent.getStringExtra("score")}"
        val map = HashMap<String, Any>()
        map["paperRecordId"] = id
        Net.getListData(this, UrlUtils.selectPaperRecordQuestionList, map, object :
            Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The untyped response is first turned back into JSON text so that Convert can
                // parse it against the typed list token.
                var json = JSON.toJSONString(data)
                val listType = object : TypeToken<MutableList<CorrectBean>>() {}.type

                val list = Convert.fromJson<List<CorrectBean>>(json, listType)

                // Clearing first makes the list hold only this response's questions.
                correctList.clear()
                correctList.addAll(list)
                if (correctList.size == 0) {
                    findViewById<LinearLayout>(R.id.layout_nodata).visibility = View.VISIBLE
                } else {
                    correctList.forEach {
                        // Only result "2" counts as wrong, and any other value, including null,
                        // counts as right. For example, results "1","2","2" give rightQuestion 1
                        // and errorQuestion 2.
                        if (it.result == "2") {
                            //错误
                            errorQuestion++
                        } else {
                            rightQuestion++
                        }
                    }
                    // The tallies are finished before the pages are built, so every page receives
                    // the final totals.
                    initViewPager(correctList)
                }
            }

            override fun onError(apiException: Throwable?) {
                findViewById<LinearLayout>(R.id.layout_nodata).visibility = View.VISIBLE
            }
        })

    }

    fun initViewPager(list: List<CorrectBean>) {
        list.forEach {
            // Every page gets the same totals and score, with only the question bean differing.
            mFragments.add(HasCorrectFragment.Instances(it, rightQuestion, errorQuestion,score))
        }
        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        val viewPager = findViewById<ScrollViewPager>(R.id.viewPage)
        viewPager.setAdapter(adapter)
        // This keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        viewPager.offscreenPageLimit = 3
        viewPager.setScroll(false)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // currentPage mirrors the selected page, and the buttons below read it to decide
                // where to move.
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        if (list.isEmpty()) {
        }
        viewPager.currentItem = currentPage
        findViewById<TextView>(R.id.tv_up).setOnClickListener {
            // On page 0 the button only shows a toast and does not move.
            if (currentPage > 0) {
                findViewById<ScrollViewPager>(R.id.viewPage).currentItem = currentPage - 1
            } else {
                ToastUtil.showShortToast("已经是第一条")

            }
        }
        findViewById<RoundTextView>(R.id.tv_next).setOnClickListener {
            // With five questions, "next" moves from pages 0 to 3, and on page 4 it only shows a
            // toast.
            if (currentPage < correctList.size - 1) {
                findViewById<ScrollViewPager>(R.id.viewPage).currentItem = currentPage + 1
            } else {
                ToastUtil.showShortToast("已经是最后一条")
            }
        }



    }

    override fun initData() {
    }
}
