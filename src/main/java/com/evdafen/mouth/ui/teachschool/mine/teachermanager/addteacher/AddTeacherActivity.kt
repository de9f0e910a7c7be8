/*
 * Lets a user create teacher records by validating three text fields and posting them as a JSON
 * map to the insert endpoint. Two buttons share identical validation and request code. They differ
 * only in what happens after a successful response: tv_continue clears the form for the next
 * entry, and tv_true leaves it as typed. Fields are checked in the order name, userName,
 * certificates, and nothing is sent until all three are non-empty.
 */
package com.evdafen.mouth.ui.teachschool.mine.teachermanager.addteacher

import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import kotlinx.android.synthetic.main.activity_addteacher.*

class AddTeacherActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_addteacher

    override fun initView() {
        setTitleAndClick("新建教师")
    }

    override fun initData() {
        // Continue path: on success the form is emptied so another teacher can be entered without
        // leaving this screen.
        tv_continue.clickWithTrigger {
            val name = edit_name.text.toString()
            // The first empty field shows its toast and returns from the click lambda, so no
            // request is made. isEmpty does not trim, so input of only spaces passes.
            if (name.isEmpty()) {
                Toast.makeText(this@AddTeacherActivity, "请输入教师姓名", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            val userName = edit_userName.text.toString()
            if (userName.isEmpty()) {
                Toast.makeText(this@AddTeacherActivity, "请输入教师手机号", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            // text is an Editable rather than a String, so isNullOrEmpty also covers a null value.
            val certificates = edit_certificates.text
            if (certificates.isNullOrEmpty()) {
                Toast.makeText(this@AddTeacherActivity, "请输入简介", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            // Values are read from the fields again here rather than reused from the checked
            // locals. Keys name, userName and certificates become the JSON body fields.
            val map = HashMap<String, Any>()
            map["name"] = edit_name.text.toString()
            map["userName"] = edit_userName.text.toString()
            map["certificates"] = edit_certificates.text.toString()

            Net.postJson(
                this@AddTeacherActivity,
                UrlUtils.insertYktTeacher,
                map,
                object : Net.Callback(this@AddTeacherActivity, true) {
                    // Failure adds no handling on this screen, and the typed text stays in place.
                    override fun onError(apiException: Throwable?) {
                    }

                    override fun onSuccess(data: Any?, info: String?) {
                        Toast.makeText(this@AddTeacherActivity, "添加成功", Toast.LENGTH_SHORT).show()
                        // The fields are cleared only after the server confirms, so a failed
                        // request keeps the input for another try.
                        edit_name.setText("")
                        edit_userName.setText("")
                        edit_certificates.setText("")
                    }
                })
        }
        // Same validation and request as tv_continue, but on success the fields are not cleared.
        tv_true.clickWithTrigger {
            val name = edit_name.text.toString()
            if (name.isEmpty()) {
                Toast.makeText(this@AddTeacherActivity, "请输入教师姓名", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            val userName = edit_userName.text.toString()
            if (userName.isEmpty()) {
                Toast.makeText(this@AddTeacherActivity, "请输入教师手机号", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            val certificates = edit_certificates.text
            if (certificates.isNullOrEmpty()) {
                Toast.makeText(this@AddTeacherActivity, "请输入简介", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            val map = HashMap<String, Any>()
            map["name"] = edit_name.text.toString()
            map["userName"] = edit_userName.text.toString()
            map["certificates"] = edit_certificates.text.toString()

            Net.postJson(
                this@AddTeacherActivity,
                UrlUtils.insertYktTeacher,
                map,
                object : Net.Callback(this@AddTeacherActivity, true) {
                    override fun onError(apiException: Throwable?) {
                    }

                    override fun onSuccess(data: Any?, info: String?) {
                        Toast.makeText(this@AddTeacherActivity, "添加成功", Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
