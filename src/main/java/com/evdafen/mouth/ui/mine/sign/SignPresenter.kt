/*
 * Implements the sign-in presenter by sending each request through Net and forwarding the result
 * to the attached view. The two actions, exchange and check-in, POST a dictCode and use a Callback
 * built with mContext and true. The three queries GET with empty parameters. Each query result is
 * turned into a JSON string with fastjson, then parsed into a typed value by Convert.fromJson
 * using a TypeToken. Every callback reaches the view through mRootView?., so a response that
 * arrives when mRootView is null is dropped, and errors go to onFail.
 */
package com.evdafen.mouth.ui.mine.sign

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

import java.util.HashMap

class SignPresenter(context: Context) : BaseKPresenter<SignContract.View>(context),
    SignContract.Presenter {
    override fun exchangeMemberByPoint(dictCode: Int) {
        var params: MutableMap<String, Any> = HashMap()
        // dictCode is sent as an Int, keyed "dictCode".
        params["dictCode"] = dictCode
        Net.post(
            mContext, UrlUtils.exchangeMemberByPoint, params,
            object : Net.Callback(mContext,true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.let { v ->
                        v.exchangeMemberByPoint()
                    }
                }

                override fun onError(apiException: Throwable?) {
                    // With a null exception or message, Kotlin's nullable toString() gives the
                    // text "null", so onFail always receives a non-null String.
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    override fun pointMemberList() {
        var params: MutableMap<String, Any> = HashMap()
        // The map stays empty; the query sends no parameters.
        Net.getData(
            mContext, UrlUtils.pointMemberList, params,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // data arrives untyped, so it is written back to JSON and read again. For
                    // example, a list of JSON objects becomes a List<PointMemberBean>.
                    mRootView?.let { v ->
                        var result: List<PointMemberBean> = Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<MutableList<PointMemberBean>>() {}.type
                        )
                        v.pointMemberList(result)
                    }
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    override fun checkInByStudent(dictCode: Int) {
        var params: MutableMap<String, Any> = HashMap()
        params["dictCode"] = dictCode
        // Posts the same dictCode form as exchangeMemberByPoint, but to the check-in URL.
        Net.post(
            mContext, UrlUtils.checkInByStudent, params,
            object : Net.Callback(mContext,true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.let { v ->
                        v.checkInByStudent()
                    }
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    override fun checkInToday() {
        var params: MutableMap<String, Any> = HashMap()
        Net.getData(
            mContext, UrlUtils.checkInToday, params,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // The response is parsed as a plain Int. For example, a data value of 1 is
                    // written as "1" and read back as 1, which is then passed to checkInToday as
                    // the sign state.
                    mRootView?.let { v ->
                        var result: Int = Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<Int>() {}.type
                        )
                        v.checkInToday(result)
                    }
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    override fun checkInByDictType() {
        var params: MutableMap<String, Any> = HashMap()
        // Empty parameters again; the list of points for each check-in comes back from the server.
        Net.getData(
            mContext, UrlUtils.checkInByDictType, params,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // Same round trip as pointMemberList, but here the JSON objects become
                    // SignBean entries.
                    mRootView?.let { v ->
                        var result: List<SignBean> = Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<MutableList<SignBean>>() {}.type
                        )
                        v.checkInByDictType(result)
                    }
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

}
