/*
 * Lets a logged-in teacher set a new password. initView first fetches the teacher's info when
 * logged in and keeps its id as a string in the `id` field. The submit handler compares the two
 * trimmed entries. If they match, it posts the new password to resetPwdByApi, and on success it
 * shows a toast and closes the screen. Both onError handlers are empty, so a failed fetch or post
 * leaves the screen as it is with no message.
 */
package com.evdafen.mouth.ui.teachschool.mine.set.changepass

import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.TeacherInfoBean
import com.evdafen.mouth.utils.LoginUtils
import kotlinx.android.synthetic.main.activity_changepass.*

class ChangePassActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_changepass
    }
    // Filled asynchronously by the info request below; it holds an empty string until that request
    // succeeds.
    var id: String=""
    override fun initView() {
        setTitleAndClick("修改密码")
        if(LoginUtils.isLogin()) {
            val params = HashMap<String, Any>()
            Net.getData(this,
                UrlUtils.selectYktTeacherInfo,
                params,
                object : Net.Callback(this, true) {
                    override fun onSuccess(data: Any?, info: String?) {
                        val bean: TeacherInfoBean? =
                            Convert.fromJson<TeacherInfoBean>(
                                JSON.toJSONString(data),
                                object : TypeToken<TeacherInfoBean>() {}.type
                            )
                        // If the bean is null, the nullable toString gives the text "null", so
                        // `id` becomes "null" rather than staying empty.
                        id = bean?.id.toString()
                    }

                    override fun onError(apiException: Throwable?) {
                    }
                })
        }
        tv_change.clickWithTrigger {
            // The keyboard is hidden before validation, so the mismatch toast is not covered.
            hideSoftKeyboard(it)
            val pass=edit_pass.text.toString().trim()
            val repass=edit_repass.text.toString().trim()
            // Both entries are trimmed before the comparison, so "abc " and "abc" count as equal.
            // Two empty fields also match and go on to be posted.
            if (pass != repass){
                val mToast = Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT)
                mToast.show()
                return@clickWithTrigger
            }
            val body: HashMap<String, Any> = HashMap()
            // The field is read again here, giving the same trimmed value as `pass`.
            body["password"] = edit_pass.text.toString().trim()
            Net.post(this, UrlUtils.resetPwdByApi, body, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val mToast = Toast.makeText(this@ChangePassActivity, "修改成功", Toast.LENGTH_SHORT)
                    mToast.show()
                    // The screen closes only on success; on error the typed entries stay in place.
                    finish()
                }

                override fun onError(apiException: Throwable?) {
                }

            })
        }
    }

    override fun initData() {

    }
}
