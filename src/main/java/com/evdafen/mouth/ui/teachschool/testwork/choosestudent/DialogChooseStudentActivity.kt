/*
 * Shows the students fetched from the server in a list, lets the user tick them by tapping a row
 * or its check icon, narrows the list by the text typed into edit_title, and on confirm returns
 * the ticked names and ids as the activity result. listAll keeps every fetched student, while list
 * is the subset the adapter shows and is refilled by each search. Both lists hold the same bean
 * objects, so a tick set on a filtered row is still there in listAll when confirm reads it.
 */
package com.evdafen.mouth.ui.teachschool.testwork.choosestudent

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.click
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import kotlinx.android.synthetic.main.activity_dialog_choosestudent.*

import java.util.ArrayList
import java.util.HashMap

/**
 * desc : 选择学生
 */
class DialogChooseStudentActivity : BaseActivity() {


    var chooseStudentAdapter: DialogChooseStudentAdapter? = null
    var selectSize = 0
    var list: ArrayList<ChooseStudentBean> = ArrayList()
    var listAll: ArrayList<ChooseStudentBean> = ArrayList()


    override fun layoutId(): Int = R.layout.activity_dialog_choosestudent
    override fun initData() {

    }

    /**
     * This suppression lets the assignment to chooseStudentAdapter.data below compile, even though
     * that setter is not visible from here.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {

        chooseStudentAdapter = DialogChooseStudentAdapter()
        val layoutManager = object : LinearLayoutManager(this@DialogChooseStudentActivity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = chooseStudentAdapter
        // The adapter is given the list object itself, so later clear and addAll calls on list,
        // followed by notifyDataSetChanged, change what it shows.
        chooseStudentAdapter?.data = list
        val map = HashMap<String, Any>()
        Net.getListData(this, UrlUtils.selectYktStudentList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, msg: String?) {
                // The untyped data is turned into a JSON string and then parsed by Convert into
                // ChooseStudentBean objects, using a Gson TypeToken for a list.
                val json = JSON.toJSONString(data)
                val listtemp = Convert.fromJson<List<ChooseStudentBean>>(json, object : TypeToken<MutableList<ChooseStudentBean>>() {}.type)
                list.clear()
                list.addAll(listtemp)
                // listAll keeps the full result as the source for search filtering and for
                // confirm.
                listAll.addAll(listtemp)
                chooseStudentAdapter?.notifyDataSetChanged()

                if (list.size == 0) {
                    chooseStudentAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            // Errors are ignored, so the list stays empty and no empty view is set.
            override fun onError(e: Throwable?) {
            }
        })

        // Only views registered here send their taps to the child click listener below.
        chooseStudentAdapter?.addChildClickViewIds(R.id.iv_selected)
        chooseStudentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_selected) {
                val chooseStudentBean = chooseStudentAdapter?.getItem(position)
                if (view.id == R.id.iv_selected) {
                    // The flag is flipped on the shared bean and selectSize follows it, for
                    // example going from 2 to 3 when an unticked row is ticked.
                    chooseStudentBean?.isSelect = !chooseStudentBean?.isSelect!!
                    if (!chooseStudentBean?.isSelect!!) {
                        selectSize--
                    } else {
                        selectSize++
                    }
                    // A full redraw makes convert pick the ticked or unticked icon again.
                    chooseStudentAdapter?.notifyDataSetChanged()

                }
            }
        }

        // A tap anywhere else on the row toggles the tick in the same way as the icon.
        chooseStudentAdapter?.setOnItemClickListener { adapter, view, position ->
            val chooseStudentBean = chooseStudentAdapter?.getItem(position)
                chooseStudentBean?.isSelect = !chooseStudentBean?.isSelect!!
                if (!chooseStudentBean?.isSelect!!) {
                    selectSize--
                } else {
                    selectSize++
                }
                chooseStudentAdapter?.notifyDataSetChanged()

        }
        tv_sure.clickWithTrigger {
            var studentIds = ""
            var studentNames = ""
            // Selected rows in the full list are joined, including rows hidden by the search. Names
            // and ids come out in the same order, e.g. ids 3 and 7 give "3,7".
            listAll.forEach {
                if (it.isSelect == true) {
                    if (studentNames == "") {
                        studentNames = it.studentName.toString()
                    } else {
                        studentNames += ","+it.studentName
                    }
                    if (studentIds == "") {
                        studentIds = it.id.toString()
                    } else {
                        studentIds += "," + it.id
                    }
                }
            }
            // With nothing ticked, a toast is shown and the screen stays open.
            if (studentIds.isEmpty()) {
                Toast.makeText(this@DialogChooseStudentActivity, "请选择学生", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            val intent = Intent()
            intent.putExtra("studentName",studentNames)
            intent.putExtra("studentIds",studentIds)
            // The caller reads the comma-joined values under the keys studentName and studentIds.
            setResult(RESULT_OK,intent)
            finish()
        }
        // Closing without setResult gives the caller RESULT_CANCELED and no data.
        btnLeft.click {
            finish()
        }
        tv_quxiao.clickWithTrigger {
            finish()
        }

        edit_title.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable) {
                // This is a case-sensitive substring match over every student, and an empty query
                // matches them all.
                val filteredList = listAll.filter {
                    it.studentName.contains(s.toString())
                }

                list.clear()
                list.addAll(filteredList)
                chooseStudentAdapter?.notifyDataSetChanged()
                if (list.size == 0) {
                    chooseStudentAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }
        })
    }

}
