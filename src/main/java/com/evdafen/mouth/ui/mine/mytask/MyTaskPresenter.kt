/*
 * Fetches the student's exam list for a given status from UrlUtils.selectStudentMyExamList and
 * delivers it to the attached view. Both methods send the same request with the single parameter
 * status. They differ only in which view callback, selectStudentMyExamList or
 * selectStudentMyExamList1, receives the result. If mRootView is null when the response arrives,
 * the result or error is dropped.
 */
package com.evdafen.mouth.ui.mine.mytask

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

/**
 * 数据请求处理
 */
class MyTaskPresenter (context: Context,
) : BaseKPresenter<MyTaskContract.View>(context),
        MyTaskContract.Presenter {
    override fun selectStudentMyExamList(status: Int) {
        val params = HashMap<String, Any>()
        params["status"] = status
        Net.getListData(mContext,UrlUtils.selectStudentMyExamList, params, object :
            Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    // The untyped data is written back to a JSON string with fastjson and then
                    // read with Convert.fromJson into a list of MyTaskBean.
                    var str = JSON.toJSONString(data)
                    var datas = Convert.fromJson<List<MyTaskBean>>(str,
                        object : TypeToken<MutableList<MyTaskBean>>() {}.type)
                    selectStudentMyExamList(datas)                   
                }
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    // If the exception or its message is null, onFail receives the text "null".
                    onFail(apiException?.message.toString())
                }
            }
        })
    }

    override fun selectStudentMyExamList1(status: Int) {
        val params = HashMap<String, Any>()
        params["status"] = status
        Net.getListData(mContext,UrlUtils.selectStudentMyExamList, params, object :
            Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    var str = JSON.toJSONString(data)
                    var datas = Convert.fromJson<List<MyTaskBean>>(str,
                        object : TypeToken<MutableList<MyTaskBean>>() {}.type)
                    selectStudentMyExamList1(datas)                   
                }
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.apply {
                    onFail(apiException?.message.toString())
                }
            }
        })
    }
}
