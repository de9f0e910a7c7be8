// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the request builder
// shared by GET and POST, which sends the call through okhttp and drives the callback.
package com.lzy.okgo.request.base

import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.Callback
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import okhttp3.Call
import java.io.IOException

abstract class Request<T, R>(val url: String) {
    var tag: Any? = null
        private set
    val headers = LinkedHashMap<String, String>()
    val params = HttpParams()

    @Suppress("UNCHECKED_CAST")
    protected fun self(): R = this as R

    /** Requests with the same tag can be cancelled together through OkGo.cancelTag. */
    fun tag(tag: Any?): R {
        this.tag = tag
        return self()
    }

    fun headers(key: String, value: String): R {
        headers[key] = value
        return self()
    }

    fun params(params: HttpParams?): R {
        this.params.put(params)
        return self()
    }

    /** The okhttp request for this call: the subclass sets the URL, the method and the body. */
    protected abstract fun generateRequest(): okhttp3.Request

    /** A builder holding this request's headers and tag. */
    protected fun requestBuilder(): okhttp3.Request.Builder {
        val builder = okhttp3.Request.Builder()
        for ((key, value) in headers) builder.header(key, value)
        builder.tag(tag)
        return builder
    }

    /**
     * Sends the request asynchronously. onStart runs on the main thread before the request goes
     * out (directly when called on the main thread), convertResponse on an okhttp thread, then
     * onSuccess or onError followed by onFinish on the main thread. A cancelled call reports
     * nothing.
     */
    fun execute(callback: Callback<T>) {
        val okGo = OkGo.getInstance()
        @Suppress("UNCHECKED_CAST")
        val self = this as Request<T, out Request<*, *>>
        val start = Runnable {
            callback.onStart(self)
            val request = try {
                generateRequest()
            } catch (e: Throwable) {
                callback.onError(Response.error(e, null, null))
                callback.onFinish()
                return@Runnable
            }
            enqueue(okGo.getOkHttpClient().newCall(request), callback, 0)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) start.run() else okGo.delivery.post(start)
    }

    private fun enqueue(call: Call, callback: Callback<T>, attempt: Int) {
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (call.isCanceled) return
                // A failed call is sent again (as a new call, queued before this one ends) up
                // to OkGo's retry count.
                if (attempt < OkGo.getInstance().retryCount) {
                    enqueue(call.clone(), callback, attempt + 1)
                    return
                }
                deliverError(callback, call, null, e)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                response.use {
                    val code = response.code()
                    if (code == 404 || code >= 500) {
                        val error = HttpException("network error! http response code is $code")
                        error.code = code
                        deliverError(callback, call, response, error)
                        return
                    }
                    val body = try {
                        callback.convertResponse(response)
                    } catch (t: Throwable) {
                        deliverError(callback, call, response, t)
                        return
                    }
                    // Posted from inside the okhttp callback, so the main-thread work is queued
                    // before the call stops counting as running.
                    OkGo.getInstance().delivery.post {
                        if (call.isCanceled) return@post
                        callback.onSuccess(Response.success(body, call, response))
                        callback.onFinish()
                    }
                }
            }
        })
    }

    private fun deliverError(callback: Callback<T>, call: Call, response: okhttp3.Response?, error: Throwable) {
        OkGo.getInstance().delivery.post {
            if (call.isCanceled) return@post
            callback.onError(Response.error(error, call, response))
            callback.onFinish()
        }
    }
}
