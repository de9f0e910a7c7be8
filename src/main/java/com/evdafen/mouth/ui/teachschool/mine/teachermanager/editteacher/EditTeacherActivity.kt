/*
 * Edits an existing teacher passed in through the intent extra "bean". initView prefills the name,
 * userName and certificates fields and wires the save button. Saving posts all three values plus
 * the bean's id to the update endpoint, and on success it shows a toast and closes the screen.
 * initData does nothing.
 */
package com.evdafen.mouth.ui.teachschool.mine.teachermanager.editteacher

import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.TeacherManagerBean
import kotlinx.android.synthetic.main.activity_editteacher.*

class EditTeacherActivity : BaseActivity() {

    // Set once in initView from the intent extra; read again when save builds the request.
    var bean: TeacherManagerBean? = null
    override fun layoutId() = R.layout.activity_editteacher

    override fun initView() {
        setTitleAndClick("编辑")
        // The extra must be present and be a TeacherManagerBean, because the cast targets a
        // non-null type and throws otherwise.
        bean = intent.getSerializableExtra("bean") as TeacherManagerBean
        // A null property on the bean prefills its field as an empty string.
        edit_studentname.setText(bean?.name?.toString() ?: "")
        edit_userName.setText(bean?.userName?.toString() ?: "")
        edit_certificates.setText(bean?.certificates?.toString() ?: "")
        tv_save.clickWithTrigger {
            val map = HashMap<String, Any>()
            map["certificates"] = edit_certificates.text.toString()
            map["userName"] = edit_userName.text.toString()
            map["name"] = edit_studentname.text.toString()
            // The id marks which record to update. A bean whose id is null makes !! throw before
            // any request is sent.
            map["id"] = bean?.id!!
            Net.postJson1(this, UrlUtils.updateYktTeacher, map
                , object : Net.Callback() {
                    override fun onError(apiException: Throwable?) {
                    }

                    override fun onSuccess(data: Any?, info: String?) {
                        Toast.makeText(this@EditTeacherActivity, "修改成功", Toast.LENGTH_SHORT).show()
                        // Closing happens only on success; on error the screen stays open with the
                        // edited text.
                        finish()
                    }
                })
        }
    }

    override fun initData() {

    }
}
