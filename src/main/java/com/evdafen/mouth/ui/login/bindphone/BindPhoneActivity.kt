/*
 * Binds a phone number to the account through LoginPresenter. The code button checks that the
 * number field is not blank and asks for a verification code. The submit button checks the number
 * and then the code, and passes both to onBindPhone. Results come back through the
 * LoginContract.View callbacks, and only onCodeSuccess and onBindPhoneSuccess act on them.
 */
package com.evdafen.mouth.ui.login.bindphone

import android.text.TextUtils
import android.widget.Toast
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKActivity
import com.evdafen.mouth.ui.login.LoginBean
import com.evdafen.mouth.ui.login.LoginContract
import com.evdafen.mouth.ui.login.LoginPresenter
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.utils.TimeCountUtil
import com.evdafen.mouth.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_bindphone.*
import org.jetbrains.anko.startActivity

class BindPhoneActivity : BaseKActivity(), LoginContract.View {
    override fun layoutId(): Int = R.layout.activity_bindphone
    override fun initData() {

    }

    /**
     * Built lazily on first use in initView; ctx!! throws if ctx is still null at that moment.
     */
    val mPresenter by lazy { LoginPresenter(ctx!!) }
    override fun initView() {
        // Attached before the listeners are set, so every request they start can report back to
        // this view.
        mPresenter.attachView(this)
        btn_code.setOnClickListener {
            // The blank check trims the text, but the value sent on the next call is untrimmed, so
            // " 138 " passes with its spaces.
            if (TextUtils.isEmpty(et_usertel.getText().toString().trim())) {
                ToastUtil.showToast("请输入手机号")
                return@setOnClickListener
            }
            mPresenter.getCode(et_usertel.text.toString())
        }
        btn_register.setOnClickListener {
            // 隐藏软键盘
            hideSoftKeyboard(it)
            // Checks stop at the first empty field, so at most one toast shows per tap.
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

            mPresenter.onBindPhone(et_usertel.getText().toString(), et_code.getText().toString())
        }
    }

    /**
     * Both failure callbacks are empty, so this screen shows no message of its own on errors.
     */
    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun onFail(msg: String) {

    }

    /**
     * Finishing after opening MainActivity keeps Back from returning to this form.
     */
    override fun onBindPhoneSuccess() {
        ToastUtil.showShortToast("绑定成功")
        startActivity<MainActivity>()
        finish()
    }

    override fun onWxLoginSuccess(bean: LoginBean) {

    }

    override fun onLoginSuccess(bean: LoginBean) {

    }

    override fun getMobileSuccess(bean: LoginBean) {

    }

    override fun onRegisterSuccess() {

    }

    override fun onCodeSuccess() {
        // The countdown lasts 60000 ms with a tick every 1000 ms, which is 60 ticks on btn_code.
        // Each success creates a new timer.
        val timeCountUtil = TimeCountUtil(this, 60000, 1000, btn_code)
        timeCountUtil.start()
        ToastUtil.showToast("发送成功")
    }
}
