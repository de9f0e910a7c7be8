/*
 * Shows a keyword-filterable list of paper statistics and opens a detail screen for a tapped
 * paper. initView wires the RecyclerView and pull-to-refresh, then calls loadData at once, since
 * lazyLoad does nothing. loadData puts the full server list into testInfoList and hands off to
 * filterData, which copies the matching entries into listNew, the same list object the adapter
 * displays. Tapping a row reads listNew at that position and passes its id and counts to
 * TestInfoStatisticsDetailActivity. The last keyword is kept, so a refresh re-applies it.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.fillIntentArguments
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics.detail.TestInfoStatisticsDetailActivity
import kotlinx.android.synthetic.main.fragment_testinfo_statistics.*

class TestInfoStatisticsFragment : BaseKFragment() {

    var testInfoAdapter: TestInfoAdapter?=null
    var testInfoList = ArrayList<TestInfoBean>()//保存原始数据
    // This is the adapter's backing list from initView on; filterData clears and refills this same
    // instance, so reassigning it would leave the adapter showing the old object.
    var listNew = ArrayList<TestInfoBean>()
    // This is the last filter keyword; the empty default matches every title, because contains("")
    // is always true.
    var keywords = ""
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        testInfoAdapter = TestInfoAdapter()
        val linearLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = testInfoAdapter
        testInfoAdapter?.data = listNew
        // The index goes into listNew, not testInfoList, because positions refer to the filtered
        // rows on screen; the extra keys must match the ones the detail activity reads.
        testInfoAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, TestInfoStatisticsDetailActivity::class.java).fillIntentArguments(
                "paperId" to listNew[position].id,
                "allnum" to listNew[position].allCount,
                "hasfinish" to listNew[position].overCount
            )
            // A fragment is never an activity context, so the new-task flag is added
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        loadData()
        refreshLayout.setOnRefreshListener {
            loadData()
        }

    }

    fun filterData(keywords1: String) {
        keywords=keywords1
        // The match is a case-sensitive substring test; for example, titles "Unit 1", "Unit 2" and
        // "Quiz" with keyword "Unit" leave two rows.
        val tempData =
            testInfoList.filter { testInfoBean: TestInfoBean -> testInfoBean.title.contains(keywords) }
        listNew.clear()
        listNew.addAll(tempData)
        testInfoAdapter?.notifyDataSetChanged()
        if (listNew.size == 0) {
            testInfoAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    fun loadData() {
        // No query parameters are sent; the whole list is fetched every time.
        val params = HashMap<String, Any>()
        Net.getListData(
            requireActivity(),
            UrlUtils.selectYktTeacherPaperStatisticsList, params, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // The refresh indicator is stopped in both the success and the error path.
                    refreshLayout.finishRefresh()
                    // data arrives untyped, so it is serialized back to JSON and parsed with a
                    // TypeToken into typed beans.
                    val json = JSON.toJSONString(data)
                    val entity = Convert.fromJson<MutableList<TestInfoBean>>(
                        json,
                        object : TypeToken<MutableList<TestInfoBean>>() {}.type
                    )
                    testInfoList.clear()
                    testInfoList.addAll(entity)
                    // This re-applies the stored keyword so a refresh keeps the current filter.
                    filterData(keywords)
                }

                override fun onError(apiException: Throwable?) {
                    refreshLayout.finishRefresh()
                    // On failure the earlier rows stay; the empty view is set only if nothing is
                    // shown.
                    if (listNew.size == 0) {
                        testInfoAdapter?.setEmptyView(R.layout.layout_empty)
                    }
                }

            })
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_testinfo_statistics
    }

    override fun lazyLoad() {
    }

}
