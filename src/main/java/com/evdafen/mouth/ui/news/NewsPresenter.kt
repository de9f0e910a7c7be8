/*
 * Sends four network requests for a NewsContract.View and reports each result back to it. Each
 * method puts its arguments into a HashMap, passes it with a UrlUtils endpoint to a Net call, and
 * gives it an anonymous Net.Callback. That callback sends errors to onFail and successes to the
 * matching view method. All view calls go through mRootView?, so a result is dropped when
 * mRootView is null.
 */
package com.evdafen.mouth.ui.news

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.news.deatil.NewsDetailBean

class NewsPresenter(context: Context) : BaseKPresenter<NewsContract.View>(context), NewsContract.Presenter {
    /**
     * Posts a JSON body with the targetId and a fixed type of 3. The collect calls build
     * Net.Callback with (mContext, true), while the detail and list calls use the no-argument
     * constructor.
     */
    override fun insertYktUserCollect(targetId: String) {
        val params = HashMap<String, Any>()
        params["targetId"] = targetId
        params["type"] = 3
        Net.postJson(
            mContext,
            UrlUtils.insertYktUserCollect,
            params,
            object : Net.Callback(mContext, true) {
                override fun onError(apiException: Throwable?) {
                    // If the exception or its message is null, toString on the nullable chain
                    // passes the text "null" to the view.
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.insertYktUserCollect()
                }
            })
    }

    /**
     * Uses the same targetId and type 3 as insert but a different endpoint, and success notifies
     * the view with no payload.
     */
    override fun delYktUserCollect(targetId: String) {
        val params = HashMap<String, Any>()
        params["targetId"] = targetId
        params["type"] = 3
        Net.postJson(
            mContext,
            UrlUtils.delYktUserCollect,
            params,
            object : Net.Callback(mContext, true) {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktUserCollect()
                }
            })
    }

    override fun getBusinessDetail(businessId: String?) {
        val params = HashMap<String, Any>()
        // A null businessId is sent as the text "null", because toString on a nullable receiver
        // returns that string.
        params["businessId"] = businessId.toString()
        Net.getData(
            mContext,
            UrlUtils.getBusinessDetail,
            params,
            object : Net.Callback() {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    // The untyped data is turned back into a JSON string with fastjson and then
                    // parsed by Convert.fromJson into NewsDetailBean using the Gson type.
                    mRootView?.getBusinessDetail(Convert.fromJson(JSON.toJSONString(data), object :
                        TypeToken<NewsDetailBean>() {}.type))
                }
            })
    }

    override fun getBusinessList(pageNum: Int) {
        val params = HashMap<String, Any>()
        // pageNum goes in as an Int, and the request goes through getListData rather than getData.
        params["pageNum"] = pageNum
        Net.getListData(
            mContext,
            UrlUtils.getBusinessList,
            params,
            object : Net.Callback() {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    // The anonymous TypeToken subclass keeps the generic MutableList<NewsBean>
                    // type at runtime, which a plain class literal would lose to erasure.
                    mRootView?.getBusinessList(Convert.fromJson(JSON.toJSONString(data), object :
                        TypeToken<MutableList<NewsBean>>() {}.type))
                }
            })
    }
}
