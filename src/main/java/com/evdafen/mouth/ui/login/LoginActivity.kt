/*
 * Runs the login screen. On start it sends a user who is already logged in to the teacher/school
 * home or the main home. Otherwise it wires two login modes, phone plus verification code and
 * account plus password, checks their fields and hands them to LoginPresenter. The presenter
 * answers through the LoginContract.View callbacks, and onLoginSuccess saves the user and picks
 * the next screen. A WeChat authorization code arrives later as an EventBus event. The presenter
 * attach and EventBus registration happen in initView, and the unregister happens in onDestroy.
 */
package com.evdafen.mouth.ui.login

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.example.larryutils.util.clickWithTrigger
import com.gyf.immersionbar.ImmersionBar
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.login.bindphone.BindPhoneActivity
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.teachschool.main.TeacherSchoolMainActivity
import com.evdafen.mouth.ui.xpdialog.AgreementDialog
import com.evdafen.mouth.ui.xpdialog.LoginTipDialog
import com.evdafen.mouth.utils.EventBusUtils
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.SendCodeTextTimerHelper
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class LoginActivity : BaseActivity(), LoginContract.View {

    //0 手机/获取验证码  1 账号/密码
    var loginType = 0

    var api: IWXAPI? = null  //微信api
    /**
     * The checkbox and its text both flip this value, and the login button refuses to proceed
     * while it is false.
     */
    var isAgree = false

    override fun layoutId(): Int = R.layout.activity_login

    /**
     * The presenter is created lazily, so it comes into being on first use in initView, after the
     * redirect checks.
     */
    val mPresenter by lazy {
        LoginPresenter(this)
    }

    override fun initData() {
        val mIntent = intent

    }

    override fun useImmersionBar(): Boolean = true

    override fun initView() {
        // The privacy dialog is built so that neither the back key nor a touch outside it can
        // dismiss it.
        if (!LoginUtils.isPrivacyReady()) {
            showAgreeDialog()
        }
        // With ADJUST_NOTHING the layout keeps its size when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0f)
        }.init()
        // userType "2" and "3" are checked before isStudent, so a teacher or school account
        // reaches TeacherSchoolMainActivity whatever isStudent holds. The return also skips the
        // presenter attach and all the listener setup below.
        if (LoginUtils.isLogin()&&LoginUtils.getUserInfo()?.userType == "2") {
            //老师
            startActivity<TeacherSchoolMainActivity>()
            this.finish()
            return
        }
        if (LoginUtils.isLogin()&&LoginUtils.getUserInfo()?.userType == "3"){
            //学校
            startActivity<TeacherSchoolMainActivity>()
            this.finish()
            return
        }
        if (LoginUtils.isLogin()&&LoginUtils.getUserInfo()?.isStudent == 0) {
            //学生
            startActivity<MainActivity>()
            this.finish()
        }
        if (LoginUtils.isLogin()&&LoginUtils.getUserInfo()?.isStudent == 1) {
            //学生
            startActivity<MainActivity>()
            this.finish()
        }

        // The view is attached before any listener can call the presenter, so results have a view
        // to reach. The EventBus registration here is balanced by the unregister in onDestroy.
        mPresenter.attachView(this)
        EventBusUtils.register(this)

        tv_code.setOnClickListener {
            val phone = et_usertel.text.toString()
            // The phone is checked after trimming, so input such as "  " shows the toast and sends
            // no request.
            val ph = phone.trim()
            if (TextUtils.isEmpty(ph)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            hideSoftKeyboard(it)
            mPresenter.getCode(ph)
        }
        //手机号验证码登录切换
        tv_login1.setOnClickListener {
            hideSoftKeyboard(it)
            loginType = 0
            layout_login_bg.setBackgroundResource(R.mipmap.icon_login_tab1)
            layout_codelogin.visibility = View.VISIBLE
            layout_accountlogin.visibility = View.GONE
        }
        //用户名密码登录切换
        tv_login2.setOnClickListener {
            hideSoftKeyboard(it)
            loginType = 1
            layout_login_bg.setBackgroundResource(R.mipmap.icon_login_tab2)
            layout_codelogin.visibility = View.GONE
            layout_accountlogin.visibility = View.VISIBLE
        }
        //登录
        btn_login.setOnClickListener {

            hideSoftKeyboard(it)
            if (!isAgree) {
                ToastUtil.showShortToast("请阅读并同意用户协议")
                return@setOnClickListener
            }

            // These checks test emptiness on the raw text, and the phone is trimmed only when it
            // is passed on at the presenter call below.
            if (loginType == 0) {
                if (TextUtils.isEmpty(et_usertel.text.toString())) {
                    ToastUtil.showToast("请输入手机号")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(et_code.text.toString())) {
                    ToastUtil.showToast("请输入验证码")
                    return@setOnClickListener
                }
            } else {
                if (TextUtils.isEmpty(et_account.text.toString())) {
                    ToastUtil.showToast("请输入账号")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(et_password.text.toString())) {
                    ToastUtil.showToast("请输入密码")
                    return@setOnClickListener
                }
            }


            if (loginType == 0) {
                mPresenter.onPhoneLogin(et_code.text.toString(), et_usertel.text.toString().trim())
            } else {
                // The password comes first here, matching the order in
                // LoginContract.onAccountLogin.
                mPresenter.onAccountLogin(et_password.text.toString(), et_account.text.toString())
            }

        }
        image_check.setOnClickListener {
            if (isAgree) {
                isAgree = false
                image_check.setImageResource(R.mipmap.icon_agree_n)
            } else {
                isAgree = true
                image_check.setImageResource(R.mipmap.icon_agree_xieyi)
            }
        }
        // This repeats the checkbox toggle, so tapping the text has the same effect as tapping the
        // box.
        tv_yuedu.setOnClickListener {
            if (isAgree) {
                isAgree = false
                image_check.setImageResource(R.mipmap.icon_agree_n)
            } else {
                isAgree = true
                image_check.setImageResource(R.mipmap.icon_agree_xieyi)
            }
        }
        tv_yhxy.clickWithTrigger {
            // Types 1 and 2 are the same values the agreement dialog's onSee opens for its indices
            // 0 and 1.
            startActivity<AgreementActivity>("type" to 1)
        }
        tv_yscl.clickWithTrigger {
            startActivity<AgreementActivity>("type" to 2)
        }

    }

    private fun initWechat() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        //微信登录
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }

    fun showAgreeDialog() {
        XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(AgreementDialog(this, object : AgreementDialog.DialogDelegate {
                    override fun onConfirm() {
                        finish()
                    }

                    // Index 0 opens AgreementActivity with type 1 and index 1 opens it with type
                    // 2; any other index does nothing.
                    override fun onSee(index: Int) {
                        when (index) {
                            0 -> startActivity<AgreementActivity>("type" to 1)
                            1 -> startActivity<AgreementActivity>("type" to 2)
                        }
                    }

                }))
                .show()
    }

    override fun getMobileSuccess(bean: LoginBean) {

    }

    private fun loginByWx() {
        // api must already be set by initWechat, or the !! throws. If WeChat is not installed, the
        // method shows a toast and closes this screen.
        if (!api!!.isWXAppInstalled) {
            ToastUtil.showToast("您还未安装微信客户端！")
            finish()
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat returns this state value unchanged with the authorization result.
        req.state = "app_wechat" //用于保持请求和回调的状态，授权请求后原样带回
        api!!.sendReq(req)
    }

    override fun onCodeSuccess() {
        // Hands the code view, the key "login" and a length of 60 to the timer helper once the
        // presenter reports the code was sent.
        SendCodeTextTimerHelper.with(this).startTimer("login", tv_code, 60)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    //登录成功传下来的wxcode
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusUtils.EventMessage<Int>) {

        // Code 10000 reads "wx_code" from the default MMKV store. A missing value becomes the text
        // "null" through toString before it reaches the presenter.
        if (event.code == 10000) {
            val wx_code = MMKV.defaultMMKV().decodeString("wx_code")
            mPresenter.loginByWx(wx_code.toString())
        }
        // Code 10001 shows a failure toast and closes the screen.
        if (event.code == 10001) {
            ToastUtil.showToast("登录失败")
            finish()
        }
    }

    override fun onWxLoginSuccess(loginBean: LoginBean) {

    }

    /**
     * 手机验证码或者账号密码登录成功
     */
    override fun onLoginSuccess(bean: LoginBean) {
        // The user is saved first so that getUserInfo below reads this bean's userType.
        LoginUtils.saveUserInfo(bean)
        // With no phone number, the dialog's confirm opens BindPhoneActivity and keeps this screen
        // open. Its cancel opens MainActivity whatever the userType and closes this screen.
        if (bean.phoneNumber.isNullOrEmpty()) {
            //展示dialog
            XPopup.Builder(this).asCustom(LoginTipDialog(this, object : LoginTipDialog.DialogDelegate {
                override fun onConfirm() {
                    //绑定手机号
                    startActivity<BindPhoneActivity>()
                }

                override fun onCannl() {
                    startActivity<MainActivity>()
                    this@LoginActivity.finish()
                }

            })).show()
        } else {
            ToastUtil.showToast("登录成功")
            val userType = LoginUtils.getUserInfo()?.userType
            // A userType of "2" or "3" goes to the teacher/school home, and any other value,
            // including null, goes to MainActivity.
            if (userType == "2" || userType == "3") {
                startActivity<TeacherSchoolMainActivity>()
            } else {
                startActivity<MainActivity>()
            }
            finish()
        }

    }

    override fun onRegisterSuccess() {

    }

    override fun onBindPhoneSuccess() {

    }

    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }


}
