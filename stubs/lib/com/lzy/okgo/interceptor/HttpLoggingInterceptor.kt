// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: an okhttp interceptor
// that logs each request and response (line, headers, text bodies as the print level says) to
// android.util.Log under the given tag, at the priority matching the java.util.logging level.
package com.lzy.okgo.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import java.util.concurrent.TimeUnit

/**
 * Builds one log message per request and one per response, and logs nothing extra at NONE; header
 * lines are added at HEADERS and BODY, bodies only at BODY. A request body is printed only for
 * text types, and a response body is read through peekBody, capped at 1 MiB, so the caller can
 * still read it afterwards.
 */
class HttpLoggingInterceptor(private val tag: String) : Interceptor {
    enum class Level { NONE, BASIC, HEADERS, BODY }

    private var printLevel = Level.NONE
    private var priority = Log.INFO

    fun setPrintLevel(level: Level) {
        printLevel = level
    }

    fun setColorLevel(level: java.util.logging.Level) {
        priority = when {
            level.intValue() >= java.util.logging.Level.SEVERE.intValue() -> Log.ERROR
            level.intValue() >= java.util.logging.Level.WARNING.intValue() -> Log.WARN
            level.intValue() >= java.util.logging.Level.INFO.intValue() -> Log.INFO
            level.intValue() >= java.util.logging.Level.FINE.intValue() -> Log.DEBUG
            else -> Log.VERBOSE
        }
    }

    private fun log(message: String) {
        Log.println(priority, tag, message)
    }

    private fun isText(type: MediaType?): Boolean {
        if (type == null) return false
        if (type.type() == "text") return true
        val sub = type.subtype().lowercase()
        return sub.contains("json") || sub.contains("xml") || sub.contains("html") || sub.contains("x-www-form-urlencoded")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (printLevel == Level.NONE) return chain.proceed(request)
        val headers = printLevel == Level.HEADERS || printLevel == Level.BODY
        val bodies = printLevel == Level.BODY

        val sb = StringBuilder("--> ${request.method()} ${request.url()}")
        if (headers) {
            for (i in 0 until request.headers().size()) sb.append("\n\t${request.headers().name(i)}: ${request.headers().value(i)}")
        }
        val requestBody = request.body()
        if (bodies && requestBody != null) {
            if (isText(requestBody.contentType())) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                sb.append("\n\tbody:").append(buffer.readUtf8())
            } else {
                sb.append("\n\tbody: (${requestBody.contentType()}, ${requestBody.contentLength()} bytes)")
            }
        }
        log(sb.append("\n--> END ${request.method()}").toString())

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val rb = StringBuilder("<-- ${response.code()} ${response.message()} ${response.request().url()} (${tookMs}ms)")
        if (headers) {
            for (i in 0 until response.headers().size()) rb.append("\n\t${response.headers().name(i)}: ${response.headers().value(i)}")
        }
        val responseBody = response.body()
        if (bodies && responseBody != null && isText(responseBody.contentType())) {
            rb.append("\n\tbody:").append(response.peekBody(1024L * 1024L).string())
        }
        log(rb.append("\n<-- END HTTP").toString())
        return response
    }
}
