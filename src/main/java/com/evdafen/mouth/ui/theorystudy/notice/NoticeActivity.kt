/*
 * Lists public notices with pull-to-refresh and opens a detail screen for a tapped notice. Loading
 * happens in onResume, so the list is fetched on every return to the screen. The refresh listener
 * set in initData simply calls onResume again. Both success and error stop the refresh spinner.
 * The adapter is bound to noticeList once, and later loads clear and refill that same list. A tap
 * passes the notice's id, title, content and creation time as intent extras, which the detail
 * screen reads to fill its views.
 */
package com.evdafen.mouth.ui.theorystudy.notice

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.theorystudy.NoticeBean
import kotlinx.android.synthetic.main.activity_notice.*
import org.jetbrains.anko.startActivity

class NoticeActivity : BaseActivity() {
    /**
     * The adapter shares this list as its data, so it is only changed in place.
     */
    var noticeList = mutableListOf<NoticeBean>()
    var noticeAdapter: NoticeAdapter? = null

    override fun layoutId() = R.layout.activity_notice

    override fun initData() {
        refreshLayout.setOnRefreshListener {
            // Calling onResume directly also re-runs super.onResume, not just the fetch.
            onResume()
        }
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("公告")
        noticeAdapter = NoticeAdapter()
        val linearLayoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = noticeAdapter
        noticeAdapter?.data = noticeList

        noticeAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity<NoticeDeatilActivity>(
                    "id" to noticeList[position].id,
                    "title" to noticeList[position].title,
                    "content" to noticeList[position].content,
                    "createTime" to noticeList[position].createTime)
        }
    }


    override fun onResume() {
        super.onResume()
        val mParam = HashMap<String, Any>()
        Net.getListData(this, UrlUtils.publicNoticeList, mParam, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // Stopping the spinner in both callbacks ends the pull gesture whether the request
                // succeeds or fails.
                refreshLayout.finishRefresh()
                val json = JSON.toJSONString(data)
                val type = object : TypeToken<MutableList<NoticeBean>>() {}.type
                val noticeDataBean = Convert.fromJson<List<NoticeBean>>(json, type)
                // Clearing and then adding replaces the old contents, so repeated resumes do not
                // duplicate entries.
                noticeList.clear()
                noticeList.addAll(noticeDataBean)
                noticeAdapter?.notifyDataSetChanged()
            }

            override fun onError(apiException: Throwable?) {
                refreshLayout.finishRefresh()
            }
        })
    }
}
