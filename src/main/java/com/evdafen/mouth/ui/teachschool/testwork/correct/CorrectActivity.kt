/*
 * Loads the questions of one paper record, shows each one as a CorrectFragment in a ViewPager, and
 * posts the teacher's comment for each question before submitting the whole paper. initView starts
 * the list request. Its success callback fills correctList, tallies right and wrong answers, wires
 * the submit button and builds the pager, whose page listener keeps currentPage in step with the
 * visible page. The submit handler reads the comment from mFragments at currentPage and the id
 * from the list at the same index, so both must keep the same order. An empty list shows the
 * no-data layout and makes the button submit the paper directly.
 */
package com.evdafen.mouth.ui.teachschool.testwork.correct

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.base.ViewPagerAdapter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_correct.*

class CorrectActivity : BaseActivity() {

    // Filled only in the list request's success callback; its size decides which page counts as
    // the last.
    var correctList = ArrayList<CorrectBean>()

    // Index of the visible page, updated in onPageSelected and used on submit to pick both the
    // fragment and the question id.
    var currentPage = 0
    // Comes from the intent and is 0 when the extra is missing; it is sent as paperRecordId for
    // the list and as paperStudentId for the final submit.
    var id = 0
    var score =""
    // Both tallies are built from correctList before any fragment is created, so every fragment
    // receives the same totals.
    var rightQuestion : Int = 0
    var errorQuestion : Int = 0

    private var adapter: ViewPagerAdapter? = null
    // Holds one fragment per question, in correctList order, so mFragments[currentPage] pairs with
    // list[currentPage].
    private val mFragments = ArrayList<Fragment>()


    override fun layoutId()=R.layout.activity_correct

    override fun initView() {
        setTitleAndClick("批改")
        id = intent.getIntExtra("id", 0)
        // getStringExtra returns null for a missing extra, and toString() on that null gives the
        // text "null" instead of throwing.
        score = intent.getStringExtra("score").toString()
        var map = HashMap<String, Any>()
        map["paperRecordId"] = id
        Net.getListData(this,UrlUtils.selectPaperRecordQuestionList,map,object : Net.Callback(){

            override fun onSuccess(data: Any?, info: String?) {
                // data is written back to JSON with fastjson and parsed by Convert with a Gson
                // type token, which gives a typed mutable list.
                val list: MutableList<CorrectBean> =
                    Convert.fromJson(
                        JSON.toJSONString(data),
                        object : TypeToken<MutableList<CorrectBean>>() {}.type
                    )
                correctList.clear()
                correctList.addAll(list)
                if (correctList.size ==0){
                    layout_nodata.visibility = View.VISIBLE
                    tv_submit.text = "批改完成"
                    tv_submit.setOnClickListener {
                        // With no questions there is nothing to comment on, so the click goes
                        // straight to submitting the paper and closes the screen on success.
                        val post = HashMap<String, Any>()
                        post["paperStudentId"] = id
                        Net.postJson(this@CorrectActivity,
                            UrlUtils.submitQuestionComment,post,object : Net.Callback(){
                                override fun onSuccess(data: Any?, info: String?) {
                                    this@CorrectActivity.finish()
                                }

                                override fun onError(apiException: Throwable?) {

                                }
                            })
                    }
                }else{
                    // Example: results "1","2","2","0" give errorQuestion 2 and rightQuestion 2;
                    // any value other than "2", null included, counts as right.
                    for (correct in correctList){
                        if (correct.result == "2"){
                            errorQuestion++
                        }else{
                            rightQuestion++
                        }
                    }

                    tv_submit.setOnClickListener {
                            val correctFragment = mFragments[currentPage] as CorrectFragment
                            // A comment made only of spaces has a length above zero and passes
                            // this check.
                            if (correctFragment.comment == null || correctFragment.comment?.length == 0) {
                                ToastUtil.showShortToast("请输入点评内容")
                                return@setOnClickListener
                            }
                            val map = HashMap<String, Any>()
                            map["comment"] = correctFragment.comment!!
                            map["id"] = list[currentPage].id
                            // This is taken when the button is clicked, so a page change while the
                            // request is running does not change whether the paper gets submitted.
                            val isLast = currentPage == correctList.size - 1
                            Net.postJson(this@CorrectActivity,
                                UrlUtils.insertQuestionComment,
                                map,object : Net.Callback(){
                                    override fun onSuccess(data: Any?, info: String?) {
                                        ToastUtil.showShortToast("点评成功")
                                        // On the last page the paper is also submitted, once the
                                        // comment request has succeeded.
                                        if (isLast) {
                                            // 发送批改
                                            val map = HashMap<String, Any>()
                                            map["paperStudentId"] = id
                                            Net.postJson(this@CorrectActivity,
                                                UrlUtils.submitQuestionComment,
                                                map,object : Net.Callback(){
                                                    override fun onSuccess(data: Any?, info: String?) {
                                                        finish()
                                                    }

                                                    override fun onError(apiException: Throwable?) {

                                                    }
                                                })
                                        }
                                    }

                                    override fun onError(apiException: Throwable?) {

                                    }
                                })
                    }
                    // Fragments are built only after the counts above are final, because each
                    // fragment gets rightQuestion and errorQuestion when it is created.
                    initViewPager(correctList)
                }
            }

            override fun onError(apiException: Throwable?) {

            }

        })
        // Runs when the request call returns, with whatever correctList holds at that moment; each
        // call to initViewPager appends to mFragments and sets a new adapter and another page
        // listener.
        initViewPager(correctList)
    }

    override fun initData() {
    }


    fun initViewPager(list: List<CorrectBean>) {
        // The previous and next buttons move the pager by setting currentItem, and onPageSelected
        // then updates currentPage.
        tv_up.setOnClickListener {
            if (currentPage > 0) {
                viewPage.currentItem = currentPage - 1
            } else {
                ToastUtil.showShortToast("已经是第一条")
            }
        }

        tv_next.setOnClickListener {
            // The upper bound uses correctList.size, so with 4 questions the next button stops at
            // index 3.
            if (currentPage < correctList.size - 1) {
                viewPage.currentItem = currentPage + 1
            } else {
                ToastUtil.showShortToast("已经是最后一条")
            }
        }

        // Fragments are appended to mFragments, not put in place of the ones already there.
        for (bean in list){
            mFragments.add(CorrectFragment.Instances(bean,rightQuestion,errorQuestion,score))
        }

        adapter = ViewPagerAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = adapter
        viewPage.offscreenPageLimit = 3
        viewPage.setScroll(false)


        viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position

                // The label only tells the user this is the last page; the click handler checks
                // isLast separately.
                if (currentPage == correctList.size - 1) {
                    tv_submit.text = "批改完成"
                } else {
                    tv_submit.text = "提交批改"
                }
            }
        })


        // Sets the pager to currentPage, which stays 0 until a page has been selected.
        viewPage.currentItem = currentPage
    }


}
