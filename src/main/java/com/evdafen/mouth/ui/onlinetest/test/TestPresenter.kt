/*
 * Sends the test screen's requests through Net and reports the results to the attached view. Each
 * method puts its arguments into a HashMap and picks Net.getData, Net.postJson or Net.post. It
 * passes a Net.Callback built with the context and true. On success it calls the view method of
 * the same name, and on error it forwards the exception message to onFail. mRootView is read with
 * a safe call, so nothing is called when no view is attached.
 */
package com.evdafen.mouth.ui.onlinetest.test

import android.content.Context
import com.alibaba.fastjson.JSON
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import java.lang.reflect.Type

class TestPresenter (context:Context) : BaseKPresenter<TestContract.View>(context) , TestContract.Presenter{
    override fun selectStudentPaperUnitQuestionList(unitId: String) {
        var map = HashMap<String, Any>();

        map.put("unitId", unitId);


        Net.getData( mContext, UrlUtils.selectStudentPaperUnitQuestionList, map,
            object :
                Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.let {
                        // The returned data is written back to a JSON string with fastjson and
                        // then parsed by Convert into a QuestionBean through a Gson TypeToken.
                        val s = JSON.toJSONString(data)



                        val type: Type = object : com.google.gson.reflect.TypeToken<QuestionBean?>() {}.type
                        it.selectStudentPaperUnitQuestionList(Convert.fromJson(s, type))

                    }
                }



                override fun onError(apiException: Throwable?) {
                    // A null exception or message appears as the text null in the string template.
                    mRootView?.onFail("${apiException?.message}")

                }
            })
    }

    override fun saveEndStudentFakerPaper(
        errorQuestion: Int,
        id: String,
        paperId: String,
        questionList: String,
        score: Int
    ) {
        var map = HashMap<String, Any>();

        // errorQuestion and score go into the map as numbers, not strings.
        map.put("errorQuestion", errorQuestion);
        map.put("id", id);
        map.put("paperId", paperId);
        map.put("questionList", questionList);
        map.put("score", score);


        Net.postJson( mContext, UrlUtils.saveEndStudentFakerPaper, map,
            object :
                Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.saveEndStudentFakerPaper()

                }



                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail("${apiException?.message}")

                }
            })
    }

    override fun insertYktQuestionMark(questionId: String) {
        var map = HashMap<String, Any>();

        map.put("questionId", questionId);

        Net.postJson( mContext, UrlUtils.insertYktQuestionMark, map,
            object :
                Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.insertYktQuestionMark()

                }



                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail("${apiException?.message}")

                }
            })    }

    override fun delYktQuestionMarkByApi(questionId: String) {
        var map = HashMap<String, Any>();

        // Unlike insertYktQuestionMark, the single id goes under questionIds and is sent with
        // Net.post rather than Net.postJson.
        map.put("questionIds", questionId);

        Net.post( mContext, UrlUtils.delYktQuestionMarkByApi, map,
            object :
                Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktQuestionMarkByApi()

                }



                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail("${apiException?.message}")

                }
            })    }


}
