/*
 * Turns the two payment requests into network calls. Each sends a single orderId parameter to its
 * own endpoint and routes the reply to the attached view: success goes to aliPay or pointPay, and
 * any error goes to onFail with its message. If no view is attached, mRootView is null and the
 * reply is dropped.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.payorder

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import java.util.HashMap

class PayOrderPresenter(context: Context) : BaseKPresenter<PayOrderContract.View>(context), PayOrderContract.Presenter {
    /**
     * 调用支付宝支付
     */
    override fun aliPay(orderId: String) {
        val params = HashMap<String, String>()
        params["orderId"] = orderId
        Net.getData(mContext, UrlUtils.aliPay, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The response data is written back to JSON text with fastjson and read as a
                // String through Convert, yielding the order string that the view hands to the
                // Alipay SDK.
                mRootView?.aliPay(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<String>() {}.type))
            }

            override fun onError(apiException: Throwable?) {
                // A null exception or null message reaches the view as the text "null".
                mRootView?.onFail("${apiException?.message}")
            }
        })
    }

    /**
     * 积分支付
     */
    override fun pointPay(orderId: String) {
        val params = HashMap<String, String>()
        params["orderId"] = orderId
        Net.getData(mContext, UrlUtils.pointPay, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The reply data is ignored, and any success counts as a completed points payment.
                mRootView?.pointPay()
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail("${apiException?.message}")
            }
        })
    }

}
