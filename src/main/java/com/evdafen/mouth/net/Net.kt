/*
 * Wraps OkGo HTTP calls so that callers pass a URL, a parameter map and a Net.Callback, and get
 * the decoded result back through that callback. Each request method builds its parameters or
 * body, adds a Bearer token read from LoginUtils, tags the request with the given Context, and
 * runs it with an OkGoCallback subclass that forwards OkGo's lifecycle to Net.Callback. On success
 * the order is onStart, onSuccess, onComplete. On failure it is onStart, onError, then onComplete,
 * except when the exception is an ApiException whose code is -1. Callback can show a spinner
 * dialog that is shown in onStart and dismissed in onComplete.
 */
package com.evdafen.mouth.net

import android.app.ProgressDialog
import android.content.Context
import android.view.Window
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.evdafen.mouth.utils.LoginUtils
import java.io.File

object Net {
    /**
     * Sends a GET request and decodes the body as LazyResponse. It adds the logged-in user's id to
     * the parameters, and on success hands body.data and body.info to the callback.
     */
    fun getData(activity: Context, url: String, map: Map<String, Any>, netCallback: Callback) {
        val params = HttpParams()
        for ((key, value) in map) {
            // File values go through the file overload of put; every other value is sent as its
            // toString form, so an Int 3 becomes "3".
            if (value is File) {
                params.put(key, value)
            } else {
                params.put(key, value.toString())
            }
        }
        // Added after the caller's entries. When no user is logged in the value is the empty
        // string, because null userId falls back to "".
        params.put("userId", (LoginUtils.getUserInfo()?.userId ?: "").toString())
        // Tagging with the Context lets OkGo cancel these requests by tag. With no logged-in user
        // the token falls back to "", so the header becomes just "Bearer ".
        OkGo.get<LazyResponse<Any>>(url).tag(activity).headers("Authorization", "Bearer ${LoginUtils.getUserInfo()?.token?:""}").params(params).execute(object : OkGoCallback<LazyResponse<Any>>() {
            override fun onError(response: Response<LazyResponse<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                val exception = response.exception
                // An ApiException with code -1 reaches onError but skips onComplete, so a shown
                // dialog stays up. Code null or any other code, for example 500, runs onComplete
                // as normal, and so does any non-ApiException.
                if (exception is ApiException) {
                    if (exception.code == null || exception.code != -1) {
                        netCallback.onComplete()
                    }
                } else {
                    netCallback.onComplete()
                }
            }

            // Completion is signalled from onError and onSuccess rather than here, so nothing is
            // forwarded from this hook.
            override fun onFinish() {
                super.onFinish()

            }

            override fun onStart(request: Request<LazyResponse<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onSuccess(response: Response<LazyResponse<Any>>) {
                super.onSuccess(response)
                // The body is read with safe calls, so either argument may be null when the body
                // or its fields are absent.
                netCallback.onSuccess(response.body()?.data, response.body()?.info)
                netCallback.onComplete()
            }
        })
    }

    /**
     * Works like getData, but decodes the body as LazyListResponse and passes its rows field, not
     * data, to onSuccess.
     */
    fun getListData(activity: Context, url: String, map: Map<String, Any>, netCallback: Callback) {
        val params = HttpParams()
        for ((key, value) in map) {
            if (value is File) {
                params.put(key, value)
            } else {
                params.put(key, value.toString())
            }
        }
        params.put("userId", (LoginUtils.getUserInfo()?.userId ?: "").toString())
        OkGo.get<LazyListResponse<Any>>(url).tag(activity).headers("Authorization", "Bearer ${LoginUtils.getUserInfo()?.token?:""}").params(params).execute(object : OkGoCallback<LazyListResponse<Any>>() {
            override fun onError(response: Response<LazyListResponse<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                val exception = response.exception
                if (exception is ApiException) {
                    if (exception.code == null || exception.code != -1) {
                        netCallback.onComplete()
                    }
                } else {
                    netCallback.onComplete()
                }
            }

            override fun onFinish() {
                super.onFinish()

            }

            override fun onStart(request: Request<LazyListResponse<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onSuccess(response: Response<LazyListResponse<Any>>) {
                super.onSuccess(response)
                netCallback.onSuccess(response.body()?.rows, response.body()?.info)
                netCallback.onComplete()
            }
        })
    }

    /**
     * Same as getListData, but no userId parameter is added, so only the caller's map is sent.
     */
    fun getListData1(activity: Context, url: String, map: Map<String, Any>, netCallback: Callback) {
        val params = HttpParams()
        for ((key, value) in map) {
            if (value is File) {
                params.put(key, value)
            } else {
                params.put(key, value.toString())
            }
        }
        OkGo.get<LazyListResponse<Any>>(url).tag(activity).headers("Authorization", "Bearer ${LoginUtils.getUserInfo()?.token?:""}").params(params).execute(object : OkGoCallback<LazyListResponse<Any>>() {
            override fun onError(response: Response<LazyListResponse<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                val exception = response.exception
                if (exception is ApiException) {
                    if (exception.code == null || exception.code != -1) {
                        netCallback.onComplete()
                    }
                } else {
                    netCallback.onComplete()
                }
            }

            override fun onFinish() {
                super.onFinish()

            }

            override fun onStart(request: Request<LazyListResponse<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onSuccess(response: Response<LazyListResponse<Any>>) {
                super.onSuccess(response)
                netCallback.onSuccess(response.body()?.rows, response.body()?.info)
                netCallback.onComplete()
            }
        })
    }

    /**
     * Form-encoded POST with the same parameter handling as getData, including the userId entry.
     * Here params is set before headers, which has no effect on the result.
     */
    fun post(activity: Context, url: String, map: Map<String, Any>, netCallback: Callback) {
        val params = HttpParams()
        for ((key, value) in map) {
            if (value is File) {
                params.put(key, value)
            } else {
                params.put(key, value.toString())
            }
        }
        params.put("userId", (LoginUtils.getUserInfo()?.userId ?: "").toString())
        OkGo.post<LazyResponse<Any>>(url).tag(activity).params(params).headers("Authorization", "Bearer ${LoginUtils.getUserInfo()?.token?:""}").execute(object : OkGoCallback<LazyResponse<Any>>() {
            override fun onError(response: Response<LazyResponse<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                val exception = response.exception
                if (exception is ApiException) {
                    if (exception.code == null || exception.code != -1) {
                        netCallback.onComplete()
                    }
                } else {
                    netCallback.onComplete()
                }
            }

            override fun onFinish() {
                super.onFinish()

            }

            override fun onStart(request: Request<LazyResponse<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onSuccess(response: Response<LazyResponse<Any>>) {
                super.onSuccess(response)
                netCallback.onSuccess(response.body()?.data, response.body()?.info)
                netCallback.onComplete()
            }
        })
    }

    /**
     * Multipart POST that sends every file in the list under the single key "file". No userId or
     * other parameters are sent. The list is nullable and is passed to addFileParams unchanged.
     */
    fun postFiles(activity: Context, url: String, files: List<File>?, netCallback: Callback) {
        OkGo.post<FileResponse<Any>>(url).isMultipart(true).tag(activity).headers("Authorization", "Bearer ${LoginUtils.getUserInfo()?.token ?: ""}").addFileParams("file", files).execute(object : OkGoCallback<FileResponse<Any>>() {
            override fun onError(response: Response<FileResponse<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                val exception = response.exception
                if (exception is ApiException) {
                    if (exception.code == null || exception.code != -1) {
                        netCallback.onComplete()
                    }
                } else {
                    netCallback.onComplete()
                }
            }

            override fun onFinish() {
                super.onFinish()

            }

            override fun onStart(request: Request<FileResponse<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onSuccess(response: Response<FileResponse<Any>>) {
                super.onSuccess(response)
                // The result is decoded as FileResponse, and its urls and msg fields take the
                // places of data and info in onSuccess.
                netCallback.onSuccess(response.body().urls, response.body()?.msg)
                netCallback.onComplete()
            }
        })
    }

    /**
     * POST with a JSON body built from the map through fastjson, decoded as LazyResponse.
     */
    fun postJson(activity: Context, url: String, map: HashMap<String, Any>, netCallback: Callback) {
        // Writes straight into the caller's HashMap, so the caller still sees the "userId" key
        // after the call. It replaces any userId the caller put there with the logged-in id as a
        // string, or "" when no user is logged in.
        map["userId"] = (LoginUtils.getUserInfo()?.userId ?: "").toString()
        // JSONObject wraps the map's entries, and toString below produces the JSON text that
        // upJson sends as the request body.
        val data: JSON = com.alibaba.fastjson.JSONObject(map)
        OkGo.post<LazyResponse<Any>>(url).tag(activity).headers("Authorization", "Bearer ${LoginUtils.getUserInfo()?.token ?: ""}").upJson(data.toString()).execute(object : OkGoCallback<LazyResponse<Any>>() {
            override fun onError(response: Response<LazyResponse<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                val exception = response.exception
                if (exception is ApiException) {
                    if (exception.code == null || exception.code != -1) {
                        netCallback.onComplete()
                    }
                } else {
                    netCallback.onComplete()
                }
            }

            override fun onFinish() {
                super.onFinish()

            }

            override fun onStart(request: Request<LazyResponse<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onSuccess(response: Response<LazyResponse<Any>>) {
                super.onSuccess(response)
                netCallback.onSuccess(response.body()?.data, response.body()?.info)
                netCallback.onComplete()
            }
        })
    }

    /**
     * Same as postJson, but it neither adds userId nor changes the caller's map.
     */
    fun postJson1(activity: Context, url: String, map: HashMap<String, Any>, netCallback: Callback) {
        val data: JSON = com.alibaba.fastjson.JSONObject(map)
        OkGo.post<LazyResponse<Any>>(url).tag(activity).headers("Authorization", "Bearer ${LoginUtils.getUserInfo()?.token ?: ""}").upJson(data.toString()).execute(object : OkGoCallback<LazyResponse<Any>>() {
            override fun onError(response: Response<LazyResponse<Any>>) {
                super.onError(response)
                netCallback.onError(response.exception)
                val exception = response.exception
                if (exception is ApiException) {
                    if (exception.code == null || exception.code != -1) {
                        netCallback.onComplete()
                    }
                } else {
                    netCallback.onComplete()
                }
            }

            override fun onFinish() {
                super.onFinish()

            }

            override fun onStart(request: Request<LazyResponse<Any>, out Request<*, *>>?) {
                super.onStart(request)
                netCallback.onStart()
            }

            override fun onSuccess(response: Response<LazyResponse<Any>>) {
                super.onSuccess(response)
                netCallback.onSuccess(response.body()?.data, response.body()?.info)
                netCallback.onComplete()
            }
        })
    }

    /**
     * Base for request listeners. Subclasses must supply onSuccess and onError, and can pass a
     * Context with isShow true to get a modal spinner showing tag as its message.
     */
    abstract class Callback(context: Context? = null, isShow: Boolean = false, tag: String = "请求网络中...") {
        var isShow: Boolean = false
        /**
         * Assigned only when isShow is true. Every access is guarded by isShow, because reading it
         * while uninitialized would throw.
         */
        lateinit var mDialog: ProgressDialog

        init {
            this.isShow = isShow
            if (isShow) {
                // The dialog is built from the given context, which defaults to null, so callers
                // that set isShow should pass a real Context.
                mDialog = ProgressDialog(context)
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Not cancelable by touching outside, so the spinner stays until onComplete
                // dismisses it or the request path never reaches onComplete.
                mDialog.setCanceledOnTouchOutside(false)
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                mDialog.setMessage(tag)
            }
        }

        /**
         * Net calls this after success and after most errors. A subclass that overrides it without
         * calling super leaves the dialog showing.
         */
        open fun onComplete() {
            // Any exception from checking or dismissing the dialog is caught and dropped, so
            // completion never raises into the network callback.
            try {
                if (isShow) {
                    if (mDialog.isShowing) {
                        mDialog.dismiss()
                    }
                }
            } catch (e: Exception) {

            }
        }

        /**
         * t is data for getData, post and the JSON posts, rows for the list calls, and urls for
         * postFiles. info is info, or msg for uploads. Either may be null.
         */
        abstract fun onSuccess(t: Any?, info: String?)

        /**
         * Receives OkGo's response exception, which may be an ApiException carrying a code.
         */
        abstract fun onError(apiException: Throwable?)

        /**
         * Shows the dialog only if it is not already showing, so repeated start calls on one
         * Callback do not stack dialogs. Errors are swallowed here as well.
         */
        open fun onStart() {
            try {
                if (isShow) {
                    if (!mDialog.isShowing) {
                        mDialog.show()
                    }
                }
            } catch (e: Exception) {

            }
        }

    }
}
