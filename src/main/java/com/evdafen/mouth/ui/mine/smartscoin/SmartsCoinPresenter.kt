/*
 * Asks the server for Alipay data for an order, creates a points order and loads the points
 * recharge options, then passes each result or error message to the attached view. Each method
 * builds a parameter map and calls the `Net` helper with an anonymous callback. On success, the
 * untyped `data` is turned back into a JSON string with fastjson. It is then parsed into the exact
 * type the view expects through a Gson `TypeToken`. Every callback reaches the view through
 * `mRootView?.`, so a result that arrives with no view attached is dropped.
 */
package com.evdafen.mouth.ui.mine.smartscoin

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class SmartsCoinPresenter(context: Context): BaseKPresenter<SmartsCoinContract.View>(context), SmartsCoinContract.Presenter{

    /**
     * Sends the order id as a GET-style request and hands the response, parsed as a single string,
     * to the view's `aliPay`.
     */
    override fun aliPay(orderId: Int) {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        Net.getData(mContext,
            UrlUtils.aliPay,
            params,
            object : Net.Callback() {
                override fun onError(apiException: Throwable?) {
                    // If the exception or its message is null, `toString()` on the null yields the
                    // text "null", so `onFail` always gets a non-null string.
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    // Serializing and reparsing `data` turns whatever object the network layer
                    // produced into the declared type, here `String`.
                    mRootView?.aliPay(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<String>() {}.type))
                }
            })

    }

    /**
     * Unlike the other two requests, this one goes through `Net.post`, and the response is parsed
     * as the new order's integer id.
     */
    override fun createOrderByPoint(dictCode: Int) {
        val params = HashMap<String, Any>()
        params["dictCode"] = dictCode
        Net.post(mContext,
            UrlUtils.createOrderByPoint,
            params,
            object : Net.Callback() {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.createOrderByPoint(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<Int>() {}.type))
                }
            })

    }

    /**
     * No query parameters are sent; the empty map only satisfies the `Net.getData` signature.
     */
    override fun pointRechargeByDictType() {
        val params = HashMap<String, Any>()
        Net.getData(mContext,
            UrlUtils.pointRechargeByDictType,
            params,
            object : Net.Callback() {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    // The response is parsed as a mutable list of `PointRechargeBean`, which the
                    // view receives as the list of recharge options.
                    mRootView?.pointRechargeByDictType(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<MutableList<PointRechargeBean>>() {}.type))
                }
            })

    }


}
