/*
 * Requests the conversation list, converts the response into MessageBean objects for the attached
 * view, and passes any failure text to onFail.
 */
package com.evdafen.mouth.ui.theorystudy.message

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class MessagePresenter(context: Context): BaseKPresenter<MessageContract.View>(context), MessageContract.Presenter{
    override fun contactCustomerList() {
        // Left empty, so the request carries no parameters.
        val param = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.contactCustomerList, param, object : Net.Callback(){
            override fun onError(apiException: Throwable?) {
                // If the exception or its message is null, the view receives the text "null".
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // Serializes the response data back to JSON with fastjson, then parses it as a
                // list through the TypeToken type; the safe call skips delivery when no view is
                // attached.
                mRootView?.contactCustomerList(
                    Convert.fromJson(JSON.toJSONString(data), object : TypeToken<MutableList<MessageBean>>() {}.type))
            }

        })
    }

}
