/*
 * Shows the wrong-answer statistics entries for one paper, picked by the "paperId" intent extra,
 * in a list with pull-to-refresh. initView binds the adapter to the activity's own list, runs the
 * first fetch and has each refresh run it again. loadData replaces the contents of that same list
 * and notifies the adapter, so the list object must never be swapped out. Tapping a row's analysis
 * view opens the analysis screen with that row's entry.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.analysis.WrongStatisticsAnalyDetailActivity

import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_wrongstatistics_deatil.*

import org.jetbrains.anko.startActivity

class WrongStatisticsDeatilActivity : BaseActivity() {


    override fun layoutId(): Int {
        return R.layout.activity_wrongstatistics_deatil
    }


    /**
     * Created in initView; every call below uses ?. so nothing happens while it is still null.
     */
    private var wrongStatisticsDeatilAdapter: WrongStatisticsDeatilAdapter? = null


    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick(title = "详情")
        wrongStatisticsDeatilAdapter = WrongStatisticsDeatilAdapter()
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = wrongStatisticsDeatilAdapter
        // The adapter now holds this exact list object, so loadData's clear and addAll show up on
        // screen once it calls notifyDataSetChanged.
        wrongStatisticsDeatilAdapter?.data = list
        // Child clicks on tv_analysis only reach the listener below because the id is registered
        // here.
        wrongStatisticsDeatilAdapter?.addChildClickViewIds(R.id.tv_analysis)
        wrongStatisticsDeatilAdapter?.apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_analysis) {
                    // position indexes list, which is the adapter's data, so the entry passed on
                    // always belongs to the tapped row.
                    startActivity<WrongStatisticsAnalyDetailActivity>("bean" to list[position])
                }
            }
        }
        loadData()
        smarhRefresh.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * Initialized when the activity is built, so it already exists when initView hands it to the
     * adapter.
     */
    var list: ArrayList<WrongStatisticsDeatilBean> = ArrayList()

    fun loadData() {
        val map = HashMap<String, Any>()
        map["paperId"] = intent.getStringExtra("paperId").toString()
        Net.getListData(this, UrlUtils.selectErrorListByStatistics, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // Both callbacks finish the refresh, so the spinner stops whether the request
                // succeeds or fails.
                smarhRefresh.finishRefresh()
                // The response is written back to JSON text with fastjson and then parsed with
                // Gson into typed beans.
                val resuString = JSON.toJSONString(data)
                val type = object : TypeToken<MutableList<WrongStatisticsDeatilBean>>() {}.type
                var list1 = Convert.fromJson<List<WrongStatisticsDeatilBean>>(resuString, type)
                list.clear()
                list.addAll(list1)
                wrongStatisticsDeatilAdapter?.notifyDataSetChanged()
                // The empty-state layout is set only when the result is empty; a non-empty result
                // just refreshes the rows.
                if (list.size == 0) {
                    wrongStatisticsDeatilAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            override fun onError(apiException: Throwable?) {
                smarhRefresh.finishRefresh()
            }
        })
    }

    override fun initData() {

    }

}
