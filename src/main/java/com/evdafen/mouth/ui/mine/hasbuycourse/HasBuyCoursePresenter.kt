/*
 * Requests the purchased-course list from UrlUtils.buyCourseList with an empty parameter map. It
 * turns the response into HasBuyCourseBean objects and passes them to the attached view. Every
 * callback goes through mRootView?., so a result that arrives while no view is set is dropped.
 */
package com.evdafen.mouth.ui.mine.hasbuycourse

import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

import java.util.ArrayList
import java.util.HashMap

class HasBuyCoursePresenter(context: Context) : BaseKPresenter<HasBuyCourseContract.View>(
    context), HasBuyCourseContract.Presenter {

    override fun buyCourseList() {
        val map = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.buyCourseList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                if (data != null) {
                    // The data arrives as an untyped object. It is written to JSON with fastjson
                    // and parsed back with Gson, using a TypeToken that keeps the list's element
                    // type.
                    mRootView?.buyCourseList(Convert.fromJson<MutableList<HasBuyCourseBean>>(
                        JSON.toJSONString(data),
                        object : TypeToken<MutableList<HasBuyCourseBean>>() {}.type))
                } else {
                    // A null payload becomes an empty list, so the view shows its empty state.
                    mRootView?.buyCourseList(ArrayList())
                }
            }

            override fun onError(apiException: Throwable?) {
                // If the exception is null, its message becomes the text "null".
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }

}
