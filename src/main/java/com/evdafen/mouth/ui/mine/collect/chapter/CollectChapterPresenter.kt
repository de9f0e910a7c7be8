/*
 * Requests one page of collected chapters and hands the result to the attached view. The response
 * model is serialised to JSON with fastjson, then parsed by Convert with a Gson TypeToken into a
 * list of CollectChapterBean. On error, the throwable's message is forwarded to onFail.
 */
package com.evdafen.mouth.ui.mine.collect.chapter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class CollectChapterPresenter(context: Context) : BaseKPresenter<CollectChapterContract.View>(context), CollectChapterContract.Presenter {
    override fun selectStudentCollectList(type: Int, pageNum: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = type
        map["pageNum"] = pageNum
        Net.getListData(mContext, UrlUtils.selectStudentCollectList, map, object : Net.Callback() {
            override fun onSuccess(model: Any?, log: String?) {
                // If no view is attached, mRootView is null and the parsed page is dropped.
                mRootView?.selectStudentCollectList(Convert.fromJson(JSON.toJSONString(model), object : TypeToken<MutableList<CollectChapterBean>>() {}.type) as List<CollectChapterBean>)
            }

            override fun onError(throwable: Throwable?) {
                // A null throwable or a null message reaches onFail as the text "null", because
                // toString is called on the nullable result.
                mRootView?.onFail(throwable?.message.toString())
            }

        })
    }
}
