/*
 * Loads the school's teachers from the network into list, shows them through ChooseTeacherAdapter,
 * and lets the user mark one teacher by tapping a row or its selection icon. Both tap handlers
 * clear every other isSelect flag, store the picked teacher's name and id, and redraw. Text typed
 * in edit_title narrows the shown rows while list keeps the full set. Confirming hands the stored
 * name and id back as a RESULT_OK intent.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager.addclass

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
import kotlinx.android.synthetic.main.activity_chooseteacher.*

/**
 * 选择教师
 */
class ChooseTeacherActivity : BaseActivity() {
    var chooseTeacherAdapter :ChooseTeacherAdapter ?=null
    // Full set of teachers from the last load; filtering never shrinks it, so the selection loops
    // always scan every teacher.
    var  list = arrayListOf<ChooseTeacherBean>()
    // Holds the choice from the last tap; teacherId stays empty until a teacher is picked, and
    // tv_sure relies on that.
    var  teacherName :String =""
    var  teacherId :String =""
    override fun layoutId() = R.layout.activity_chooseteacher

    override fun initView() {
        chooseTeacherAdapter = ChooseTeacherAdapter()
        val linearLayoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = chooseTeacherAdapter

        val para = HashMap<String, Any>()
        Net.getListData1(
            this,
            UrlUtils.selectSchoolTeacherList,
            para,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val json = JSON.toJSONString(data)
                    // The TypeToken supplies the element type Convert needs, because data arrives
                    // untyped and is turned back into JSON text before being parsed.
                    val t=object : TypeToken<MutableList<ChooseTeacherBean>>() {}.type
                    val retData= Convert.fromJson<List<ChooseTeacherBean>>(json,t)
                    // Clearing first keeps a repeated load from stacking duplicate teachers.
                    list.clear()
                    list.addAll(retData)
                    chooseTeacherAdapter?.setNewData(list)

                    // The empty layout is only attached when the server returns no teachers.
                    if (list.isEmpty()){
                        chooseTeacherAdapter?.setEmptyView(R.layout.layout_empty)
                    }
                }

                override fun onError(apiException: Throwable?) {

                }
            })

        chooseTeacherAdapter?.addChildClickViewIds(R.id.iv_selected)
        chooseTeacherAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_selected) {
                // the adapter may show a filtered list, so match the clicked item itself
                val selected = adapter.data[position]
                var i = 0
                val len = list.size
                if (len > 0) {
                    // Post-increment means the test sees i before it grows, so list[i-1] walks
                    // indices 0 to size-1. With three teachers and the tap landing on list[2],
                    // list[0] and list[1] end false, list[2] true, and its name and id are stored.
                    while ((i++) <list.size) {
                        list[i-1].isSelect = (list[i-1] === selected)
                        if (list[i-1] === selected){
                            teacherName = list[i-1].name
                            teacherId = list[i-1].id.toString()
                        }
                    }
                }
            }
            // Runs on every child click, redrawing the icons from the updated isSelect flags.
            chooseTeacherAdapter?.notifyDataSetChanged()
        }

        // Same selection pass as the icon handler, so tapping anywhere on a row picks that
        // teacher.
        chooseTeacherAdapter?.setOnItemClickListener { adapter, view, position ->
            val selected = adapter.data[position]
            var i = 0
            val len = list.size
            if (len > 0) {
                while ((i++) <list.size) {
                    list[i-1].isSelect = (list[i-1] === selected)
                    if (list[i-1] === selected){
                        teacherName = list[i-1].name
                        teacherId = list[i-1].id.toString()
                    }
                }
            }
            chooseTeacherAdapter?.notifyDataSetChanged()
        }

        tv_sure.clickWithTrigger {
            // No tap has stored an id yet, so the screen stays open with a prompt.
            if (teacherId.isEmpty()) {
                Toast.makeText(this, "请选择教师", Toast.LENGTH_SHORT).show()
            }else{
                val intent = Intent()
                intent.putExtra("teacherName", teacherName)
                // The id travels as a string, converted when it was stored.
                intent.putExtra("teacherId", teacherId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        tv_quxiao.clickWithTrigger {
            finish()
        }

        edit_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Case-sensitive substring match over the full list; empty text keeps every
                // teacher, and isSelect flags survive because the same objects are reused.
                var newUserWork = arrayListOf<ChooseTeacherBean>()
                list.forEach {
                    if (it.name.contains(s.toString())) {
                        newUserWork.add(it)
                    }
                }
                chooseTeacherAdapter?.setNewData(newUserWork)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int){}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        })
        btnLeft.click {  finish() }
    }

    override fun initData() {
    }
}
