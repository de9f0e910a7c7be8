/*
 * Lets the user edit one class received as a serialized ClassManagerBean in the "bean" extra. It
 * shows the class's teacher and name, and lets the user pick another teacher through
 * ChooseTeacherActivity. Save posts the new name, the teacher id and the class id to the update
 * endpoint. The top-right action asks for confirmation in a dialog, then posts the class id to the
 * delete endpoint. teacherId is shared state: initView fills it from the bean, onActivityResult
 * replaces it after a teacher is picked, and the save request reads it when clicked. A successful
 * request shows a toast and closes the screen.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager.editclass

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.classmanager.ClassManagerBean
import com.evdafen.mouth.ui.teachschool.mine.classmanager.addclass.ChooseTeacherActivity
import com.evdafen.mouth.ui.xpdialog.DeleteClassDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_editclass.*

/**
 * 编辑班级
 */

class EditClassActivity : BaseActivity() {
    // Teacher id sent on save; empty until initView copies it from the bean.
    var teacherId = ""
    var bean: ClassManagerBean? = null
    override fun layoutId(): Int = R.layout.activity_editclass

    override fun initView() {
        setTitleAndClick("编辑")
        // The cast is non-nullable, so a missing "bean" extra throws here and the caller must
        // always pass one.
        bean = intent.getSerializableExtra("bean") as ClassManagerBean
        // toString on a nullable value turns a null teacherId into the text "null" rather than an
        // empty string.
        teacherId = bean?.teacherId.toString()
        tv_teacherName.text = bean?.teacherName
        edit_classname.setText(bean?.className.toString())

        tv_save.clickWithTrigger {
            // The class name is read from the edit field when the button is pressed, so unsaved
            // typing is included.
            Net.postJson1(this, UrlUtils.updateYktClass,hashMapOf(
                Pair("teacherId" , teacherId),
                Pair("name" , edit_classname.text.toString()),
                Pair("id" ,bean?.id!!)

            ),object :Net.Callback(){
                override fun onSuccess(data: Any?, info: String?) {
                    val toast2 = Toast.makeText(this@EditClassActivity, "修改成功", Toast.LENGTH_SHORT)
                    toast2.show()
                    finish()
                }

                override fun onError(apiException: Throwable?) {

                }
            })
        }


        layout_chooseteacher.clickWithTrigger {
            val intent = Intent(this, ChooseTeacherActivity::class.java)
            // Request code 1002 must match the check in onActivityResult, or the chosen teacher is
            // ignored.
            startActivityForResult(intent,1002)
        }
        tv_right.setOnClickListener {
            // Deletion runs only from onConfirm, so dismissing the dialog leaves the class
            // untouched.
            val deleteClassDialog = DeleteClassDialog(this,object :DeleteClassDialog.DialogDelegate{
                override fun onConfirm() {
                    Net.postJson(this@EditClassActivity, UrlUtils.deleteYktClassById,hashMapOf(
                        Pair("id" ,bean?.id!!)
                    ),object :Net.Callback(){
                        override fun onSuccess(data: Any?, info: String?) {
                            val toast2 = Toast.makeText(this@EditClassActivity, "删除成功", Toast.LENGTH_SHORT)
                            toast2.show()
                            finish()
                        }

                        override fun onError(apiException: Throwable?) {

                        }
                    })
                }
            })
            XPopup.Builder(this).asCustom(deleteClassDialog
            ).show()
        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the teacher picker updates state; a cancelled pick keeps the
        // previous teacher.
        if (requestCode == 1002 && Activity.RESULT_OK == resultCode) {
            // A missing extra becomes the string "null" and is stored as the teacher id.
            teacherId  = data?.getStringExtra("teacherId").toString()
            tv_teacherName.setText(data?.getStringExtra("teacherName").toString())
        }
    }
}
