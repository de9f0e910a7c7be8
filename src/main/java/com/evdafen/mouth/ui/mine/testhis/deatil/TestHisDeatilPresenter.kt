/*
 * Fetches a paper's question detail for the bound view. It sends the id as the only request
 * parameter. It then converts the reply into question beans for the view, or passes the error
 * message to onFail.
 */
package com.evdafen.mouth.ui.mine.testhis.deatil

import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class TestHisDeatilPresenter (context: Context): BaseKPresenter<TestHisDeatilContract.View>(context),TestHisDeatilContract.Presenter {
    override fun getStudentPaperDetail(id :  String) {
        var map = HashMap<String, String>()
        map["id"] =  id
        Net.getData(mContext, UrlUtils.getStudentPaperDetail, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                // The untyped data is written back to JSON with fastjson and read again with Gson
                // as a list. If no view is attached, the call is skipped.
                mRootView?.getStudentPaperDetail(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<List<TestHisDeatilBean>>() {}.type))
            }
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail("${apiException?.message}")
            }
        })
    }

}
