/*
 * Shows the teacher's students in a list, optionally limited to one class. loadData fetches every
 * student, refills the shared listAll in place (filtered by classId when one is set) and notifies
 * the adapter. loadData runs from initView, from pull-to-refresh and from every onResume, so the
 * first display requests the list twice. Picking a class starts DialogChooseClassActivity for a
 * result; onActivityResult stores the class and filters the list already held. Row buttons open
 * the wrong-question set or the edit screen for that row's bean, and the title's right button
 * opens the add-student screen.
 */
package com.evdafen.mouth.ui.teachschool.mine.studentmanager

import android.app.Activity
import android.content.Intent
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
import com.evdafen.mouth.ui.teachschool.mine.studentmanager.addstudent.AddStudentActivity
import com.evdafen.mouth.ui.teachschool.mine.studentmanager.editstudent.EditStudentActivity
import com.evdafen.mouth.ui.teachschool.mine.studentmanager.wrongquestionset.WrongQuestionSetActivity
import com.evdafen.mouth.ui.teachschool.testwork.chooseclass.DialogChooseClassActivity
import kotlinx.android.synthetic.main.activity_studentmanager.*
import org.jetbrains.anko.internals.AnkoInternals

class StudentManagerActivity : BaseActivity() {
    /**
     * Kept across reloads, so every later loadData applies the same class filter.
     */
    var classId=0

    /**
     * Set as the adapter's data below; the code only changes it with clear and addAll followed by
     * notifyDataSetChanged.
     */
    var listAll = ArrayList<StudentManagerBean>()
    override fun layoutId(): Int {
        return R.layout.activity_studentmanager
    }

    private var studentManagerAdapter: StudentManagerAdapter? = null

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("学生管理")
        studentManagerAdapter = StudentManagerAdapter()
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        ) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = studentManagerAdapter
        studentManagerAdapter?.data = listAll

        // Only child views registered here reach the child-click listener below.
        studentManagerAdapter?.addChildClickViewIds(R.id.tv_look,R.id.iv_edit)
        studentManagerAdapter?.setOnItemChildClickListener{
                adapter, view, position ->
            when (view?.id) {
                R.id.tv_look -> {
                    AnkoInternals.internalStartActivity(
                        this@StudentManagerActivity,
                        WrongQuestionSetActivity::class.java,
                        arrayOf("userId" to listAll[position].id, "studentName" to listAll[position].studentName)
                    )
                }

                R.id.iv_edit -> {
                    AnkoInternals.internalStartActivity(
                        this@StudentManagerActivity,
                        EditStudentActivity::class.java,
                        arrayOf("bean" to listAll[position])
                    )
                }
            }
        }


        tv_right.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this@StudentManagerActivity,
                AddStudentActivity::class.java,
                arrayOf()
            )
        }
        layout_chooseclass.clickWithTrigger {
            // The chosen class comes back in onActivityResult
            val intent = Intent(this,DialogChooseClassActivity::class.java)
            // 1002 is the request code that onActivityResult checks before reading the chosen
            // class.
            startActivityForResult(intent, 1002)
        }

        refreshLayout.setOnRefreshListener {
            loadData()
        }
        loadData()
    }

    fun loadData() {
        val params=HashMap<String,Any>()
        Net.getListData(this,UrlUtils.selectYktStudentList,params,object : Net.Callback(){
            override fun onSuccess(data: Any?, info: String?) {
                // The refresh spinner is stopped on both success and error.
                refreshLayout.finishRefresh()
                val list = Convert.fromJson<List<StudentManagerBean>>(
                    JSON.toJSONString(data),
                    object : TypeToken<List<StudentManagerBean>>() {}.type
                )
                listAll.clear()
                // A classId of 0 means no class has been chosen, so all students are shown
                if(classId!=0){
                     // Example: with classId 3 and fetched classIds [1, 3, 3], two students are
                     // kept.
                     val listGet = list?.let { list.filter {  it.classId ==classId} }
                    listAll.addAll(listGet!!)
                }else{
                    listAll.addAll(list!!)
                }
                studentManagerAdapter?.notifyDataSetChanged()
                if (listAll.size==0){
                    // The empty view is set only when the list comes back empty; nothing here
                    // removes it when later loads return rows.
                    studentManagerAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            override fun onError(apiException: Throwable?) {
                refreshLayout.finishRefresh()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==1002&&resultCode==Activity.RESULT_OK){
            // A missing extra gives the default of 0, which later loads treat as no class chosen.
            classId = data?.getIntExtra("classId", 0)!!
            tv_classname.text = data?.getStringExtra("className").toString()

            // This filters the rows already held, without fetching again. Returning from the
            // chooser then triggers onResume, which runs loadData and refetches with the new
            // classId. So switching from class 1 to class 2 briefly shows an empty list before the
            // fresh rows arrive.
            val listGet = listAll.filter {
                it.classId==classId
            }
            listAll.clear()
            listAll.addAll(listGet)
            studentManagerAdapter?.notifyDataSetChanged()
            if (listAll.size==0){
                studentManagerAdapter?.setEmptyView(R.layout.layout_empty)
            }


        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here makes students added or edited on another screen appear when the teacher
        // returns to this one.
        loadData()
    }

    override fun initData() {
    }


}
