/*
 * Sends a type and page number to the collected-list endpoint, then hands the attached view either
 * a parsed bean list or an error message.
 */
package com.evdafen.mouth.ui.mine.collect.news

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class CollectNewsPresenter(context: Context) : BaseKPresenter<CollectNewsContract.View>(context),
    CollectNewsContract.Presenter {
    override fun selectStudentCollectList(type: Int, pageNum: Int) {
        val map = hashMapOf<String, Any>()
        map["type"] = type
        map["pageNum"] = pageNum
        Net.getListData(
            mContext,
            UrlUtils.selectStudentCollectList,
            map,
            object : Net.Callback() {
                override fun onError(apiException: Throwable?) {
                    // The view gets the text "null" when the exception or its message is null,
                    // because toString is called on a nullable value.
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    // If no view is attached, the result is dropped; otherwise the payload is
                    // written back to JSON with fastjson and read as a bean list through the Gson
                    // type token.
                    mRootView?.apply {
                        selectStudentCollectList(
                            Convert.fromJson(
                                JSON.toJSONString(data),
                                object : TypeToken<MutableList<CollectNewsBean>>() {}.type
                            )
                        )
                    }
                }

            })
    }

}
