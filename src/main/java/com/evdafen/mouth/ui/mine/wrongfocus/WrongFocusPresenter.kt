/*
 * Runs the two network calls for the question list screen and passes their results to the attached
 * view. Loading turns the untyped response into a List<WrongBean>. Deleting sends the selected ids
 * and only reports completion. Every error from either call goes to the view's onFail.
 */
package com.evdafen.mouth.ui.mine.wrongfocus

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class WrongFocusPresenter(context: Context) :
        BaseKPresenter<WrongFocusContract.View>(context), WrongFocusContract.Presenter {


    /**
     * ids is posted as one form field named "ids". The success response body is ignored, and the
     * view is only told that the delete finished.
     */
    override fun delErrorQuestionByApi(ids: String) {
        val map: HashMap<String, String> = HashMap()
        map["ids"] = ids
        Net.post(mContext, UrlUtils.delErrorQuestionByApi, map, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                // If the throwable is null, the safe call yields null and toString() turns it into
                // the text "null".
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.delErrorQuestionByApi()
            }
        })
    }

    override fun selectErrorQuestionList() {
        val map: HashMap<String, String> = HashMap()
        Net.getListData(mContext, UrlUtils.selectErrorQuestionList, map, object : Net.Callback(mContext, true) {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // apply runs only while a view is attached, so parsing is skipped when there is no
                // view to receive the result.
                mRootView?.apply {
                    // The data arrives as Any?, so it is serialised back to JSON with fastjson and
                    // then parsed with Gson's TypeToken to get typed WrongBean objects.
                    val jsonString = JSON.toJSONString(data)
                    val stringListType = object : TypeToken<List<WrongBean>>() {}.type
                    val courseBean: List<WrongBean> = Convert.fromJson(jsonString, stringListType)
                    selectErrorQuestionList(courseBean)
                }
            }
        })
    }

}
