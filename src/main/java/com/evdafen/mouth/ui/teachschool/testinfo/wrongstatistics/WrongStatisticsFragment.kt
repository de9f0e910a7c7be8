/*
 * Fetches a list of paper statistics, filters it by keyword, supports pull-to-refresh and opens a
 * detail screen when a row is tapped. initView builds the adapter, binds it to listNew and starts
 * the first load. loadData replaces wrongStatisticsList and then runs filterData, which rebuilds
 * listNew from it. The adapter and the click handler both read listNew, so row positions always
 * refer to the filtered list.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.fillIntentArguments
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.detail.WrongStatisticsDeatilActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_wrongstatistics.*

class WrongStatisticsFragment : BaseKFragment() {
    var wrongStatisticsAdapter: WrongStatisticsAdapter? = null
    // Holds the full result of the last successful load and is never shown directly; in this code
    // only loadData fills it.
    var wrongStatisticsList = arrayListOf<WrongStatisticsBean>()
    // Holds the filtered rows on screen; the adapter holds this same instance, so the list must be
    // changed in place and never reassigned.
    var listNew = arrayListOf<WrongStatisticsBean>()
    var keywords = ""
    // Keeps papers whose title contains keywords, case-sensitively; an empty keywords string
    // matches every title. The keywords are stored so a later reload reapplies them.
    fun filterData(keywords: String) {
        this.keywords = keywords
        listNew.clear()
        listNew.addAll(wrongStatisticsList.filter {
            (it.title ?: "").contains(keywords)
        })
        wrongStatisticsAdapter?.notifyDataSetChanged()
        // The empty view is attached only when the load returned nothing; a filter that matches
        // nothing just leaves the list blank.
        if(wrongStatisticsList.size==0){
            wrongStatisticsAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun lazyLoad() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wrongstatistics
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        wrongStatisticsAdapter = WrongStatisticsAdapter()
        val layoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = wrongStatisticsAdapter
        wrongStatisticsAdapter?.data = listNew
        wrongStatisticsAdapter?.setOnItemClickListener { helper, view, i ->
            val intent = Intent(activity, WrongStatisticsDeatilActivity::class.java).fillIntentArguments(
                "paperId" to listNew[i].id.toString()
            )
            // Started from a fragment, not an activity, so a new task flag is added
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        loadData()
        // lazyLoad does nothing, so data loads only here and in the initial call above.
        refreshLayout.setOnRefreshListener { loadData() }
    }

    fun loadData() {
        val param = HashMap<String, String>()
        Net.getListData(
            requireActivity(), UrlUtils.selectYktTeacherPaperStatisticsList,
            param, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    refreshLayout.finishRefresh()
                    // The payload arrives untyped, so it is turned back into JSON and parsed again
                    // with a list type token to get WrongStatisticsBean objects.
                    val json = JSON.toJSONString(data)
                    val listBean = object : TypeToken<MutableList<WrongStatisticsBean>>() {}.type
                    val list = Convert.fromJson<MutableList<WrongStatisticsBean>>(json, listBean)
                    wrongStatisticsList.clear()
                    wrongStatisticsList.addAll(list)
                    // Reapplies the last search so that a reload keeps the current filter.
                    filterData(keywords)
                }

                override fun onError(apiException: Throwable?) {
                    // Stops the spinner on failure too; both lists keep their previous contents.
                    refreshLayout.finishRefresh()
                }
            })
    }
}
