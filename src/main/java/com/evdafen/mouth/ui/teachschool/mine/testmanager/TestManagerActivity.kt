/*
 * Lists test papers fetched from the server, with a title search box, pull-to-refresh and links to
 * add or edit a paper. loadData runs on every onResume and on each pull. It replaces the shared
 * list in place and gives the adapter a copy filtered by the current search text. Typing in
 * edit_title filters the same list into a new copy, so list keeps the full set while the adapter
 * may show a subset. An edit tap takes the row from the adapter's data and passes its id, title
 * and score to EditTestActivity as extras.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.AddTestActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.edittest.EditTestActivity
import kotlinx.android.synthetic.main.activity_testmanager.*
import org.jetbrains.anko.startActivity

class TestManagerActivity: BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_testmanager

    private var testManagerAdapter: TestManagerAdapter? = null
    /**
     * Full, unfiltered result of the last successful load; after the first load the adapter only
     * receives filtered copies of it.
     */
    var list = arrayListOf<TestManagerBean>()
    /**
     * Silences the compiler's visibility check on the adapter's data setter used below.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("试卷管理")
        testManagerAdapter = TestManagerAdapter()
        val linearLayoutManager =
            object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = testManagerAdapter
        // Binds the same list object, so until the first search or load the adapter shows list
        // itself.
        testManagerAdapter?.data = list
        // Child clicks reach the listener below only for views registered here.
        testManagerAdapter?.addChildClickViewIds(R.id.iv_edit)
        testManagerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_edit -> {
                    // The adapter may show a filtered list, so take the item it displays
                    val item = adapter.data[position] as TestManagerBean
                    // Extras are keyed "id", "title" and "score", and the receiving screen has to
                    // read the same keys.
                    startActivity<EditTestActivity>("id" to item.id, "title" to item.title,
                        "score" to item.score)
                }
            }
        }
        tv_right.setOnClickListener {
            startActivity<AddTestActivity>()
        }
        edit_title.addTextChangedListener(object : TextWatcher{
            // The substring match is case-sensitive, and an empty box matches every title. For
            // example, typing "Unit" keeps "Unit 3" but drops "unit 3".
            override fun afterTextChanged(s: Editable) {
                val arrayList =  ArrayList<TestManagerBean>()
                list.forEach {
                    if(it.title.contains(s.toString())){
                        arrayList.add(it)
                    }
                }
                // Passing a fresh copy leaves list intact for later searches.
                testManagerAdapter?.setNewData(arrayList)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        smarhRefresh.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * Called from onResume and on pull-to-refresh, and sends no parameters.
     */
    fun loadData() {
        val map = hashMapOf<String, Any>()
        Net.getListData(this,UrlUtils.selectYktTeacherPaperList,map,object : Net.Callback(){
            override fun onSuccess(data: Any?, info: String?) {
                // The refresh indicator is stopped on both the success and the error path.
                smarhRefresh.finishRefresh()
                // The untyped response is serialized back to JSON, then parsed with the
                // TypeToken's type to get a typed list of beans.
                val dataString = JSON.toJSONString(data)
                val type = object : TypeToken<MutableList<TestManagerBean>>() {}.type
                val list1 = Convert.fromJson<MutableList<TestManagerBean>>(
                    dataString,
                    type
                )
                // Cleared and refilled in place. A search hands the adapter a filtered copy, so the
                // current filter is applied again to show the fresh rows.
                list.clear()
                list.addAll(list1)
                testManagerAdapter?.setNewData(list.filter { it.title.contains(edit_title.text.toString()) }.toMutableList())
                // The empty view is set only when the server returns no rows, not when the search
                // filter hides them all.
                if(list.size == 0){
                    testManagerAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            override fun onError(apiException: Throwable?) {
                smarhRefresh.finishRefresh()
            }

        })
    }

    override fun initData() {

    }

    /**
     * Reloading here refreshes the list after returning from the add or edit screen.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

}
