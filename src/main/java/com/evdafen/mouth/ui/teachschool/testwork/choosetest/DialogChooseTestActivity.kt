/*
 * Shows a picker of test papers fetched from the server and returns the chosen one to the calling
 * activity. The response fills two lists: listAll keeps every paper, and list holds the subset
 * matching the search text, which is what the adapter displays. Tapping a row or its icon clears
 * every selection flag, marks that paper, and records its title and id. Confirm sends those back
 * with RESULT_OK only once a paper has been chosen; back and cancel just close.
 */
package com.evdafen.mouth.ui.teachschool.testwork.choosetest

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.click
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import kotlinx.android.synthetic.main.activity_dialog_choosetest.*

class DialogChooseTestActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_dialog_choosetest
    }

    var chooseTestAdapter: DialogChooseTestAdapter? = null
    // This is the same object given to the adapter below, so it is changed in place (clear,
    // addAll) rather than reassigned, and notifyDataSetChanged then redraws it.
    var list = ArrayList<ChooseTestBean>()
    var listAll = arrayListOf<ChooseTestBean>()

    // Both stay empty until a paper is tapped; an empty paperId blocks confirm.
    var testName: String = ""
    var paperId: String = ""

    override fun initData() {

    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        chooseTestAdapter = DialogChooseTestAdapter()
        val manager0 = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager0
        recyclerView.adapter = chooseTestAdapter

        chooseTestAdapter?.data = list

        // The request is sent with no parameters.
        val map = HashMap<String, Any>()
        Net.getListData(
            this,
            UrlUtils.selectYktTeacherPaperList,
            map,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // The untyped response is turned back into a JSON string so Convert can parse
                    // it into a typed list.
                    val json = JSON.toJSONString(data)
                    val t = object : TypeToken<MutableList<ChooseTestBean>>() {}.type
                    var dataList = Convert.fromJson<List<ChooseTestBean>>(json, t)
                    list.clear()
                    list.addAll(dataList)
                    listAll.addAll(dataList)
                    chooseTestAdapter?.notifyDataSetChanged()
                    // The empty view appears only when the server returned zero papers.
                    if (list.size == 0) {
                        chooseTestAdapter?.setEmptyView(R.layout.layout_empty)
                    }
                }

                override fun onError(apiException: Throwable?) {

                }
            })
        chooseTestAdapter?.addChildClickViewIds(R.id.iv_selected)
        chooseTestAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_selected -> {
                    val size = list.size
                    if (size > 0) {
                        // Flags are cleared across listAll, not just list, because a previously
                        // picked paper may be hidden by the current filter and would otherwise
                        // stay marked.
                        listAll.forEach { it.isSelect = false }
                        var i = 0
                        // The size check is needed because a do-while runs its body once even for
                        // an empty list. With position 2 of 5 rows, rows 0, 1, 3 and 4 become
                        // unselected, row 2 becomes selected, and its title and id are recorded.
                        do {
                            list[i].isSelect = i == position
                            if (i == position) {
                                testName = list[position].title
                                paperId = list[position].id.toString()
                            }
                        } while (++i < size)
                    }
                }
            }
            chooseTestAdapter?.notifyDataSetChanged()
        }
        // Tapping anywhere on a row selects it the same way as tapping its icon.
        chooseTestAdapter?.setOnItemClickListener { adapter, view, position ->
            val size = list.size
            if (size > 0) {
                listAll.forEach { it.isSelect = false }
                var i = 0
                do {
                    list[i].isSelect = i == position
                    if (i == position) {
                        testName = list[position].title
                        paperId = list[position].id.toString()
                    }
                } while (++i < size)
            }
            chooseTestAdapter?.notifyDataSetChanged()
        }
        tv_sure.clickWithTrigger {
            if (paperId.isEmpty()) {
                Toast.makeText(this, "请选择试卷", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // The caller reads the extras "testName" and "paperId".
            val intent = Intent()
            intent.putExtra("testName", testName)
            intent.putExtra("paperId", paperId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Back and cancel finish without setResult, so the caller gets no paper.
        btnLeft.click {
            finish()
        }
        tv_quxiao.clickWithTrigger {
            finish()
        }
        edit_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                //过滤

                var selectList = listAll.filter {
                    // The match is case-sensitive, and empty text matches every paper. Filtering
                    // leaves testName and paperId as they were, even if that paper is now hidden.
                    it.title.contains(s.toString())
                }
                list.clear()
                list.addAll(selectList)
                chooseTestAdapter?.notifyDataSetChanged()
                // The empty view is shown when no title matches.
                if (list.size == 0) {
                    chooseTestAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }
        })
    }
}
