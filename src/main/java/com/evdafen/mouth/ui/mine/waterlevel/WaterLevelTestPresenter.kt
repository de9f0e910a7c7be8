/*
 * Sends the grade-evaluation network requests for the water level test and passes the results to
 * the attached view. Each method builds a parameter map and calls a Net helper with a callback. On
 * success the callback turns the untyped response into a typed bean before calling the matching
 * view method, and every failure goes to onFail instead. If mRootView is null when a callback
 * fires, the result is dropped.
 */
package com.evdafen.mouth.ui.mine.waterlevel

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class WaterLevelTestPresenter (context: Context) : BaseKPresenter<WaterLevelTestContract.View>(context), WaterLevelTestContract.Presenter {

    /**
     * Posts both counts with Net.postJson; the response becomes a GradeEvaluationBean.
     */
    override fun getGradeEvaluation(rightCount: Int, total: Int) {
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["rightCount"] = rightCount
        paramsMap["total"] = total
        Net.postJson(mContext, UrlUtils.getGradeEvaluation, paramsMap, object : Net.Callback(mContext, true) {

                override fun onError(apiException: Throwable?) {
                    // When the throwable is null, message?.toString() yields the text "null", so
                    // onFail still receives a string.
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.let {
                        // The response arrives as Any, so fastjson writes it back to a JSON
                        // string, which is then read with the TypeToken's generic type to get a
                        // typed object.
                        val toJson = JSON.toJSONString(data)
                        val type = object : TypeToken<GradeEvaluationBean>() {}.type
                        it.getGradeEvaluation(Convert.fromJson(toJson, type))
                    }
                }
            })
    }

    /**
     * Calls Net.getData with an empty map; success yields the list of WaterLevelTestBean
     * questions.
     */
    override fun selectGradeEvaluationQuestionList() {
        val paramsMap: MutableMap<String, Any> = HashMap()
        Net.getData(mContext, UrlUtils.selectGradeEvaluationQuestionList, paramsMap, object : Net.Callback(mContext, true) {

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.let {
                        val toJson = JSON.toJSONString(data)
                        val type = object : TypeToken<List<WaterLevelTestBean>>() {}.type
                        it.selectGradeEvaluationQuestionList(Convert.fromJson(toJson, type))
                    }
                }
            })
    }

    override fun insertYktQuestionMark(questionId: String) {
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["questionId"] = questionId
        Net.postJson(mContext, UrlUtils.insertYktQuestionMark, paramsMap, object : Net.Callback(mContext, true) {

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                // The response data is ignored; the view is only told that the mark request
                // succeeded.
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.insertYktQuestionMark()
                }
            })
    }

    override fun delYktQuestionMarkByApi(questionId: String) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        // The single id goes under the plural key questionIds and is sent with Net.post, unlike
        // the insert call, which uses the key questionId and Net.postJson.
        paramsMap["questionIds"] = questionId
        Net.post(mContext, UrlUtils.delYktQuestionMarkByApi, paramsMap, object : Net.Callback(mContext, true) {

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktQuestionMarkByApi()
                }
            })
    }
}
