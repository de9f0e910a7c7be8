// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the result handed to
// onSuccess (body = the converted value) or onError (exception = what went wrong).
package com.lzy.okgo.model

import okhttp3.Call

class Response<T> private constructor(
    private val body: T?,
    val exception: Throwable?,
    val rawCall: Call?,
    val rawResponse: okhttp3.Response?
) {
    @Suppress("UNCHECKED_CAST")
    fun body(): T = body as T

    fun code(): Int = rawResponse?.code() ?: -1

    fun isSuccessful(): Boolean = exception == null

    companion object {
        @JvmStatic
        fun <T> success(body: T?, rawCall: Call?, rawResponse: okhttp3.Response?): Response<T> =
            Response(body, null, rawCall, rawResponse)

        @JvmStatic
        fun <T> error(exception: Throwable, rawCall: Call?, rawResponse: okhttp3.Response?): Response<T> =
            Response(null, exception, rawCall, rawResponse)
    }
}
