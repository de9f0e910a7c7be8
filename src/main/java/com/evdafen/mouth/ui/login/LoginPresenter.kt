/*
 * Presenter that turns login, registration, verification-code and phone-binding actions into HTTP
 * requests and reports each outcome to the attached view. Each method builds a string-keyed
 * parameter map and sends it through one of Net's helpers: getData, post, postJson or postJson1.
 * It then handles the reply in an anonymous Net.Callback. Errors go to the view's onFail as text.
 * Successes either call a no-argument view method or first convert the untyped reply data into a
 * LoginBean. The view is read null-safely when the reply arrives, so if mRootView is null at that
 * moment the result is dropped.
 */
package com.evdafen.mouth.ui.login

import android.content.Context
import android.os.Build
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.utils.MD5Tool

/**
 * Relies on mContext and mRootView inherited from BaseKPresenter. No state is kept between calls,
 * so the methods can be called in any order and concurrently.
 */
class LoginPresenter(context: Context) : BaseKPresenter<LoginContract.View>(context), LoginContract.Presenter {

    /**
     * This is the only method that uses Net.getData, and it sends the number under "phone".
     * getCode1 and getCode2 send it under "user_phone" via Net.post.
     */
    override fun getCode(phone: String) {
        val params = hashMapOf<String, Any>(
                "phone" to phone
        )
        Net.getData(mContext, UrlUtils.sendSms, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    // The message is converted with toString on a nullable value. A null
                    // throwable, or one with no message, therefore reaches the view as the literal
                    // text "null", not as an empty string.
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    onCodeSuccess()
                }
            }
        })
    }

    /**
     * Same as getCode2 except for the endpoint. Both report plain onCodeSuccess, so the view
     * cannot tell which endpoint answered.
     */
    override fun getCode1(user_phone: String) {
        val params = hashMapOf<String, Any>(
                "user_phone" to user_phone
        )
        Net.post(mContext, UrlUtils.getCode1, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    onCodeSuccess()
                }
            }
        })
    }

    override fun getCode2(user_phone: String) {
        val params = hashMapOf<String, Any>(
                "user_phone" to user_phone
        )
        Net.post(mContext, UrlUtils.getCode2, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    onCodeSuccess()
                }
            }
        })
    }

    /**
     * Exchanges an access token, sent under "token", for the account data that the view receives
     * through getMobileSuccess.
     */
    override fun getMobile(accessToken: String) {
        val params = hashMapOf<String, Any>(
                "token" to accessToken
        )
        Net.post(mContext, UrlUtils.getMobile, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    // The reply arrives as an untyped object. It is serialized back to a JSON
                    // string with fastjson and then parsed by Convert using a Gson TypeToken type.
                    // Any reply shape that LoginBean cannot hold fails here, inside onSuccess,
                    // rather than in onError.
                    getMobileSuccess(Convert.fromJson<LoginBean>(JSON.toJSONString(data),
                            object : TypeToken<LoginBean>() {}.type))
                }
            }
        })
    }

    /**
     * The WeChat authorization code is sent under the key "code", and the parsed LoginBean goes to
     * onWxLoginSuccess rather than onLoginSuccess.
     */
    override fun loginByWx(wx_code: String) {
        val params = hashMapOf<String, Any>(
                "code" to wx_code
        )
        Net.post(mContext, UrlUtils.loginByWx, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    onWxLoginSuccess(Convert.fromJson<LoginBean>(JSON.toJSONString(data),
                            object : TypeToken<LoginBean>() {}.type))
                }
            }
        })
    }

    override fun onAccountLogin(password: String, username: String) {
        val params = hashMapOf<String, Any>(
                "password" to password,
                "username" to username
        )
        // Uses postJson rather than post, so this request goes through a different Net helper from
        // the code and registration calls.
        Net.postJson(mContext, UrlUtils.postAccountLogin, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    onLoginSuccess(Convert.fromJson<LoginBean>(JSON.toJSONString(data),
                            object : TypeToken<LoginBean>() {}.type))
                }
            }
        })
    }

    /**
     * This request uses the keys "phone" and "smsCode", matching onPhoneLogin and differing from
     * the "user_phone"/"verification_code" pair used by onFindPass and onRegister.
     */
    override fun onBindPhone(user_phone: String, code: String) {
        val params = hashMapOf<String, Any>(
                "phone" to user_phone,
                "smsCode" to code
        )
        Net.postJson(mContext, UrlUtils.bindPhone, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    onBindPhoneSuccess()
                }
            }
        })
    }

    /**
     * Password reset sends both password fields exactly as the caller gave them, so any check that
     * they match happens outside this method.
     */
    override fun onFindPass(user_phone: String, verification_code: String,
                            user_password: String, user_repassword: String) {
        val params = hashMapOf<String, Any>(
                "user_phone" to user_phone,
                "user_password" to user_password,
                "user_repassword" to user_repassword,
                "verification_code" to verification_code
        )
        Net.post(mContext, UrlUtils.findPass, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    // A successful reset is reported through onRegisterSuccess; the view has no
                    // separate callback for this case.
                    onRegisterSuccess()
                }
            }

        })
    }

    override fun onPhoneLogin(smsCode: String, phone: String) {
        val params = hashMapOf<String, Any>(
                "smsCode" to smsCode,
                "phone" to phone
        )
        Net.postJson(mContext, UrlUtils.postPhoneLogin, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }

            override fun onSuccess(data: Any?, info: String?) {
                // Phone login lands in the same onLoginSuccess as account, school and teacher
                // login, so the view handles all four results identically.
                mRootView?.onLoginSuccess(Convert.fromJson<LoginBean>(JSON.toJSONString(data),
                        object : TypeToken<LoginBean>() {}.type))
            }
        })
    }

    override fun onRegister(user_phone: String, verification_code: String,
                            user_password: String) {
        // Hardware info string, hashed below and sent as the device's "only_code"
        val code = Build.BOARD + Build.BRAND +
                Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID +
                Build.MANUFACTURER + Build.MODEL + Build.PRODUCT +
                Build.TAGS + Build.TYPE + Build.USER + Build.FINGERPRINT +
                Build.SERIAL
        // "user_repassword" reuses user_password, so the confirmation always matches the password.
        // The nickname is always sent empty. "only_code" is the MD5 of the concatenated Build
        // fields above, so it stays the same across calls on the same device build.
        val params = hashMapOf<String, Any>(
                "user_phone" to user_phone,
                "user_password" to user_password,
                "user_repassword" to user_password,
                "verification_code" to verification_code,
                "user_nick_name" to "",
                "only_code" to MD5Tool.CalcMD5(code)
        )
        Net.post(mContext, UrlUtils.postRegister, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.onRegisterSuccess()
            }
        })
    }

    /**
     * Posts to the same teacherLogin URL as teacherLogin, but through postJson1 and with only
     * username and password. teacherLogin also sends a code and phone through postJson.
     */
    override fun schoolLogin(password: String, username: String) {
        val params = hashMapOf<String, Any>(
                "password" to password,
                "username" to username
        )
        Net.postJson1(mContext, UrlUtils.teacherLogin, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.onLoginSuccess(Convert.fromJson<LoginBean>(JSON.toJSONString(data),
                        object : TypeToken<LoginBean>() {}.type))
            }
        })
    }

    /**
     * All four values are sent as given, with no local checks. The reply is parsed into a
     * LoginBean exactly as in the other login paths.
     */
    override fun teacherLogin(code: String, password: String,
                              phone: String, username: String) {
        val params = hashMapOf<String, Any>(
                "code" to code,
                "password" to password,
                "phone" to phone,
                "username" to username
        )
        Net.postJson(mContext, UrlUtils.teacherLogin, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.onLoginSuccess(Convert.fromJson<LoginBean>(JSON.toJSONString(data),
                        object : TypeToken<LoginBean>() {}.type))
            }
        })
    }
}
