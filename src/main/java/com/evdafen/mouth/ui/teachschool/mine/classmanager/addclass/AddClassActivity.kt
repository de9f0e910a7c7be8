/*
 * Collects a class name and a chosen teacher and posts them to create a new class. The teacher
 * comes from ChooseTeacherActivity, which is started for a result with request code 1002;
 * onActivityResult must check the same code to store teacherId and show the teacher's name. Two
 * buttons send the same request after the same checks. tv_continue clears the form after success
 * so another class can be entered, while tv_true keeps the entered values. Neither button closes
 * the screen, and ClassManagerActivity reloads its list when it resumes.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager.addclass

import android.content.Intent
import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import kotlinx.android.synthetic.main.activity_addclass.*

class AddClassActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_addclass

    // Stays empty until a teacher is picked; both submit handlers check it for emptiness to block
    // sending.
    var teacherId= ""
    override fun initData() {
        tv_continue.clickWithTrigger {
            // The checks run in order, name first and then teacher, and only the first one that
            // fails shows a toast before returning.
            if (edit_classname.text.toString().isEmpty()) {
                Toast.makeText(this@AddClassActivity, "请输入班级名称", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if (teacherId.isEmpty()) {
                Toast.makeText(this@AddClassActivity, "请选择教师", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            val params = HashMap<String, Any>()
            params["name"] = edit_classname.text.toString()
            params["teacherId"] = teacherId
            Net.postJson(this@AddClassActivity, UrlUtils.insertYktClass, params, object : Net.Callback(this@AddClassActivity,true) {
                override fun onSuccess(result: Any?, info: String?) {
                    Toast.makeText(this@AddClassActivity, "添加成功", Toast.LENGTH_SHORT).show()
                    // Resetting teacherId along with the text fields means a teacher must be
                    // chosen again before the next submit.
                    edit_classname.setText("")
                    tv_teacherName.setText("")
                    teacherId = ""
                }

                override fun onError(apiException: Throwable?) {
                }
            });
        }
        tv_true.clickWithTrigger {
            if (edit_classname.text.toString().isEmpty()) {
                Toast.makeText(this@AddClassActivity, "请输入班级名称", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if (teacherId.isEmpty()) {
                Toast.makeText(this@AddClassActivity, "请选择教师", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            val params = HashMap<String, Any>()
            params["name"] = edit_classname.text.toString()
            params["teacherId"] = teacherId

            Net.postJson(this@AddClassActivity, UrlUtils.insertYktClass, params, object : Net.Callback(this@AddClassActivity,true) {
                // The form is not cleared here, so tapping again sends the same name and teacher
                // once more.
                override fun onSuccess(result: Any?, info: String?) {
                    Toast.makeText(this@AddClassActivity, "添加成功", Toast.LENGTH_SHORT).show()
                }

                override fun onError(apiException: Throwable?) {
                }
            });
        }
        layout_chooseteacher.clickWithTrigger {
            val intent: Intent = Intent(this@AddClassActivity, ChooseTeacherActivity::class.java)
            startActivityForResult(intent,1002)
        }
    }

    override fun initView() {
        setTitleAndClick("新建班级")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or a cancelled pick, are ignored, and any teacher
        // chosen earlier stays in place.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            teacherId = data?.getStringExtra("teacherId").toString()
            tv_teacherName.setText(data?.getStringExtra("teacherName").toString())
        }
    }
}
