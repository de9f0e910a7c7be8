/*
 * Lets the user pick one class from a list loaded from the server, narrow it with a search field,
 * and return the choice to the calling screen. Loaded classes fill both listAll (every class) and
 * list (the rows shown), and both hold the same bean objects, so a selection flag set through one
 * is seen in the other. Tapping a row or its icon records className and classId, confirming
 * returns them, and cancel or back just closes.
 */
package com.evdafen.mouth.ui.teachschool.testwork.chooseclass

import android.app.Activity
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

import kotlinx.android.synthetic.main.activity_dialog_chooseclass.*

class DialogChooseClassActivity : BaseActivity() {
    var chooseClassAdapter: DialogChooseClassAdapter? = null
    // The rows currently shown; it is given to the adapter as its data, so each change to it below
    // is followed by notifyDataSetChanged.
    var list = arrayListOf<ChooseClassBean>()
    // Every class from the load; the search always filters from here, never from the already
    // filtered list.
    var listAll = arrayListOf<ChooseClassBean>()
    var className = "" //选择促发的班级
    // Stays 0 until a row is chosen; the confirm button reads 0 as nothing chosen.
    var classId = 0 //选择促发的班级ID
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {

        chooseClassAdapter= DialogChooseClassAdapter()
        val manager: LinearLayoutManager = object : LinearLayoutManager(this,RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = chooseClassAdapter
        chooseClassAdapter?.data = list

        val params = HashMap<String, Any>()
        // No parameters are sent; on success the response is turned back into JSON text and parsed
        // into ChooseClassBean objects before filling both lists.
        Net.getListData(this@DialogChooseClassActivity, UrlUtils.selectYktClassList, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                var jsonString = JSON.toJSONString(data)
                var type = object : TypeToken<MutableList<ChooseClassBean>>() {}.type
                val list2 = Convert.fromJson<List<ChooseClassBean>>(jsonString, type)
                list.clear()
                list.addAll(list2)
                listAll.addAll(list2)
                chooseClassAdapter?.notifyDataSetChanged()
                // An empty result shows the shared empty layout instead of a blank list.
                if (list.size == 0) {
                    chooseClassAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            override fun onError(apiException: Throwable?) {
            }
        })
        chooseClassAdapter?.addChildClickViewIds(R.id.iv_selected)
        chooseClassAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.getId()) {
                R.id.iv_selected -> {
                    // Clearing the flag over listAll, not just list, also drops a selection hidden
                    // by the current filter, so at most one class stays marked.
                    listAll.forEach { it.isSelect = false }
                    val size = list.size
                    if (size > 0) {
                        for (i in list.indices) {
                            val chooseClassBean = list[i]
                            // position indexes the filtered list, e.g. if a search leaves only the
                            // third loaded class visible, position 0 selects that class.
                            chooseClassBean.isSelect = i == position
                            list[i] = chooseClassBean
                            if (i == position) {
                                className = list[position].className
                                classId  = list[position].id.toInt()
                            }
                        }
                    }
                }
            }
            chooseClassAdapter?.notifyDataSetChanged()
        }
        // Tapping anywhere on the row selects exactly as tapping the icon does.
        chooseClassAdapter?.setOnItemClickListener { adapter, view, position ->
            listAll.forEach { it.isSelect = false }
            val size = list.size
            if (size > 0) {
                for (i in list.indices) {
                    val chooseClassBean = list[i]
                    chooseClassBean.isSelect = i == position
                    list[i] = chooseClassBean
                    if (i == position) {
                        className = list[position].className
                        classId  = list[position].id.toInt()
                    }
                }
            }
            chooseClassAdapter?.notifyDataSetChanged()
        }

        tv_sure.clickWithTrigger {
            // A classId of 0 blocks confirming and shows a prompt, so a class whose id converts to
            // 0 cannot be returned.
            if (classId == 0) {
                var toast = Toast.makeText(this@DialogChooseClassActivity, "请选择班级", Toast.LENGTH_SHORT)
                toast.show()
                return@clickWithTrigger
            }
            // The caller receives the choice with RESULT_OK under the extras "className" and
            // "classId".
            val intent = Intent()
            intent.putExtra("className", className)
            intent.putExtra("classId", classId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Closing without setResult leaves the caller with no selection.
        btnLeft.click {
            finish()
        }

        tv_quxiao.clickWithTrigger {
            finish()
        }
        edit_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Keeps classes whose name contains the typed text anywhere; an empty field
                // matches every class and restores the full list.
                val list2 = listAll.filter { chooseClassBean ->
                    val className = chooseClassBean.className
                    className.contains(s.toString())
                } as MutableList<ChooseClassBean>
                list.clear()
                list.addAll(list2)
                chooseClassAdapter?.notifyDataSetChanged()
                if (list.size == 0) {
                    chooseClassAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }
        })


    }

    override fun initData() {
    }

    override fun layoutId(): Int = R.layout.activity_dialog_chooseclass
}
