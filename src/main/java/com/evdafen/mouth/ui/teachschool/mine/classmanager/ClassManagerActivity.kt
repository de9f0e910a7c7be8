/*
 * Shows the list of classes in a vertical RecyclerView and opens screens to add a class or edit
 * one. initView connects the adapter to the list field and sets up the click handlers. onResume
 * calls loadData each time the screen comes back to the foreground, so changes made on the add or
 * edit screens appear. loadData fetches the classes, refills list in place and tells the adapter
 * to redraw. The edit click reads list by row position, so list must stay in the same order as the
 * adapter's rows.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.classmanager.addclass.AddClassActivity
import com.evdafen.mouth.ui.teachschool.mine.classmanager.editclass.EditClassActivity
import kotlinx.android.synthetic.main.activity_classmanager.*
import org.jetbrains.anko.startActivity

class ClassManagerActivity : BaseActivity() {
    private var classManagerAdapter: ClassManagerAdapter? = null
    /**
     * Rows shown by the adapter; loadData clears and refills this same object instead of assigning
     * a new list.
     */
    var list = arrayListOf<ClassManagerBean>()

    override fun layoutId(): Int = R.layout.activity_classmanager

    override fun initData() {
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("班级管理")
        classManagerAdapter = ClassManagerAdapter()
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = true
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = classManagerAdapter
        classManagerAdapter?.data = list
        classManagerAdapter?.addChildClickViewIds(R.id.iv_edit)
        classManagerAdapter?.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.iv_edit -> {
                    // The position i comes from the adapter, so list[i] is the tapped class only
                    // while list and the adapter hold the same rows in the same order.
                    startActivity<EditClassActivity>("bean" to list[i])
                }
                else -> {
                }
            }
        }
        tv_right.clickWithTrigger {
            startActivity<AddClassActivity>()
        }
    }

    fun loadData() {
        val params = HashMap<String, Any>()
        Net.getListData1(
            this@ClassManagerActivity,
            UrlUtils.selectYktClassList,
            params,
            netCallback = object : Net.Callback() {
                override fun onSuccess(result: Any?, info: String?) {
                    // The untyped result is turned back into a JSON string and parsed again with
                    // the TypeToken type, which yields a list of ClassManagerBean.
                    val data = JSON.toJSONString(result)
                    val type =
                        object : TypeToken<MutableList<ClassManagerBean>>() {}.type
                    val mList =
                        Convert.fromJson<List<ClassManagerBean>>(data, type)

                    list.clear()
                    list.addAll(mList)
                    classManagerAdapter?.notifyDataSetChanged()
                    // The empty layout is set only when the server returns no classes. If the
                    // request fails, onError does nothing and the earlier rows stay on screen.
                    if (list.size == 0) {
                        classManagerAdapter?.setEmptyView(R.layout.layout_empty)
                    }
                }

                override fun onError(apiException: Throwable?) {

                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }
}
