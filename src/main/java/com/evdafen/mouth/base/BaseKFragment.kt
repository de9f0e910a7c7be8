/*
 * Base fragment that inflates the layout a subclass names and, once the view exists, runs
 * initView, creates the LoadingView, optionally registers with EventBus and tries a lazy load.
 * Lazy loading joins two signals, view creation and setUserVisibleHint, so lazyLoad runs once, on
 * whichever arrives second. The keyboard helpers use a manager that is only assigned at the end of
 * onViewCreated, so they must not be called from initView or lazyLoad during that first pass. It
 * also offers helpers for toasts, showing the loading view and starting activities.
 */
package com.evdafen.mouth.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.evdafen.mouth.utils.LoadingView
import com.evdafen.mouth.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseKFragment : Fragment() {
    /**
     * Set once the view has been created; nothing here clears it again.
     */
    var isViewPrepare: Boolean = false
    var loadingView: LoadingView? =null
    var dialog : ProgressDialog? = null
    private lateinit var inputMethodManager: InputMethodManager
    var rootView : View? = null

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.rootView = view
        isViewPrepare = true
        initView()
        initDialog()
        // The view can be created more than once while the fragment lives, and EventBus rejects
        // registering the same subscriber twice, hence the isRegistered check.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        lazyLoadDataIfPrepared();
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration is paired with onDestroy, not onDestroyView, so a recreated view finds
        // the fragment still registered.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 是否使用 eventBus 默认为 false
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 显示吐司
     */
    fun showToast(msg: String) {
        ToastUtil.showShortToast(msg)
    }
    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 显示软键盘
     */
    fun showSoftKeyboard(view: View) {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 初始化Dialog
     */
    fun initDialog() {
        loadingView = LoadingView(context)
    }

    /**
     * 是否加载过数据
     */
    var hasLoadData = false

    /**
     * 当前页面是否显示
     */
    var mIsVisible = false

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 在 setUserVisibleHint 和 onViewCreated 中处理懒加载逻辑
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisible = isVisibleToUser
        lazyLoadDataIfPrepared();
    }

    /**
     * 懒加载的核心部分，在Fragment可见并且准备好情况下才进行加载数据
     */
    private fun lazyLoadDataIfPrepared() {
        // Example: a pager page whose view is created first has mIsVisible false, so nothing runs.
        // A later setUserVisibleHint(true) loads it and sets hasLoadData, so later visibility
        // changes never reload it.
        if (mIsVisible && isViewPrepare && !hasLoadData) {
            lazyLoad()
            hasLoadData = true;
        }
    }

    /**
     * 懒加载数据
     */
    abstract fun lazyLoad()

    /**
     * loadingView stays null until initDialog runs in onViewCreated, so calls made earlier do
     * nothing.
     */
    fun showDialog() {
        if (loadingView == null) {
            return
        }
        loadingView?.show()
    }

    fun hideDialog() {
        if (loadingView == null) {
            return
        }
        loadingView?.dismiss()
    }

    /**
     * Generates Java overloads for the defaulted parameters.
     */
    @JvmOverloads
    fun gotoActivity(clz: Class<*>, isCloseCurrentActivity: Boolean = false, ex: Bundle? = null) {
        val intent = Intent(context, clz)
        if (ex != null) {
            intent.putExtras(ex)
        }
        startActivity(intent)
        // Ends the host activity, which is reached by casting the fragment's context.
        if (isCloseCurrentActivity) {
            (context as Activity).finish()
        }
    }
}
