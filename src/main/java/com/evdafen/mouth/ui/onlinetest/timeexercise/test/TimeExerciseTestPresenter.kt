/*
 * Implements the test-screen presenter. Each method puts one id into a parameter map, sends it
 * through Net with a Callback built on the context, and on success calls the matching view method.
 * Errors go to the view's onFail; a null exception message becomes the text "null". The three
 * calls use different Net methods: getData for the question list, post for removing a mark and
 * postJson for adding one.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.test

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class TimeExerciseTestPresenter(context: Context) : BaseKPresenter<TimeExerciseTestContract.View>(context),
    TimeExerciseTestContract.Presenter {
    override fun selectFragmentQuestionList(id: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = id
        Net.getData(mContext, UrlUtils.selectFragmentQuestionList, params, object : Net.Callback(mContext, true) {

            override fun onSuccess(data: Any?, info: String?) {
                // Only the list call checks that a view is attached before parsing. The raw data
                // is serialized with fastjson and parsed back through Convert into a list of
                // question beans.
                if (mRootView != null) {
                    val toJson = JSON.toJSONString(data)
                    val typeToken = object : TypeToken<MutableList<TimeExerciseQuestionBean>>() {}.type
                    mRootView?.selectFragmentQuestionList(Convert.fromJson<List<TimeExerciseQuestionBean>>(toJson, typeToken))
                }
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }

    override fun delYktQuestionMarkByApi(questionId: String) {
        val params: MutableMap<String, Any> = HashMap()
        // The delete call sends the id under the plural key questionIds, while insert uses
        // questionId.
        params["questionIds"] = questionId
        Net.post(mContext, UrlUtils.delYktQuestionMarkByApi, params, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.delYktQuestionMarkByApi()
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }

    override fun insertYktQuestionMark(questionId: String) {
        val params: HashMap<String, Any> = HashMap()
        params["questionId"] = questionId
        Net.postJson(mContext, UrlUtils.insertYktQuestionMark, params, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.insertYktQuestionMark()
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }
}
