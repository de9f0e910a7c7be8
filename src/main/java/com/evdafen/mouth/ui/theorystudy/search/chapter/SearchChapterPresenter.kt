/*
 * Runs the search request for chapter results and passes either the parsed list or the error
 * message to the attached view.
 */
package com.evdafen.mouth.ui.theorystudy.search.chapter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class SearchChapterPresenter (context:Context) : BaseKPresenter<SearchChapterContract.View>(context),
    SearchChapterContract.Presenter {
    override fun searchAll(keyword:String,type : Int) {
        val params = HashMap<String, Any>()
        params["keyword"] = keyword
        params["type"] = type
        Net.getData(mContext,UrlUtils.searchAll,params,object :Net.Callback(){
            override fun onSuccess(data: Any?, info: String?) {
                // data is turned back into a JSON string with fastjson and parsed into
                // List<SearchChapterBean>. If no view is attached, the result is dropped.
                mRootView?.searchAll(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<List<SearchChapterBean>>() {}.type))
            }
            override fun onError(apiException: Throwable?) {
                // A null exception or a null message yields the text "null".
                mRootView?.onFail("${apiException?.message}")
            }
        })
    }
}
