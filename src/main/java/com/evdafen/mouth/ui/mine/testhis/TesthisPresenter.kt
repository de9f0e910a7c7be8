/*
 * Sends the list and delete requests through Net, with an empty parameter map for the list and
 * only recordIds for the delete. On success, each request calls its matching view method. Both
 * failures go to onFail with the exception's message. Calls use mRootView?., so a result that
 * arrives while no view is attached is dropped.
 */
package com.evdafen.mouth.ui.mine.testhis

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class TesthisPresenter(context: Context) : BaseKPresenter<TestHisContract.View>(context), TestHisContract.Presenter {
    /**
     * 学生考试记录
     */
    override fun selectStudentExaminationRrcordList() {
        val map: MutableMap<String, Any> = HashMap()
        Net.getListData(mContext, UrlUtils.selectStudentExaminationRrcordList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // Re-serialises the untyped data with fastjson, then parses it with Gson; the
                // TypeToken subclass keeps the List<TestHisBean> element type that a plain class
                // reference would lose.
                mRootView?.selectStudentExaminationRrcordList(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<List<TestHisBean>>() {}.type))
            }

            override fun onError(apiException: Throwable?) {
                // A null exception or message becomes the text "null" through toString.
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }

    /**
     * 删除选中考试历史记录
     */
    override fun delRecordByIds(recordIds: String) {
        val map: MutableMap<String, Any> = HashMap()
        // The comma-joined ids go to the server as a single string value.
        map["recordIds"] = recordIds
        Net.post(mContext, UrlUtils.delRecordByIds, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // No body is read; the view reloads the list itself.
                mRootView?.delRecordByIds()
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }
}
