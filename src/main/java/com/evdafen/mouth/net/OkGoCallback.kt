/*
 * Base OkGo callback that turns a JSON body into the subclass's type argument T and maps failures
 * to user feedback. convertResponse checks the body's "code" field with fastjson, then either
 * parses the whole text into T with Gson or throws ApiException. onError picks a toast for each
 * kind of exception, except that ApiException code 401 clears the saved user and opens
 * LoginActivity.
 */
package com.evdafen.mouth.net

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.evdafen.mouth.App
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.ToastUtil
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.StorageException
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import org.json.JSONException
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

abstract class OkGoCallback<T> : AbsCallback<T>() {


    /**
     *  接口返回如果 code 不等于 200  则会调用onError 且 e 为ApiException
     */
    @Throws(Throwable::class)
    override fun convertResponse(response: okhttp3.Response): T? {

        //获取当前类泛型类型
        val type = javaClass.genericSuperclass as ParameterizedType
        // T is read from the direct superclass's type argument and must itself be parameterized,
        // such as LazyResponse<Foo>; with a plain class the safe cast yields null and
        // IllegalStateException is thrown.
        val rT = type.actualTypeArguments[0] as? ParameterizedType
                ?: throw IllegalStateException("没有填写泛型参数")
        //获取当前类泛型类型 实际T
        val bT = rT.rawType


        //把json转换成bT类型
        val gsonBuild = Gson()
        // A missing body returns null with no code check; string() consumes the body, so the text
        // is read only once.
        val jsonStr = response.body()?.string() ?: return null
        // 合适时机处理错误码

        if (bT == LazyResponse::class.java) {
            val jsonObject = JSON.parseObject(jsonStr)
            // A missing "code" gives null, which is handled as a failure.
            val code = jsonObject.getInteger("code")
            if (code == null || code != 200) {
                when (code) {
                    else -> {
                        val obj = JSON.parseObject(jsonStr)
                        // Prefers "msg", then builds text from "error", else a placeholder;
                        // {"code":500,"error":"x"} gives "Exception code:500 error:x".
                        val msg = if (obj.containsKey("msg"))
                            obj.getString("msg")
                        else if (obj.containsKey("error")) {
                            val errorMsg = obj.getString("error")
                            "Exception code:" + obj.getString("code") + " error:" + errorMsg
                        } else
                            "Exception "
                        // Without a "code" in the body the HTTP status is used, so a 401 response
                        // lacking one still reaches onError's 401 branch.
                        throw ApiException(code ?: response.code(), msg)
                    }
                }
            } else {
                // Parses the full JSON, not only a data field, into the complete type rT.
                return gsonBuild.fromJson(jsonStr, rT)
            }

        } else {
            // Other raw types read only "msg"; an "error" field is ignored here.
            val jsonObject = JSON.parseObject(jsonStr)
            val code = jsonObject.getInteger("code")
            if (code == null || code != 200) {
                val obj = JSON.parseObject(jsonStr)
                val msg = if (obj.containsKey("msg"))
                    obj.getString("msg")
                else
                    "Exception "
                throw ApiException(code ?: response.code(), msg)
            } else {
                return gsonBuild.fromJson(jsonStr, rT)
            }
        }
    }

    override fun onError(response: Response<T>) {
        super.onError(response)
        val throwable = response.exception
        throwable?.printStackTrace()

        //不同异常处理
        if (throwable is ApiException) {
            val apiException = throwable
            when (apiException.code) {
                401 -> {
                    LoginUtils.saveUserInfo(null)
                    // NEW_TASK is set because the start is made through App.instances, outside any
                    // Activity's task.
                    App.instances.startActivity(Intent(App.instances, LoginActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
                else -> {
                    ToastUtil.showShortToast((throwable as? ApiException)?.message)
                }
            }
        } else if (throwable is HttpException) {
            // Branches are tried in order; network failures use showNetFailToast, and anything
            // unmatched shows its own message, which may be null.
            ToastUtil.showShortToast("服务器异常,请稍后再试!")
        } else if (throwable is JsonParseException || throwable is JSONException
                || throwable is com.alibaba.fastjson.JSONException
                || throwable is ParseException) {
            ToastUtil.showShortToast("json解析错误!")
        } else if (throwable is SocketTimeoutException) {
            ToastUtil.showShortToast("网络请求超时!")
        } else if (throwable is UnknownHostException || throwable is ConnectException) {
            ToastUtil.showNetFailToast("网络链接失败，请检查网络!")
        } else if (throwable is StorageException) {
            ToastUtil.showShortToast("服务器异常,请稍后再试")
        } else {
            ToastUtil.showShortToast(throwable?.message)
        }
    }


    /**
     * Empty by default; subclasses override it to use the parsed body.
     */
    override fun onSuccess(response: Response<T>) {
    }

    override fun onFinish() {
        super.onFinish()
    }

    override fun onStart(request: Request<T, out Request<*, *>>?) {
        super.onStart(request)
    }

}
