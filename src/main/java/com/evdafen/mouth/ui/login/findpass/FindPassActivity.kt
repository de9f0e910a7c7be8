/*
 * Resets a password through LoginPresenter. The code button checks that the number is not blank
 * and calls getCode1. The submit button checks the phone, code, new password and confirmation in
 * that order and sends all four untrimmed to onFindPass. The presenter answers through the
 * LoginContract.View callbacks. onCodeSuccess starts a 60-second countdown on btn_code,
 * onRegisterSuccess moves on to TeacherSchoolLoginActivity, and the other callbacks are empty.
 */
package com.evdafen.mouth.ui.login.findpass

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKActivity
import com.evdafen.mouth.ui.login.LoginBean
import com.evdafen.mouth.ui.login.LoginContract
import com.evdafen.mouth.ui.login.LoginPresenter
import com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity
import com.evdafen.mouth.utils.TimeCountUtil
import com.evdafen.mouth.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_findpass.*

class FindPassActivity : BaseKActivity(), LoginContract.View {
    override fun layoutId(): Int = R.layout.activity_findpass

    override fun initData() {
    }

    // Created lazily on first access in initView; ctx!! throws if ctx is null then.
    val mPresenter by lazy { LoginPresenter(ctx!!) }
    override fun initView() {
        // Attached before any listener can fire, so presenter results reach this view.
        mPresenter.attachView(this)
        btn_code.setOnClickListener {
            // Only a blank trimmed number is rejected, and the raw text with any spaces is what
            // getCode1 receives.
            if (TextUtils.isEmpty(et_usertel.getText().toString().trim())) {
                ToastUtil.showToast("请输入手机号")
                return@setOnClickListener
            }
            mPresenter.getCode1(et_usertel.text.toString())
        }
        btn_login.setOnClickListener {
            // 隐藏软键盘
            hideSoftKeyboard(it)
            if (TextUtils.isEmpty(et_usertel.getText().toString().trim())) {
                Toast.makeText(applicationContext, "手机号不能为空", Toast.LENGTH_SHORT)
                        .show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                Toast.makeText(applicationContext, "验证码不能为空", Toast.LENGTH_SHORT)
                        .show()
                return@setOnClickListener
            }

            // A password made only of spaces counts as empty here. Any other value goes out
            // exactly as typed, spaces included.
            if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                Toast.makeText(applicationContext, "新密码不能为空", Toast.LENGTH_SHORT)
                        .show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_again_password.getText().toString().trim())) {
                Toast.makeText(applicationContext, "确认密码不能为空", Toast.LENGTH_SHORT)
                        .show()
                return@setOnClickListener
            }

            // The arguments go in this order: phone, code, new password, confirmation, each read
            // untrimmed.
            mPresenter.onFindPass(et_usertel.getText().toString(), et_code.getText().toString(),
                    et_password.getText().toString(), et_again_password.getText().toString()
            )
        }
    }

    // Failure callbacks do nothing, so errors produce no message from this screen.
    override fun onFail(msg: String) {

    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun onBindPhoneSuccess() {

    }

    override fun onWxLoginSuccess(bean: LoginBean) {

    }


    override fun onLoginSuccess(bean: LoginBean) {

    }

    // Hands the trimmed phone number and the new password as entered to the login screen with auto
    // set. It then finishes so Back skips this form.
    override fun onRegisterSuccess() {
        val intent = Intent(this, TeacherSchoolLoginActivity::class.java)
        intent.putExtra("auto", true)
        intent.putExtra("name", et_usertel.getText().toString().trim())
        // The password is read from the field when the callback runs, not when the request was
        // sent.
        intent.putExtra("password", et_password.getText().toString())
        startActivity(intent)
        finish()
    }

    override fun onCodeSuccess() {
        // This is 60000 ms at 1000 ms per tick, so 60 ticks on btn_code. Every successful send
        // starts a fresh timer.
        val timeCountUtil = TimeCountUtil(this, 60000, 1000, btn_code)
        timeCountUtil.start()
        ToastUtil.showToast("发送成功")
    }

    override fun getMobileSuccess(bean: LoginBean) {

    }

}
