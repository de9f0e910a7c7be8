/*
 * Lists coin records fetched with typeStr 1 in a vertical RecyclerView with pull-to-refresh.
 * initView creates the adapter, gives it this fragment's list as data and calls initData once, and
 * each pull calls initData again. Each fetch parses the pointRecordList reply into CoinRecordBean
 * items, swaps them into the shared list and notifies the adapter, and an empty reply installs
 * layout_empty. The refresh indicator is stopped on both outcomes.
 */
package com.evdafen.mouth.ui.mine.smartscoin.detail.rechargerecord

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.smartscoin.detail.CoinRecordBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class RechargeRecordFragment : BaseKFragment() {
    var adapter: RechargeRecordAdapter? = null
    /**
     * Shared by reference with the adapter, so updates must clear and refill it rather than assign
     * a new list.
     */
    var list: MutableList<CoinRecordBean> = ArrayList()
    override fun lazyLoad() {
    }

    fun initData() {
        val params = hashMapOf<String, Any>(
            "typeStr" to 1
        )
        Net.getListData(
            requireActivity(),
            UrlUtils.pointRecordList,
            params,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    (view?.findViewById<View>(R.id.refreshLayout) as? SmartRefreshLayout)?.finishRefresh()
                    // The untyped reply is re-serialized to JSON so Convert can build typed
                    // records from it using the TypeToken on the next line.
                    val json = JSON.toJSONString(data)
                    val type = object : TypeToken<MutableList<CoinRecordBean>>() {}.type
                    val pointList: List<CoinRecordBean> = Convert.fromJson(json, type)
                    // Clearing before adding makes every fetch replace, not append: a reply of 3
                    // records after one of 5 leaves 3 rows.
                    list.clear()
                    list.addAll(pointList)
                    adapter?.notifyDataSetChanged()
                    if (list.size == 0) {
                        adapter?.setEmptyView(R.layout.layout_empty)
                    }
                }

                // A failed request leaves the earlier rows in place and just ends the refresh.
                override fun onError(apiException: Throwable?) {
                    (view?.findViewById<View>(R.id.refreshLayout) as? SmartRefreshLayout)?.finishRefresh()
                }
            })
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        adapter = RechargeRecordAdapter()
        (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).layoutManager =
            object : LinearLayoutManager(activity, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = adapter
        // The adapter shares this list, so refilling it updates the rows
        adapter?.data = list
        initData()
        (view?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setOnRefreshListener {
            initData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recharge_record
    }

}
