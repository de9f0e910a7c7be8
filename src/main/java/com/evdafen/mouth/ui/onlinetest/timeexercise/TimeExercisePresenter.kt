/*
 * Runs the two network requests of the timed-exercise screen and passes their results back to the
 * attached view. Replies are converted by writing them to JSON with fastjson and parsing them with
 * Gson, and if no view is attached, results are dropped through the safe calls on mRootView.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class TimeExercisePresenter(context: Context) : BaseKPresenter<TimeExerciseContract.View>(context), TimeExerciseContract.Presenter{
    /**
     * Posts the paper id as fragmentId; on success the reply is parsed as an Int order id, and a
     * failure reaches onFail, whose text is "null" if the exception has no message.
     */
    override fun createOrderByFragment(fragmentId: String) {
        val map = HashMap<String, Any>()
        map["fragmentId"] = fragmentId
        Net.post(mContext, UrlUtils.createOrderByFragment, map,
            object : Net.Callback(mContext, true) {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.createOrderByFragment(
                        Convert.fromJson<Int>(
                            JSON.toJSONString(data),
                            object : TypeToken<Int>() {}.type
                        )
                    )
                }
            })
    }

    /**
     * Requests the paper list with no parameters and parses the reply into a list of
     * TimeExerciseBean.
     */
    override fun getFragmentList() {
        val map = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.getFragmentList, map,
            object : Net.Callback(mContext, true) {
                override fun onError(apiException: Throwable?) {
                    mRootView?.onFail(apiException?.message.toString())
                }

                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.getFragmentList(Convert.fromJson<MutableList<TimeExerciseBean>>(
                        JSON.toJSONString(
                            data
                        ),
                        object : TypeToken<MutableList<TimeExerciseBean>>() {}.type
                    ))
                }

            })
    }

}
