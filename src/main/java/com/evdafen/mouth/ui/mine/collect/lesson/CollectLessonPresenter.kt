/*
 * Fetches one page of the student's collected items from the network and passes it to the attached
 * view. Success data is written back to a JSON string with fastjson, then parsed by Convert into a
 * list of StudyClassBean. Errors reach the view through onFail with the exception message. If
 * mRootView is null when the reply arrives, neither result is delivered.
 */
package com.evdafen.mouth.ui.mine.collect.lesson

import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.study.collect.StudyClassBean

class CollectLessonPresenter(context: Context) : BaseKPresenter<CollectLessonContract.View>(context), CollectLessonContract.Presenter {
    override fun selectStudentCollectList(type: Int, pageNum: Int) {
        val param = HashMap<String, Any>()
        param["type"] = type
        param["pageNum"] = pageNum
        Net.getListData(mContext, UrlUtils.selectStudentCollectList, param, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // Turning data back into a JSON string first lets Convert build typed beans from
                // whatever object shape the network layer returned.
                mRootView?.selectStudentCollectList(
                    Convert.fromJson<MutableList<StudyClassBean>>(
                        JSON.toJSONString(data),
                        object : TypeToken<MutableList<StudyClassBean>>() {}.type
                    )
                )
            }

            override fun onError(apiException: Throwable?) {
                // When the exception is null, the message passed on is the text "null", since
                // toString is called on the null message.
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }
}
