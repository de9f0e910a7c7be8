/*
 * Runs a login screen with two tabs, teacher and school, which share one login button and one
 * agreement checkbox. Tapping a tab sets loginType and switches which input layout is visible. The
 * login button checks the agreement and the visible fields, then sends that tab's account and
 * password to LoginPresenter. The presenter answers through LoginContract.View callbacks, and only
 * onLoginSuccess does anything: it stores the user and opens TeacherSchoolMainActivity. From
 * initView until onDestroy the activity is on the event bus, and onEvent starts a WeChat login
 * from a code stored in MMKV.
 */
package com.evdafen.mouth.ui.teachschool.login

import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.example.larryutils.util.clickWithTrigger
import com.gyf.immersionbar.ImmersionBar
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.login.LoginBean
import com.evdafen.mouth.ui.login.LoginContract
import com.evdafen.mouth.ui.login.LoginPresenter
import com.evdafen.mouth.ui.login.findpass.FindPassActivity
import com.evdafen.mouth.ui.login.register.RegisterActivity
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.teachschool.main.TeacherSchoolMainActivity
import com.evdafen.mouth.utils.EventBusUtils
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.activity_teacherschool_login.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class TeacherSchoolLoginActivity : BaseActivity(), LoginContract.View {

    /**
     * Created on first use; initView attaches this activity as its view before any request can be
     * sent.
     */
    val mPresenter by lazy { LoginPresenter(this) }

    var api:IWXAPI? = null

    private fun initWechat(){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api?.registerApp("YOUR_WECHAT_APP_ID");

    }

    private fun loginByWx(){
        if (api?.isWXAppInstalled()!!){
            val req = SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "app_wechat";
            api!!.sendReq(req);
        }else{
            ToastUtil.showToast("您还未安装微信客户端！")
            finish()
        }
    }


    override fun layoutId(): Int {
        return R.layout.activity_teacherschool_login
    }

    override fun useImmersionBar(): Boolean {
        return true
    }

    override fun initView() {
        // Keeps the layout from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ImmersionBar.with(this).statusBarDarkFont(true,0.0f).init()
        mPresenter.attachView(this)

        // Paired with the unregister in onDestroy; events arrive at onEvent.
        EventBusUtils.register(this)
        tv_yhxy.clickWithTrigger(){
            // The type extra selects what AgreementActivity shows: 1 here and 2 for the other
            // link.
            startActivity<AgreementActivity>("type" to 1)
        }

        tv_yscl.clickWithTrigger{
            startActivity<AgreementActivity>("type" to 2)
        }
        tv_login1.setOnClickListener{


            // 0 selects the teacher fields and 1 the school fields; only the login button handler
            // reads this.
            loginType = 0
            layout_login_bg.setBackgroundResource(R.mipmap.icon_login_tab1)
            layout_teacherlogin.visibility = View.VISIBLE
            layout_schoollogin.visibility = View.GONE

            // Closes the keyboard, since the field that had focus may now be hidden.
            hideSoftKeyboard(it)
        }
        tv_login2.setOnClickListener{
            loginType = 1
            layout_login_bg.setBackgroundResource(R.mipmap.icon_login_tab2)
            layout_teacherlogin.visibility = View.GONE
            layout_schoollogin.visibility = View.VISIBLE
            hideSoftKeyboard(it)
        }

        btn_login.setOnClickListener{
            // The agreement check runs first, so empty fields are not reported until the box is
            // ticked.
            if (!isAgree){
                ToastUtil.showShortToast("请阅读并同意用户协议")
                return@setOnClickListener
            }
            // Only the visible tab's fields are checked, and text made only of spaces passes
            // TextUtils.isEmpty. teacherLogin takes the password second and the account fourth,
            // with empty strings in positions one and three.
            if (loginType == 0){
                //老师登录
                if (TextUtils.isEmpty(et_account_teacher.text.toString())){
                    ToastUtil.showToast("请输入账号")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(et_password_teacher.text.toString())){
                    ToastUtil.showToast("请输入密码")
                    return@setOnClickListener
                }
            }else{
                //学校登录
                if (TextUtils.isEmpty(et_account_school.text.toString())){
                    ToastUtil.showToast("请输入账号")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(et_password_school.text.toString())){
                    ToastUtil.showToast("请输入密码")
                    return@setOnClickListener
                }
            }
            //登录
            if (loginType == 0){
                //老师登录
                mPresenter.teacherLogin("",et_password_teacher.text.toString(),"",et_account_teacher.text.toString())
            }else{
                //学校登录
                mPresenter.schoolLogin(et_password_school.text.toString(),et_account_school.text.toString())
            }
        }
        // 同意用户协议
        image_check.setOnClickListener {
            // Flips the agreement flag and swaps the check icon to match; tv_yuedu does the same
            // toggle, so tapping the text works too.
            if (isAgree){
                isAgree=false
                image_check.setImageResource(R.mipmap.icon_agree_n)
            }else{

                isAgree=true
                image_check.setImageResource(R.mipmap.icon_agree_xieyi)
            }
        }

        tv_yuedu.setOnClickListener {
            if (isAgree){
                isAgree=false
                image_check.setImageResource(R.mipmap.icon_agree_n)
            }else{

                isAgree=true
                image_check.setImageResource(R.mipmap.icon_agree_xieyi)
            }
        }

        tv_register.setOnClickListener { startActivity<RegisterActivity>() }
        tv_findpass.setOnClickListener { startActivity<FindPassActivity>() }
        // 注册、找回密码后带回的账号和密码，auto 时直接登录
        et_account_teacher.setText(intent.getStringExtra("name"))
        // With no extras, getStringExtra returns null and both fields stay empty.
        et_password_teacher.setText(intent.getStringExtra("password"))
        // The automatic login skips the agreement and empty-field checks and always uses the
        // teacher login.
        if (intent.getBooleanExtra("auto", false)) mPresenter.teacherLogin("", et_password_teacher.text.toString(), "", et_account_teacher.text.toString())
    }


    override fun initData() {

    }
    /**
     * Starts false, so every login button press is rejected until the checkbox or its text is
     * tapped.
     */
    var isAgree = false
    var loginType = 0


    override fun onDestroy() {
        super.onDestroy()
        // Stops onEvent from being called after the activity is destroyed.
        EventBusUtils.unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusUtils.EventMessage<Int>) {
        if (event.code == 10000) {
            // If no wx_code is stored, decodeString gives null and toString passes the text "null"
            // to the presenter.
            var code = MMKV.defaultMMKV().decodeString("wx_code")
            mPresenter.loginByWx(code.toString())
        }
        // Any event with this code shows a failure toast and closes the screen.
        if (event.code == 10001){
            ToastUtil.showToast("登录失败")
            finish()
        }

    }
    // 获取手机号成功
    override fun getMobileSuccess(bean: LoginBean) {
    }
    // 微信登录成功
    override fun onWxLoginSuccess(loginBean: LoginBean) {

    }
    // 登录成功
    override fun onLoginSuccess(bean: LoginBean) {
        // Calls saveUserInfo with null, then stores the new bean.
        LoginUtils.saveUserInfo(null)
        LoginUtils.saveUserInfo(bean)
        ToastUtil.showToast("登录成功")
        startActivity<TeacherSchoolMainActivity>()
        // Finishing means Back from the main screen does not return to this login.
        finish()
    }
    //注册成功
    override fun onRegisterSuccess() {
    }
    //绑定手机号成功
    override fun onBindPhoneSuccess() {
    }
    //发送验证码成功
    override fun onCodeSuccess() {
    }
    // 请求失败
    override fun onFail(msg: String) {

    }
    // 网络请求失败
    override fun onNetWorkFail(exception: Throwable?) {

    }
}
