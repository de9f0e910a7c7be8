/*
 * Runs the two network calls for the list screen through Net, using the context given at
 * construction. Each success or error is forwarded to mRootView, and the safe call drops it when
 * no view is attached. Error messages pass through toString, so a null exception or message
 * reaches the view as the text "null".
 */
package com.evdafen.mouth.ui.mine.keyquestions

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class KeyQuestionsPresenter(context: Context) : BaseKPresenter<KeyQuestionsContract.View>(context), KeyQuestionsContract.Presenter{
    override fun delYktQuestionMarkByApi(questionIds: String) {
        val map = HashMap<String, Any>()
        // The whole comma-joined id string goes in one parameter, so a single request deletes
        // every selected question.
        map["questionIds"] = questionIds
        Net.post(mContext,
            UrlUtils.delYktQuestionMarkByApi, map, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktQuestionMarkByApi()
                }
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail((apiException?.message).toString())
                }
            })

    }

    override fun selectQuestionMarkList() {
        // The list request carries no parameters.
        val map = HashMap<String, Any>()
        Net.getListData(mContext, UrlUtils.selectQuestionMarkList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // Serializes the received data back to JSON and parses it with Gson. The TypeToken
                // keeps the element type, so the view gets KeyQuestionsBean objects rather than
                // untyped maps.
                val json = JSON.toJSONString(data)
                mRootView?.selectQuestionMarkList(Convert.fromJson(
                    json,
                    object : TypeToken<List<KeyQuestionsBean>>() {}.type
                ))
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail((apiException?.message).toString())
            }
        })
    }
}
