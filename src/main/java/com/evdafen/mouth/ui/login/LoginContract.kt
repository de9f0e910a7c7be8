/*
 * Defines the login MVP pair. LoginActivity, as the View, sends requests to the Presenter, and the
 * presenter reports results back through the View callbacks.
 */
package com.evdafen.mouth.ui.login

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

interface LoginContract {
    /**
     * The presenter is bound to the View through IPresenter, and LoginActivity calls attachView
     * before making any request.
     */
    interface Presenter : IPresenter<View> {
        fun getCode1(user_phone: String)
        fun getCode2(user_phone: String)
        /**
         * Parameters are ordered password first, then username.
         */
        fun onAccountLogin(password: String, username: String)
        fun teacherLogin(code: String, password: String, phone: String, username: String)
        fun schoolLogin(password: String, username: String)
        fun onPhoneLogin(code: String, phone: String)
        fun getCode(user_phone: String)
        fun onFindPass(user_phone: String, verification_code: String, user_password: String, user_repassword: String)
        fun onRegister(user_phone: String, verification_code: String, user_password: String)
        fun loginByWx(wx_code: String)
        fun onBindPhone(user_phone: String, code: String)
        fun getMobile(accessToken: String)
    }

    interface View : IBaseView {

        fun getMobileSuccess(bean: LoginBean)

        //获取验证码成功
        fun onCodeSuccess()

        //登录成功
        fun onLoginSuccess(bean: LoginBean)

        //微信登录成功
        fun onWxLoginSuccess(bean: LoginBean)

        //注册成功
        fun onRegisterSuccess()

        //绑定手机号成功
        fun onBindPhoneSuccess()
    }
}
