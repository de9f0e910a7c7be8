/*
 * Sends the paper-analysis requests through Net and hands each result to the attached view,
 * mRootView. Every success payload is written back to JSON with fastjson and parsed by Convert
 * into the type given by a Gson TypeToken, so the view receives typed beans rather than raw data.
 * Every error is reported through the view's onFail with the exception message. Calls made while
 * no view is attached still run, but the null-safe mRootView access drops their results.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean

class QuestionAnalysisPresenter(context: Context) :
    BaseKPresenter<QuestionAnalysisContract.View>(context), QuestionAnalysisContract.Presenter {

    override fun selectStudentPaperUnitList(paperId: String) {
        // Fetches one paper's units and delivers them as a single StudentUnitBean.
        Net.getData(
            mContext,
            UrlUtils.selectStudentPaperUnitList,
            hashMapOf("paperId" to paperId),
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    // The fastjson round trip turns whatever object Net produced into a string
                    // that Convert can parse into the declared type.
                    mRootView?.selectStudentPaperUnitList(
                        Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<StudentUnitBean>() {}.type
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    // A null exception or message yields the text "null", not an empty string.
                    mRootView?.onFail("${apiException?.message}")
                }
            })

    }

    override fun selectStudentPaperList(type: Int, pageNum: Int) {
        // Requests one page of papers; the page number comes straight from the caller, which
        // tracks paging itself.
        Net.getListData(
            mContext,
            UrlUtils.selectStudentPaperList,
            hashMapOf("type" to type,"pageNum" to pageNum),
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // Parsed as a list of StudentPaperListBean for the requested page.
                    mRootView?.selectStudentPaperList(
                        Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<List<StudentPaperListBean>>() {}.type
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail("${apiException?.message}")
                }
            })
    }

    override fun createOrderByExam(paperUnitIds: String, type: Int) {
        // Posts the chosen unit ids and type; the response data is expected to parse as an integer
        // order id.
        Net.post(
            mContext,
            UrlUtils.createOrderByExam,
            hashMapOf("paperUnitIds" to paperUnitIds,"type" to type),
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.createOrderByExam(
                        Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<Int>() {}.type
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail("${apiException?.message}")
                }
            })

    }

    override fun insertYktUserCollect(targetId: String) {
        // Type is fixed at 1 for both the collect and the un-collect request.
        Net.postJson(
            mContext,
            UrlUtils.insertYktUserCollect,
            hashMapOf("targetId" to targetId,"type" to 1),
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    // Only success is signalled; the response data is not read.
                    mRootView?.insertYktUserCollect()
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail("${apiException?.message}")
                }
            })
    }

    override fun delYktUserCollect(targetId: String) {
        Net.postJson(
            mContext,
            UrlUtils.delYktUserCollect,
            hashMapOf("targetId" to targetId,"type" to 1),
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktUserCollect()
                }

                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail("${apiException?.message}")
                }
            })
    }

}
