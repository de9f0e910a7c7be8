/*
 * Sends after-class test requests and reports each outcome to the attached view. Each method packs
 * its arguments into a HashMap and hands it to one Net call. On success, the callback calls the
 * view method of the same name. Every failure goes to onFail instead. Results arrive later, so the
 * view is always reached through a safe call and nothing happens if it is gone.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.afterclass

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean

class AfterClassTestPresenter (context: Context) : BaseKPresenter<AfterClassTestContract.View>(context),AfterClassTestContract.Presenter {
    /**
     * 删除收藏的题目
     */
    override fun delYktQuestionMarkByApi(questionId: String) {
        // Removal sends the id through Net.post, while adding a mark and saving a paper send a
        // JSON body through Net.postJson.
        val map = HashMap<String, Any>()
        map["questionIds"] = questionId

        Net.post(
            mContext,
            UrlUtils.delYktQuestionMarkByApi,
            map,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktQuestionMarkByApi()
                }

                override fun onError(apiException: Throwable?) {
                    // If the throwable or its message is null, toString() turns it into the text
                    // "null", so onFail always receives a non-null string.
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    override fun insertYktQuestionMark(questionId: String) {
        val map = HashMap<String, Any>()
        map["questionId"] = questionId

        Net.postJson(
            mContext,
            UrlUtils.insertYktQuestionMark,
            map,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.insertYktQuestionMark()
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    /**
     * Stores a finished paper: the error count and score go as numbers, while questionList is
     * already a string and is sent unchanged.
     */
    override fun saveEndStudentFakerPaper(errorQuestion: Int, id:String,paperId: String,questionList:String,score: Int) {
        val map = HashMap<String, Any>()
        map["errorQuestion"] = errorQuestion
        map["id"] = id
        map["paperId"] = paperId
        map["questionList"] = questionList
        map["score"] = score

        Net.postJson(
            mContext,
            UrlUtils.saveEndStudentFakerPaper,
            map,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.saveEndStudentFakerPaper()
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }

    /**
     * 查询某单元下的试题（小节练习）
     */
    override fun selectSectionPracticeUnit(unitId: String) {
        val map = HashMap<String, Any>()
        map["unitId"] = unitId

        // The request goes to the selectStudentPaperUnitQuestionList endpoint with unitId as its
        // only parameter.
        Net.getData(
            mContext,
            UrlUtils.selectStudentPaperUnitQuestionList,
            map,
            object : Net.Callback(mContext, true) {

                override fun onSuccess(data: Any?, info: String?) {
                    // The untyped data is written back to JSON text with fastjson, then parsed by
                    // Convert.fromJson with a Gson TypeToken so the view receives a QuestionBean.
                    mRootView?.selectSectionPracticeUnit(
                        Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<QuestionBean>() {}.type
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }
}
