/*
 * Lists purchased past-paper analyses with pull-to-refresh and opens QuestionAnalysisListActivity
 * for the tapped paper. initView attaches the adapter to the list field and registers the click
 * and refresh handlers before the first initData call. initData requests UrlUtils.buyPaperList
 * with type 4 and refills the list in place. The click handler reads list[position], so it depends
 * on that list matching what the adapter shows.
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
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.QuestionAnalysisListActivity
import kotlinx.android.synthetic.main.fragment_hasbuy_questionanalysis.*

class HasBuyQuestionAnalysisFragment : BaseKFragment() {

    var list = mutableListOf<HasBuyTestBean>()
    var adapter: HasBuyTestAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_hasbuy_questionanalysis
    }

    // Needed for the adapter?.data assignment below, whose setter Kotlin treats as not visible
    // from here.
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
        adapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, QuestionAnalysisListActivity::class.java).fillIntentArguments(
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
        // Same endpoint as the mock-exam tab, which sends type 3 instead of 4.
        map["type"] = 4
        // requireActivity throws IllegalStateException if the fragment is detached when a load or
        // refresh starts.
        Net.getData(requireActivity(), UrlUtils.buyPaperList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                refreshLayout.finishRefresh()
                // The data is serialized to text with fastjson, then read back through
                // Convert.fromJson with a Gson TypeToken, giving a typed
                // MutableList<HasBuyTestBean>.
                val s = JSON.toJSONString(data)
                val token = object : TypeToken<MutableList<HasBuyTestBean>>() {}.type
                val mList = Convert.fromJson<MutableList<HasBuyTestBean>>(s, token)
                list.clear()
                list.addAll(mList)
                adapter?.notifyDataSetChanged()
                // The empty layout is set here when the result has no items, and in onError.
                if (list.size == 0) {
                    adapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            override fun onError(apiException: Throwable?) {
                // Stops the spinner even on failure and leaves the list unchanged, so earlier
                // results stay visible and the empty layout applies only while the list is still
                // empty.
                refreshLayout.finishRefresh()
                if (list.size == 0) {
                    adapter?.setEmptyView(R.layout.layout_empty)
                }
            }
        })
    }

}
