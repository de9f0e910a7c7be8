/*
 * Fetches three lists from the server (courses, banners and notices) and passes each to the
 * attached view as a typed list. Every method sends an empty parameter map through Net. On success
 * it turns the untyped payload back into JSON with fastjson, then parses that with Convert and a
 * Gson TypeToken. Errors go to onFail. The three requests share no state, so they can be made in
 * any order, and results are dropped when mRootView is null.
 */
package com.evdafen.mouth.ui.theorystudy

import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class TheoryStudyPresenter(context: Context) :
    BaseKPresenter<TheoryStudyContract.View>(context), TheoryStudyContract.Presenter {

    override fun excellentCourses() {
        val parm = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.excellentCourses, parm, object : Net.Callback() {
            override fun onError(t: Throwable?) {
                // If t or its message is null, toString on the null gives the text "null", so
                // onFail always receives a non-null string.
                mRootView?.onFail(t?.message.toString())
            }

            override fun onSuccess(data: Any?, msg: String?) {
                // Serialising with fastjson and reparsing with a TypeToken turns the generic map
                // or list from Net into a MutableList<FineCourseBean>. The same round trip is used
                // for banners and notices.
                mRootView?.excellentCourses(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<MutableList<FineCourseBean>>() {}.type))
            }
        })
    }

    override fun getBannerList() {
        val parm = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.getBannerList, parm, object : Net.Callback() {
            override fun onError(t: Throwable?) {
                mRootView?.onFail(t?.message.toString())
            }

            override fun onSuccess(data: Any?, msg: String?) {
                mRootView?.getBannerList(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<MutableList<BannerBean>>() {}.type))
            }
        })
    }

    override fun publicNoticeList() {
        val parm = HashMap<String, Any>()
        Net.getListData(mContext, UrlUtils.publicNoticeList, parm, object : Net.Callback() {
            override fun onError(t: Throwable?) {
                mRootView?.onFail(t?.message.toString())
            }

            override fun onSuccess(data: Any?, msg: String?) {
                mRootView?.publicNoticeList(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<MutableList<NoticeBean>>() {}.type))
            }
        })
    }

}
