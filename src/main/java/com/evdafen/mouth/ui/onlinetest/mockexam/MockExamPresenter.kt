/*
 * Fetches paper lists and unit lists for mock exams, creates an exam order, and adds or removes a
 * collect entry, passing each result to the attached view. Every method puts its arguments in a
 * HashMap, sends them through one of the Net helpers, and receives an untyped data object in a
 * callback. On success, that object is written back to a JSON string with fastjson and parsed with
 * Convert and a Gson TypeToken into the type the view method takes. On failure, the exception
 * message goes to onFail. The calls share no state except the context and view held by the base
 * presenter, so they can run in any order.
 */
package com.evdafen.mouth.ui.onlinetest.mockexam

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.onlinetest.questionanalysis.StudentPaperListBean
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean

class MockExamPresenter(context: Context) : BaseKPresenter<MockExamContract.View>(context), MockExamContract.Presenter {
    override fun selectStudentPaperList(type: Int, pageNum: Int) {
        var params = HashMap<String, Any>()
        params.put("type", type);
        params.put("pageNum", pageNum);
        // This is the only call that uses getListData and a Callback built without arguments.
        // pageNum and type are sent exactly as given.
        Net.getListData(mContext, UrlUtils.selectStudentPaperList, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                // If the exception or its message is null, onFail receives the text "null".
                // Because mRootView is accessed null-safely, nothing happens when no view is
                // attached.
                mRootView?.onFail(apiException?.message.toString())
            }

            // The round trip through a JSON string lets Gson build typed StudentPaperListBean
            // objects from whatever object the network layer returned.
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.selectStudentPaperList(
                    Convert.fromJson(
                        JSON.toJSONString(data),
                        object : TypeToken<MutableList<StudentPaperListBean>>() {}.type
                    )
                )
            }
        })
    }

    override fun selectStudentPaperUnitList(paperId: String) {
        var params = HashMap<String, Any>()
        params.put("paperId", paperId)
        Net.getData(mContext, UrlUtils.selectStudentPaperUnitList, params, object : Net.Callback(mContext, true) {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            // The data is parsed as a single StudentUnitBean, not a list.
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.selectStudentPaperUnitList(
                    Convert.fromJson(
                        JSON.toJSONString(data),
                        object : TypeToken<StudentUnitBean>() {}.type
                    )
                )
            }
        })
    }

    override fun createOrderByExam(paperUnitIds: String, type: Int) {
        var params = HashMap<String, Any>()
        params.put("paperUnitIds", paperUnitIds)
        params.put("type", type)
        Net.post(
            mContext,
            UrlUtils.createOrderByExam,
            params,
            object : Net.Callback(mContext, true) {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                // The payload is parsed as a boxed Integer and handed unchanged to the view.
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.createOrderByExam(
                        Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<Integer>() {}.type
                        )
                    )
                }
            })
    }

    override fun insertYktUserCollect(targetId: String) {
        var params = HashMap<String, Any>()
        params.put("targetId", targetId)
        // type is fixed at 1, both here and in delYktUserCollect, so adding and removing always
        // act on the same kind of target.
        params.put("type", 1)
        Net.postJson(
            mContext,
            UrlUtils.insertYktUserCollect,
            params,
            object : Net.Callback(mContext, true) {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                // Success passes nothing to the view; data and info are ignored.
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.insertYktUserCollect()
                }
            })
    }

    override fun delYktUserCollect(targetId: String) {
        var params = HashMap<String, Any>()
        params.put("targetId", targetId)
        params.put("type", 1)
        Net.postJson(
            mContext,
            UrlUtils.delYktUserCollect,
            params,
            object : Net.Callback(mContext, true) {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.delYktUserCollect()
                }
            })
    }
}
