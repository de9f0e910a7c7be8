/*
 * Application subclass that sets up process-wide services at start-up and exposes itself to the
 * rest of the code as App.instances. The init block registers the default pull-to-refresh header
 * and footer during construction. onCreate then stores the instance, initializes MMKV and the
 * helper utilities, and configures the shared OkGo client. Activities record themselves through
 * addActivity in a stack of weak references, which finishAllActivity walks to close every screen
 * still alive.
 */
package com.evdafen.mouth

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.multidex.MultiDex
import com.google.gson.Gson
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.utils.ImageUtils
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.SPCookieStore
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.Stack
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.OkHttpClient

class App : Application() {
    /**
     * Weak references let finished activities be garbage collected. The stack is created on the
     * first addActivity call and emptied by finishAllActivity.
     */
    var mActivityStack: Stack<WeakReference<Activity>>? = null//activity栈
    /**
     * Bound to the main looper, so postDelay runs its runnables on the UI thread whichever thread
     * calls it.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Gson实例
     */
    private var mGson: Gson? = null

    /**
     * 获取Gson
     * @return
     */
    fun obtainGson(): Gson? {
        if (mGson == null) {
            mGson = Gson()
        }
        return mGson
    }


    override fun onCreate() {
        MultiDex.install(this);
        super.onCreate()
        // Assigned before the helpers below are set up, so any of them reading App.instances finds
        // it set. Reading it before onCreate throws UninitializedPropertyAccessException.
        instances = this;
        MMKV.initialize(applicationContext)

        LoginUtils.register(this);

        Util.init(this);
        LogUtils.isShowLog = true
        initThreeLibrary()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * 初始化第三方库
     */
    fun initThreeLibrary() {
        ImageUtils(this)
        //初始化OkGo
        initOkGo()
    }

    /**
     * 初始化网络框架
     */
    fun initOkGo() {
        val builder = OkHttpClient.Builder()

        //log相关
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY) //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.SEVERE) //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor) //添加OkGo默认debug日志

        //超时时间设置，60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS) //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS) //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS) //全局的连接超时时间

        //使用sp保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(CookieJarImpl(SPCookieStore(this)))

        // Requests are never answered from cache, and a failed request is retried three times.
        // Cookies persist across restarts through the SharedPreferences-backed store set above.
        OkGo.getInstance().init(this)                       //necessary
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1L)     //全局统一缓存时间，永不过期
                .setRetryCount(3)
    }

    /**
     * 添加Activity到栈
     *
     * @param activity
     */
    fun addActivity(activity: Activity) {
        if (mActivityStack == null) {
            mActivityStack = Stack()
        }
        mActivityStack?.add(WeakReference(activity))
    }

    /**
     * 关闭所有Activity
     */
    fun finishAllActivity() {
        if (mActivityStack != null) {
            for (activityWeakReference in mActivityStack!!) {
                // A reference whose activity was already collected returns null and is skipped.
                // The stack is then cleared, so later addActivity calls start from empty.
                val activity = activityWeakReference.get() ?: continue
                activity.finish()
            }
            mActivityStack?.clear()
        }
    }
    fun goLoginPage() {
        val intent = Intent(instances, LoginActivity::class.java)
        // This is the Application context, not an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Runs when the Application object is constructed, before onCreate, so these static creators
     * are in place before any SmartRefreshLayout is inflated.
     */
    init {
        /*滑动刷新自定义头-------------------------------------------*/
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(android.R.color.transparent, R.color.colorPrimary)
            val header = MaterialHeader(context)
            header.setColorSchemeColors(context.resources.getColor(R.color.colorPrimary))
            header
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setPrimaryColorsId(android.R.color.transparent, R.color.color_text)//全局设置主题颜色
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    fun postDelay(runnable: Runnable?, delay: Int) {
        // The !! throws NullPointerException for a null runnable. The delay is in milliseconds.
        uiHandler.postDelayed(runnable!!, delay.toLong())
    }

    companion object {
        lateinit var instances: App
    }
}
