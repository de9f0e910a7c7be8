/*
 * Sends the contract's two network requests and passes decoded results to the attached view. Each
 * call builds a parameter map and sends it through Net. On success, the untyped payload is
 * re-serialized to JSON text with fastjson and parsed by Convert into the target type. Errors go
 * to the view's onFail. The view is nullable mRootView, so a response is dropped when no view is
 * attached.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class ChooseQuestionPresenter(context: Context) : BaseKPresenter<ChooseQuestionContract.View>(context),
    ChooseQuestionContract.Presenter {
    override fun selectAllQuestionList(createType: Int, questionType: String, title: String, pageNum: Int) {
        val map = HashMap<String, Any>()
        map["createType"] = createType
        map["questionType"] = questionType
        map["title"] = title
        map["pageNum"] = pageNum
        // Page size is fixed at 20, and pageNum picks which page the server returns.
        map["pageSize"] = 20
        Net.getListData(mContext, UrlUtils.selectAllQuestionList, map, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                // A null message becomes the text "null" through toString rather than a null
                // string.
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // Serializing back to JSON text lets whatever object Net delivers be parsed into a
                // typed QuestionBean list.
                mRootView?.selectAllQuestionList(
                    Convert.fromJson<List<QuestionBean>>(
                        JSON.toJSONString(data),
                        object : TypeToken<List<QuestionBean>>() {}.type))
            }
        })
    }

    override fun selectYktTeacherPaperById(id: Int) {
        val map = HashMap<String, Any>()
        map["id"] = id
        // This callback gets the context and true, while the list request uses the no-argument
        // callback.
        Net.getData(mContext, UrlUtils.selectYktTeacherPaperById, map, object : Net.Callback(mContext, true) {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.selectYktTeacherPaperById(
                    Convert.fromJson<TestBean>(
                        JSON.toJSONString(data),
                        object : TypeToken<TestBean>() {}.type))
            }
        })
    }
}
