// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the entry point that
// keeps the shared OkHttpClient, the global settings and starts GET/POST requests.
package com.lzy.okgo

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.PostRequest
import okhttp3.OkHttpClient

class OkGo private constructor() {
    private var okHttpClient: OkHttpClient? = null
    var context: Application? = null
        private set
    var cacheMode: CacheMode = CacheMode.NO_CACHE
        private set
    var cacheTime: Long = -1L
        private set
    /** How many times a request that failed with an IOException is sent again. */
    var retryCount: Int = 3
        private set

    /** Posts callbacks to the main thread. */
    val delivery: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun init(app: Application): OkGo {
        context = app
        return this
    }

    fun setOkHttpClient(client: OkHttpClient): OkGo {
        okHttpClient = client
        return this
    }

    /**
     * The client every request goes through (a default one when none was set). Its dispatcher
     * tells whether requests are in flight: runningCallsCount() + queuedCallsCount().
     */
    fun getOkHttpClient(): OkHttpClient {
        return okHttpClient ?: OkHttpClient().also { okHttpClient = it }
    }

    fun setCacheMode(mode: CacheMode): OkGo {
        cacheMode = mode
        return this
    }

    fun setCacheTime(time: Long): OkGo {
        cacheTime = time
        return this
    }

    fun setRetryCount(count: Int): OkGo {
        require(count >= 0) { "retryCount must > 0" }
        retryCount = count
        return this
    }

    /** Cancels every queued or running request that was tagged with [tag]. */
    fun cancelTag(tag: Any?) {
        if (tag == null) return
        val dispatcher = getOkHttpClient().dispatcher()
        for (call in dispatcher.queuedCalls()) {
            if (tag == call.request().tag()) call.cancel()
        }
        for (call in dispatcher.runningCalls()) {
            if (tag == call.request().tag()) call.cancel()
        }
    }

    companion object {
        private val instance = OkGo()

        @JvmStatic
        fun getInstance(): OkGo = instance

        @JvmStatic
        fun <T> get(url: String): GetRequest<T> = GetRequest(url)

        @JvmStatic
        fun <T> post(url: String): PostRequest<T> = PostRequest(url)
    }
}
