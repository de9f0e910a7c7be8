/*
 * Sends work-test requests to the server for a view bound through the base presenter: starting a
 * paper, marking and unmarking a question, and submitting a finished paper. Each method builds a
 * string-keyed map of parameters, posts it with Net, and passes the outcome to mRootView through
 * an anonymous Net.Callback. Because mRootView is reached with ?., results that arrive after the
 * view is gone are dropped. Errors go to onFail with the exception message, which becomes the text
 * "null" when either the exception or its message is null.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted.test

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class WorkTestPresenter(context: Context) : BaseKPresenter<WorkTestContract.View>(context), WorkTestContract.Presenter {

    override fun saveStartStudentPaper(id: String) {
        val parms = hashMapOf<String, Any>()
        parms["id"] = id
        Net.postJson(mContext, UrlUtils.saveStartStudentPaper, parms,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    // The untyped response is written back to JSON with fastjson and then parsed
                    // into a list of WorkListBean through a Gson TypeToken, because data arrives
                    // without its element type.
                    mRootView?.saveStartStudentPaper(
                        Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<MutableList<WorkListBean>>() {}.type
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            }
        )
    }

    override fun insertYktQuestionMark(questionId: String) {
        val parms = hashMapOf<String, Any>()
        parms["questionId"] = questionId
        Net.postJson(mContext, UrlUtils.insertYktQuestionMark, parms,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.insertYktQuestionMark()
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    override fun delYktQuestionMarkByApi(questionId: String) {
        val parms = hashMapOf<String, Any>()
        // The single id is sent under the plural key "questionIds". This request goes through
        // Net.post rather than the JSON variant the other methods use.
        parms["questionIds"] = questionId
        Net.post(mContext, UrlUtils.delYktQuestionMarkByApi, parms,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktQuestionMarkByApi()
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    override fun saveEndStudentPaper(
        errorQuestion: Int,
        id: String,
        questionList: String,
        score: Int
    ) {
        val parms = hashMapOf<String, Any>()
        parms["errorQuestion"] = errorQuestion;
        parms["id"] = id;
        // questionList is already a string and is passed unchanged, while score and errorQuestion
        // go in as integers.
        parms["questionList"] = questionList
        parms["score"] = score;
        Net.postJson(mContext, UrlUtils.saveEndStudentPaper, parms,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.saveEndStudentPaper()
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            }
        )
    }
}
