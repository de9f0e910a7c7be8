/*
 * Registration screen that checks the phone number, verification code and password fields, then
 * hands them to a LoginPresenter, which answers through the LoginContract.View callbacks here. The
 * code button calls getCode, and a successful send starts a countdown on that button. The register
 * button calls onRegister, and onRegisterSuccess opens TeacherSchoolLoginActivity with the new
 * credentials and closes this screen. The other contract callbacks, onFail and onNetWorkFail
 * included, do nothing in this class.
 */
package com.evdafen.mouth.ui.login.register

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
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseKActivity(), LoginContract.View {

    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    // Created on first access, which is the attachView call in initView; ctx!! throws
    // NullPointerException if ctx is still null at that moment.
    val mPresenter: LoginPresenter by lazy {
        LoginPresenter(ctx!!)
    }

    override fun initView() {
        mPresenter.attachView(this)
        btn_code.setOnClickListener {
            if (TextUtils.isEmpty(et_usertel.text.toString().trim())) {
                ToastUtil.showToast("请输入手机号")
            } else {
                // Only blank input is rejected, because the check trims first. The number is sent
                // untrimmed, so a number typed with surrounding spaces reaches getCode with those
                // spaces.
                mPresenter.getCode(et_usertel.text.toString())
            }
        }
        btn_register.setOnClickListener {
            // The keyboard is hidden before validation, so any of the toasts below stays visible
            // above the form.
            hideSoftKeyboard(it)
            val name = et_usertel.text.toString()
            if (TextUtils.isEmpty(name.trim())) {
                Toast.makeText(applicationContext, "手机号不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val code = et_code.text.toString()
            if (TextUtils.isEmpty(code.trim())) {
                Toast.makeText(applicationContext, "验证码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val password = et_password.text.toString()
            if (TextUtils.isEmpty(password.trim())) {
                Toast.makeText(applicationContext, "密码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Each field is read again untrimmed here. Emptiness was judged on trimmed text, but
            // any surrounding spaces still reach the presenter.
            mPresenter.onRegister(et_usertel.text.toString(), et_code.text.toString(), et_password.text.toString())
        }
    }

    override fun initData() {
    }

    override fun onCodeSuccess() {
        // Each successful send builds and starts a new TimeCountUtil with 60000, 1000 and the code
        // button; nothing keeps a reference to an earlier instance.
        val countUtil = TimeCountUtil(this, 60000, 1000, btn_code)
        countUtil.start()
        ToastUtil.showToast("发送成功")
    }

    override fun onRegisterSuccess() {
        val intent = Intent(this@RegisterActivity, TeacherSchoolLoginActivity::class.java)
        intent.putExtra("auto", true)
        // The number is trimmed before being handed on; the password is passed as typed. With
        // "auto" set to true, the login screen receives the number and password that were just registered.
        val userName = et_usertel.text.toString().trim()
        intent.putExtra("name", userName)
        val psw = et_password.text.toString()
        intent.putExtra("password", psw)
        startActivity(intent)
        // Finishing removes the register screen from the back stack once the login screen has been
        // started.
        finish()
    }

    // Empty, so a failed code request or registration leaves the form unchanged and this class
    // shows no message.
    override fun onFail(msg: String) {
    }

    override fun onLoginSuccess(bean: LoginBean) {
    }

    override fun onWxLoginSuccess(bean: LoginBean) {
    }

    override fun getMobileSuccess(bean: LoginBean) {
    }

    override fun onBindPhoneSuccess() {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }
}
