/*
 * Lists the user's purchased mock-exam papers with pull-to-refresh and opens
 * MockExamUnitListActivity for the tapped paper. initView wires the adapter, click handler and
 * refresh listener, then loads at once through initData. initData refills the list field in place
 * from UrlUtils.buyPaperList. The click handler reads that same list by position, so it always
 * uses the latest response.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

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
import com.evdafen.mouth.ui.onlinetest.mockexam.list.MockExamUnitListActivity
import kotlinx.android.synthetic.main.fragment_hasbuy_mockexam.*

class HasBuyMockExamFragment : BaseKFragment() {

    var list = mutableListOf<HasBuyTestBean>()
    var adapter: HasBuyTestAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_hasbuy_mockexam
    }

    // The suppression lets the adapter?.data assignment below compile although that setter is not
    // visible from this class.
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        adapter = HasBuyTestAdapter()
        recyclerView.layoutManager =
            object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        recyclerView.adapter = adapter
        adapter?.data = list
        // Every extra is passed as a String, so the numeric id and questionCount go through
        // toString first.
        adapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, MockExamUnitListActivity::class.java).fillIntentArguments(
                    "paperId" to list[position].id.toString(),
                    "title" to list[position].title,
                    "imageUrl" to list[position].imgUrl,
                    "questionCount" to list[position].questionCount.toString()
            )
            // Started from a fragment, so the new-task flag is always added
            if ((this as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        initData()
        refreshLayout.setOnRefreshListener { initData() }

    }

    override fun lazyLoad() {
    }

    fun initData() {
        val map = HashMap<String, Any>()
        map["type"] = 3
        Net.getData(requireActivity(), UrlUtils.buyPaperList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                refreshLayout.finishRefresh()
                // The untyped response is turned back into JSON text and parsed again with a Gson
                // TypeToken, which keeps the HasBuyTestBean element type that erasure would lose.
                val s = JSON.toJSONString(data)
                val token = object : TypeToken<MutableList<HasBuyTestBean>>() {}.type
                val mList = Convert.fromJson<MutableList<HasBuyTestBean>>(s, token)
                list.clear()
                list.addAll(mList)
                adapter?.notifyDataSetChanged()
                if (list.size == 0) {
                    adapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            // Only the refresh is ended; the list and adapter keep whatever they last showed, and
            // no empty layout is set here.
            override fun onError(apiException: Throwable?) {
                refreshLayout.finishRefresh()
            }
        })
    }

}
