/*
 * Shows a list of notices fetched from the server and opens the task screen when one is tapped.
 * initView binds the adapter to testNotityList once. initData runs again on every onResume and
 * refills that same list in place before telling the adapter to redraw, so the activity and
 * adapter share one list object. A tap reads the item at that position from the list and sends a
 * detail request with its id. It then starts MyTaskActivity without waiting for the reply.
 */
package com.evdafen.mouth.ui.theorystudy.message.testnotity

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.mytask.MyTaskActivity
import kotlinx.android.synthetic.main.activity_testnotitiy.*
import org.jetbrains.anko.startActivity

class TestNotitiyActivity : BaseActivity() {
    var adapter: TestNotitiyAdapter? = null
    /**
     * The adapter holds this same instance as its data. It must be changed with clear and addAll,
     * never replaced by a new list, or the adapter would keep showing the old one.
     */
    var testNotityList = ArrayList<TestNotityBean>()

    override fun layoutId() = R.layout.activity_testnotitiy

    override fun initData() {
        val mParams = HashMap<String, Any>()
        Net.getData(this, UrlUtils.selectNoticeList, mParams, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {

            }

            override fun onSuccess(data: Any?, info: String?) {
                // The response arrives as an untyped object, so it is turned back into JSON text
                // for Convert to parse into beans of the TypeToken's type.
                val json = JSON.toJSONString(data)
                val type = object : TypeToken<MutableList<TestNotityBean>>() {}.type

                val dataList = Convert.fromJson<List<TestNotityBean>>(json, type)
                // Clearing first means each reload replaces the old rows instead of appending
                // duplicates.
                testNotityList.clear()
                testNotityList.addAll(dataList)
                adapter?.notifyDataSetChanged()
            }

        })
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("作业通知")
        adapter = TestNotitiyAdapter()
        val linearLayoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // From here on, a refresh only needs to change testNotityList and notify the adapter.
        adapter?.data = testNotityList
        adapter?.setOnItemClickListener { adapter, view, position ->
            val mParams2 = hashMapOf<String, Any>()
            // position indexes testNotityList directly, which works because that list is the
            // adapter's data.
            mParams2["id"] = testNotityList[position].id
            Net.getData(this, UrlUtils.getNoticeInfo, mParams2, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {

                }

                override fun onError(apiException: Throwable?) {

                }

            })


            // This runs as soon as the request is sent, not inside its callback.
            startActivity<MyTaskActivity>()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the screen comes back to the foreground.
        initData()
    }
}
