/*
 * Carries out the contract over Net. Each method builds a parameter map, sends it, and passes the
 * result to mRootView. When mRootView is null the result is skipped. Errors reach the view only as
 * a message text through onFail.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly

import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class TestPresenter(context: Context) : BaseKPresenter<TestContract.View>(context),
    TestContract.Presenter {

    //结束做题
    override fun saveEndStudentFakerPaper(
        errorQuestion: Int,
        id: String,
        paperId: String,
        questionList: String,
        score: Int
    ) {
        val map = HashMap<String, Any>()
        map["errorQuestion"] = errorQuestion
        map["id"] = id
        map["paperId"] = paperId
        map["questionList"] = questionList
        map["score"] = score
        // The submission is posted as a JSON body built from the five fields in the map.
        Net.postJson(mContext, UrlUtils.saveEndStudentFakerPaper, map, object : Net.Callback(mContext,true) {
            override fun onError(apiException: Throwable?) {
                // A null exception or message arrives as the text "null", because toString is
                // called on a nullable value.
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.saveEndStudentFakerPaper()
            }
        })
    }


    //开始做题
    override fun selectStudentPaperUnitQuestionList(unitId: String) {
        val map = HashMap<String, Any>()
        map["unitId"] = unitId
        // The unit id is the only request parameter.
        Net.getData(
            mContext,
            UrlUtils.selectStudentPaperUnitQuestionList,
            map,
            object : Net.Callback(mContext,true) {

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    // Reading mRootView once into a local lets one null check cover the call
                    // below.
                    val rootView = mRootView
                    if (rootView != null) {
                        // The untyped response data is written back to JSON with fastjson.
                        // Convert.fromJson then parses it, with a Gson TypeToken, into a typed
                        // QuestionBean.
                        val vip = JSON.toJSONString(data)
                        val listType = object : TypeToken<QuestionBean>() {}.type
                        val list: QuestionBean = Convert.fromJson(vip, listType)
                        rootView.selectStudentPaperUnitQuestionList(list)
                    }
                }

            })
    }

}
