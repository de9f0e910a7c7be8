/*
 * Splash screen that tries a one-key phone-number login through PhoneNumberAuthHelper while a
 * three-second countdown runs. initView first builds the token listener and helper in sdkInit,
 * then the UI config, then oneKeyLogin requests a token and shows a spinner; initData starts the
 * countdown. A token result with code 600000 goes to the presenter's getMobile, and
 * getMobileSuccess saves the user and opens MainActivity. A failed token result either just
 * finishes, for code 700000, or switches to TeacherSchoolLoginActivity. Either the countdown or a
 * tap on ll_time ends in change().
 */
package com.evdafen.mouth.ui.login.welcome

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKActivity
import com.evdafen.mouth.ui.login.LoginBean
import com.evdafen.mouth.ui.login.LoginContract
import com.evdafen.mouth.ui.login.LoginPresenter
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity
import com.evdafen.mouth.utils.BaseUIConfig
import com.evdafen.mouth.utils.DoubleUtils
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.ToastUtil
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.android.synthetic.main.activity_welcome.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 启动页
 */
class WelcomeActivity : BaseKActivity(), LoginContract.View {

    private val TAG = WelcomeActivity::class.java.simpleName
    override fun layoutId(): Int {
        return R.layout.activity_welcome
    }

    val mPresenter: LoginPresenter by lazy {
        LoginPresenter(ctx!!)
    }

    override fun useImmersionBar(): Boolean {
        return true
    }

    override fun initView() {
        mPresenter.attachView(this)
        // Must run before BaseUIConfig.init and oneKeyLogin, because it assigns
        // mTokenResultListener and the first mPhoneNumberAuthHelper. With the order reversed, both
        // would still be null when read.
        sdkInit("YOUR_AUTH_SDK_SECRET")
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper)
        oneKeyLogin()
        ll_time.setOnClickListener {
            // Rapid repeat taps are dropped. Otherwise the pending countdown tick is removed, so
            // the runnable stops and change() runs now.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            handle.removeCallbacks(runnable)
            change()
        }
    }

    override fun initData() {
        // Trace with second = 3: ticks at 1 s, 2 s and 3 s show 2s, 1s and 0s and each reposts
        // itself. The tick at 4 s sees 0, stops and calls change().
        handle.postDelayed(runnable, 1000);
    }

    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    private var mUIConfig: BaseUIConfig? = null
    private var mTokenResultListener: TokenResultListener? = null

    private fun oneKeyLogin() {
        // Asks for the helper again, now with the listener that sdkInit set. configAuthPage then
        // runs through the config built in initView.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)
        mUIConfig?.configAuthPage()
        getLoginToken(5000)
    }

    /**
     * Built when the activity is constructed, so runnable posts run on that thread's looper.
     */
    var handle: Handler = Handler()
    var second = 3
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (second > 0) {
                second--
                if (tv_time != null) {
                    tv_time.text = "关闭(${second}s)"
                }
                handle.postDelayed(this, 1000);
            } else {
                handle.removeCallbacks(this)
                change()
            }
        }
    }

    /**
     * Set on the first call, so LoginUtils.setFirstLogin(false) runs at most once, whether the tap
     * or the countdown arrives first.
     */
    var isChagne = false
    fun change() {
        if (!isChagne) {
            isChagne = true
            LoginUtils.setFirstLogin(false)
        }
    }

    fun getLoginToken(timeOut: Int) {
        mPhoneNumberAuthHelper!!.getLoginToken(this, timeOut)
        // Shown after the request is issued; both token callbacks call hideLoadingDialog.
        showLoadingDialog("正在唤起授权页")
    }

    private var mProgressDialog: ProgressDialog? = null
    /**
     * The listener is built before getInstance so the helper is created with it. SDK logging is
     * also enabled and secretInfo is passed on.
     */
    fun sdkInit(secretInfo: String?) {
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                hideLoadingDialog()
                Log.e(TAG, "获取token成功")
                try {
                    val ret = TokenRet.fromJson(s)
                    // After a 600001 match, execution continues to the next test. For 600001 that
                    // test takes the else branch and only logs.
                    if ("600001" == ret.code) {
                        Log.i("TAG", "唤起授权页成功：$s")
                        finish()
                    }
                    if ("600000" == ret.code) {
                        Log.i("TAG", "获取token成功")
                        // The auth listener is cleared before the token goes to getMobile. The
                        // presenter's answer arrives in getMobileSuccess.
                        mPhoneNumberAuthHelper!!.setAuthListener(null)
                        mPresenter.getMobile(ret.token)
                    } else {
                        Log.e(TAG, "获取token：$s")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(s: String) {
                Log.e(TAG, "获取token失败：$s")
                hideLoadingDialog()
                // Runs before parsing, so loading is hidden even when the result string cannot be
                // parsed.
                mPhoneNumberAuthHelper!!.hideLoginLoading()
                try {
                    val ret = TokenRet.fromJson(s)
                    // Code 700000 only finishes. Any other code, including a null ret, shows a
                    // toast, opens TeacherSchoolLoginActivity with request code 1002 and then
                    // finishes.
                    if ("700000" == ret?.code) {
                        finish()
                    } else {
                        Toast.makeText(this@WelcomeActivity.applicationContext, "一键登录失败切换到普通登录", Toast.LENGTH_SHORT).show()
                        val intent = Intent(this@WelcomeActivity, TeacherSchoolLoginActivity::class.java)
                        startActivityForResult(intent, 1002)
                        finish()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Placed after the try/catch, so the auth page is quit and the listener cleared on
                // every failure, whether or not parsing succeeded.
                mPhoneNumberAuthHelper!!.quitLoginPage()
                mPhoneNumberAuthHelper!!.setAuthListener(null)
            }
        }
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
        mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
    }

    fun showLoadingDialog(hint: String?) {
        // The dialog is created once and reused. Message and cancelable are set on every call, so
        // a back press can dismiss it.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        mProgressDialog?.setMessage(hint)
        mProgressDialog?.setCancelable(true)
        mProgressDialog?.show()
    }

    fun hideLoadingDialog() {
        // Does nothing if showLoadingDialog was never called.
        mProgressDialog?.dismiss()
    }

    override fun onRegisterSuccess() {
    }

    override fun onFail(msg: String) {
    }

    override fun onLoginSuccess(bean: LoginBean) {
    }

    override fun onWxLoginSuccess(bean: LoginBean) {
    }

    /**
     * Reached after getMobile from onTokenSuccess. The user info is saved before MainActivity
     * starts with no extras, and then the splash screen finishes.
     */
    override fun getMobileSuccess(bean: LoginBean) {
        hideLoadingDialog()
        //获取数据成功保存用户信息
            LoginUtils.saveUserInfo(bean)
            ToastUtil.showToast("登录成功")
        AnkoInternals.internalStartActivity(this, MainActivity::class.java, arrayOf())
            finish()
    }

    override fun onBindPhoneSuccess() {
    }

    override fun onCodeSuccess() {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

}
