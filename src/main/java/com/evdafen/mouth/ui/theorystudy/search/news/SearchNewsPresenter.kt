/*
 * Runs the news search request and passes its result back to the attached view. The keyword and
 * type go to the searchAll endpoint as a map. On success the payload is turned into a list of
 * SearchNewsBean. On error the exception message goes to the view's onFail.
 */
package com.evdafen.mouth.ui.theorystudy.search.news

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class SearchNewsPresenter(context: Context) : BaseKPresenter<SearchNewsContract.View>(context),
    SearchNewsContract.Presenter {

    override fun searchAll(keyword: String, type: Int) {
        val map = HashMap<String, Any>()
        map["keyword"] = keyword
        map["type"] = type
        Net.getData(mContext, UrlUtils.searchAll, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The untyped payload is serialized to JSON with fastjson and parsed again through
                // Convert with a generic type token, which yields a typed list; the safe call
                // skips delivery if no view is attached.
                mRootView?.searchAll(Convert.fromJson(JSON.toJSONString(data),object :TypeToken<MutableList<SearchNewsBean>>(){}.type))
            }

            override fun onError(apiException: Throwable?) {
                // With a null exception this passes the text "null", since toString is called on
                // the null message.
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }

}
