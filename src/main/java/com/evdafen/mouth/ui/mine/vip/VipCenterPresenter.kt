/*
 * Sends the two VIP-center requests through Net and passes the parsed results to the attached
 * view, while any request error goes to the view's onFail. Each success callback writes the raw
 * response data back to JSON text with fastjson, then parses it with Convert using a Gson
 * TypeToken. Because mRootView is nullable, a result is dropped when no view is attached.
 */
package com.evdafen.mouth.ui.mine.vip

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class VipCenterPresenter(context: Context) : BaseKPresenter<VipCenterContract.View>(context),
    VipCenterContract.Presenter {

    override fun createOrderByMember(dictCode: Int) {
        val formHttpParams = HashMap<String, Any>()
        formHttpParams["dictCode"] = dictCode
        Net.post(mContext, UrlUtils.createOrderByMember, formHttpParams, object : Net.Callback(mContext, true) {
            override fun onError(apiException: Throwable?) {
                // If the throwable or its message is null, toString gives the text "null", so
                // onFail always receives a string.
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.createOrderByMember(
                    Convert.fromJson<Int>(JSON.toJSONString(data), object : TypeToken<Int>() {}.type)
                )
            }
        })
    }

    override fun memberList() {
        val formHttpParams = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.memberList, formHttpParams, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // The payload is read as a mutable list of MemberBean; the TypeToken keeps the
                // element type for parsing.
                mRootView?.memberList(
                    Convert.fromJson<MutableList<MemberBean>>(
                        JSON.toJSONString(data),
                        object : TypeToken<MutableList<MemberBean>>() {}.type
                    )
                )
            }
        })
    }
}
