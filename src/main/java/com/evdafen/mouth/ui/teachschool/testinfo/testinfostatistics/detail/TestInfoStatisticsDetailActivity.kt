/*
 * Shows the detail rows for one paper. initView copies the total and finished counts from the
 * launching intent into the header and stores paperId. It then binds the adapter to list and calls
 * loadData, which must run after paperId is set because it sends it as the request parameter. A
 * successful response replaces list's contents in place and notifies the adapter. Pull-to-refresh
 * repeats the same request.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics.detail

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class TestInfoStatisticsDetailActivity : BaseActivity() {
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("详情")
        // Missing extras fall back to 0, so a launch without them shows 0 and queries paperId 0.
        findViewById<TextView>(R.id.tv_allnum).text = intent.getIntExtra("allnum", 0).toString()
        findViewById<TextView>(R.id.tv_hasfinish).text = intent.getIntExtra("hasfinish", 0).toString()
        paperId = intent.getIntExtra("paperId", 0)
        testInfoStatisticsDetailAdapter = TestInfoStatisticsDetailAdapter()

        val linearLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = testInfoStatisticsDetailAdapter
        // list becomes the adapter's backing instance; loadData clears and refills it rather than
        // replacing it.
        testInfoStatisticsDetailAdapter?.data = list
        loadData()
        // A refresh resends the same paperId captured above.
        findViewById<SmartRefreshLayout>(R.id.smarhRefresh).setOnRefreshListener {
            loadData()
        }
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_testinfostatics_detail
    }

    /**
     * Property initializers run at construction, before initView, so list and the adapter field
     * already exist when initView uses them.
     */
    var paperId = 0
    private var testInfoStatisticsDetailAdapter: TestInfoStatisticsDetailAdapter?=null
    var list = ArrayList<TestInfoStatisticsDetailBean>()

    fun loadData() {
        val params = hashMapOf<String, Any>()
        params["paperId"] = paperId
        // The payload is parsed as a list even though this calls getData rather than getListData.
        Net.getData(
            this,
            UrlUtils.selectYktTeacherPaperStatisticsInfo, params, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    findViewById<SmartRefreshLayout>(R.id.smarhRefresh).finishRefresh()
                    // The untyped data is round-tripped through JSON so Gson can build typed
                    // beans.
                    val json = JSON.toJSONString(data)
                    val entity = Convert.fromJson<MutableList<TestInfoStatisticsDetailBean>>(
                        json,
                        (object : TypeToken<MutableList<TestInfoStatisticsDetailBean>>() {}).type
                    )
                    list.clear()
                    list.addAll(entity)
                    // The same list instance was given to the adapter, so a notify is enough to
                    // show the new rows.
                    testInfoStatisticsDetailAdapter?.notifyDataSetChanged()
                    // The empty view is set when there are no rows to show.
                    if (list.size == 0) {
                        testInfoStatisticsDetailAdapter?.setEmptyView(R.layout.layout_empty)
                    }
                }

                // On failure the earlier rows are kept, and the empty view appears only if list is
                // still empty.
                override fun onError(apiException: Throwable?) {
                    findViewById<SmartRefreshLayout>(R.id.smarhRefresh).finishRefresh()
                    if (list.size == 0) {
                        testInfoStatisticsDetailAdapter?.setEmptyView(R.layout.layout_empty)
                    }
                }

            })
    }

}
