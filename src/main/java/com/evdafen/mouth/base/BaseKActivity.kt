/*
 * Abstract base for activities that fixes the start-up order each subclass goes through. onCreate
 * stores the activity in ctx, inflates layoutId(), styles the status bar, fetches the input method
 * service, calls initView, optionally registers with EventBus and records the activity in App's
 * stack. It calls initData last, once views and registration are ready. Subclasses override
 * useImmersionBar and useEventBus to choose behaviour. A single loading dialog is held in
 * loadingView, alongside navigation, toast and keyboard helpers.
 */
package com.evdafen.mouth.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.evdafen.mouth.App
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.LoadingView
import com.evdafen.mouth.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseKActivity : AppCompatActivity() {
    var mimmersionBars: ImmersionBar? = null
    private lateinit var inputMethodManager: InputMethodManager
    // 全局加载Dialog
    var loadingView: LoadingView? = null
    /**
     * Set to this at the start of onCreate, so it is null until onCreate runs.
     */
    var ctx: Context? = null

    /**
     * 立即沉浸
     */

    open fun useImmersionBar(): Boolean {
        return false
    }


    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ctx = this
        // Inflating before the status-bar setup and initView lets both reach the layout's views.
        setContentView(layoutId())
        // When true, only keyboard handling is configured and the status bar keeps its default
        // look. Otherwise content fits below a white status bar with dark icons.
        if (useImmersionBar()) {
            //透明6.0上状态栏有个灰色
            ImmersionBar.with(this).apply {
                //解决软键盘与底部输入框冲突问题(5.0/6.0不适用)
                keyboardEnable(true)
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                init()
            }
        } else {
            ImmersionBar.with(this).apply {
                //解决侧滑出现第二个状态栏问题
                fitsSystemWindows(true)
                statusBarColor(R.color.white) //-----！！！！！！！---设置状态栏颜色
                statusBarDarkFont(true, 0f) //状态栏字体, nohla主题适配
                //解决软键盘与底部输入框冲突问题(5.0/6.0不适用)
                keyboardEnable(true)
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                init()
            }
        }
        // Fetched before initView, so the keyboard helpers work from there on. Before onCreate
        // they throw because the field is lateinit.
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        initView()
        // useEventBus must give the same answer here and in onDestroy so registration and
        // unregistration stay paired.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        // Adds a weak reference to App's stack so App.finishAllActivity can close this activity.
        App.instances.addActivity(this)
        initData()
    }

    /**
     * 是否使用eventbus
     *
     * @return the boolean
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 获取layoutID
     *
     * @return the int
     */
    abstract fun layoutId(): Int

    /**
     * 跳转至某个页面
     *
     * @param clz                    clz
     * @param isCloseCurrentActivity isCloseCurrentActivity
     * @param ex                     ex
     */
    @JvmOverloads
    fun gotoActivity(clz: Class<*>, isCloseCurrentActivity: Boolean = false, ex: Bundle? = null) {
        val intent = Intent(this, clz)
        if (null != ex) {
            intent.putExtras(ex)
        }
        startActivity(intent)
        // The new activity is started before this one finishes.
        if (isCloseCurrentActivity) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    // 监听系统配置改变
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("tenda", "BaseKActivity onConfigurationChanged:" + newConfig.orientation)
    }

    /**
     * 隐藏弹出框
     */
    fun hideDialog() {
        // loadingView is not cleared here; showDialog dismisses and replaces it on its next call.
        if (loadingView != null) {
            loadingView!!.dismiss()
        }
    }

    fun showToast(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * 显示弹出提示框
     */
    fun showDialog(text: String) {
        // Each call dismisses any earlier dialog before replacing loadingView.
        loadingView?.dismiss()
        loadingView = LoadingView(this, text)
        loadingView!!.show()
    }

    /**
     * 显示弹出提示框
     */
    fun showDialog() {
        loadingView?.dismiss()
        // Uses LoadingView's constructor without a message. Any earlier dialog is dismissed first.
        loadingView = LoadingView(this)
        loadingView!!.show()
    }

    /*启动软键盘*/
    fun showSoftKeyboard(view: View) {
        // SHOW_FORCED opens the keyboard even without an explicit user request.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /*隐藏软键盘*/
    fun hideSoftKeyboard(view: View) {
        /*隐藏软键盘*/
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
