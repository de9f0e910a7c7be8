/*
 * Lists the school's teachers and opens a view or edit screen for a tapped row; the title bar's
 * right button opens the add-teacher screen. The activity's list is handed to the adapter as its
 * data, so loadData refills that same list in place and only has to notify the adapter. Loading
 * runs on every onResume and on pull-to-refresh, so the list is fetched again after returning from
 * the add or edit screens.
 */
package com.evdafen.mouth.ui.teachschool.mine.teachermanager

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.addteacher.AddTeacherActivity
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.editteacher.EditTeacherActivity
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.lookteacher.LookTeacherActivity
import kotlinx.android.synthetic.main.activity_teachermanager.*
import org.jetbrains.anko.startActivity

class TeacherManagerActivity :BaseActivity() {
    var list = ArrayList<TeacherManagerBean>()
    private var teacherManagerAdapter: TeacherManagerAdapter? = null
    override fun layoutId() = R.layout.activity_teachermanager

    override fun initData() {

    }

    /**
     * Suppresses the setter-visibility error so that the assignment to the adapter's data property
     * below compiles.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("教师管理")
        teacherManagerAdapter = TeacherManagerAdapter()
        recyclerView.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.adapter = teacherManagerAdapter
        // Shares the list object rather than copying it, so click positions and displayed rows
        // always come from the same list.
        teacherManagerAdapter?.data = list
        teacherManagerAdapter?.addChildClickViewIds(R.id.tv_look, R.id.iv_edit)
        teacherManagerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_look -> {
                    startActivity<LookTeacherActivity>("bean"
                    to list[position])
                }
                R.id.iv_edit -> {
                    startActivity<EditTeacherActivity>("bean"
                        to list[position])
                }
            }

        }
        tv_right.setOnClickListener {
            startActivity<AddTeacherActivity>()
        }
        smarhRefresh?.setOnRefreshListener {
            loadData()
        }
    }
    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        val param = HashMap<String, Any>()
        // Sends an empty parameter map, so the endpoint alone decides which teachers come back.
        Net.getListData1(this, UrlUtils.selectSchoolTeacherList, param, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                smarhRefresh?.finishRefresh()
            }

            override fun onSuccess(data: Any?, info: String?) {
                smarhRefresh?.finishRefresh()
                val temp1 = JSON.toJSONString(data)
                val type1 = object : TypeToken<MutableList<TeacherManagerBean>>() {}.type
                val list = Convert.fromJson<List<TeacherManagerBean>>(temp1, type1)
                this@TeacherManagerActivity.list.clear()
                this@TeacherManagerActivity.list.addAll(list)
                // A full notify is needed because the adapter's data is this same list, which was
                // just cleared and refilled.
                teacherManagerAdapter?.notifyDataSetChanged()
                // The empty view is set only when the response contains no teachers.
                if (this@TeacherManagerActivity.list.size == 0) {
                    teacherManagerAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }
        })

    }
}
