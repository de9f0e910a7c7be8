/*
 * Turns each contract request into one independent network call. Each method builds a HashMap of
 * parameters and picks Net.post, Net.postJson, Net.getData or Net.getListData. In the success
 * callback, the untyped data is written back to JSON text with fastjson and parsed by Convert into
 * the type the View expects. Results and error messages both go to mRootView through a safe call,
 * so they are dropped silently once the view is null. No call depends on another's result, so they
 * may be issued in any order.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

class CourseDeatilPresenter(context: Context) : BaseKPresenter<CourseDeatilContract.View>(context),
    CourseDeatilContract.Presenter {

    override fun createOrderByCourse(ids: String) {
        val map: HashMap<String, Any> = HashMap()
        map["ids"] = ids
        Net.post(mContext, UrlUtils.createOrderByCourse, map, object : Net.Callback(mContext, true) {
            override fun onError(apiException: Throwable?) {
                // If either the exception or its message is null, toString() on the null yields
                // the text "null", and the View receives that string.
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // A TypeToken of Int makes Convert parse the JSON as a number. The result is cast
                // to Int before it reaches the View.
                mRootView?.createOrderByCourse(Convert.fromJson(JSON.toJSONString(data),object : TypeToken<Int>(){}.type) as Int)
            }

        })
    }

    override fun delYktUserCollect(targetId: String) {
        val map: HashMap<String, Any> = HashMap()
        map["targetId"] = targetId
        // The same type value 2 is sent with both collect and uncollect, so these two requests
        // differ only in the URL.
        map["type"] = 2
        Net.postJson(mContext, UrlUtils.delYktUserCollect, map, object : Net.Callback(mContext, true) {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // The callback carries no data. Reaching onSuccess is the only signal that the
                // collection was removed.
                mRootView?.delYktUserCollect()
            }

        })
    }

    override fun insertYktUserCollect(targetId: String) {
        val map: HashMap<String, Any> = HashMap()
        map["targetId"] = targetId
        map["type"] = 2
        Net.postJson(mContext, UrlUtils.insertYktUserCollect, map, object : Net.Callback(mContext, true) {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // Like delYktUserCollect, the response body is ignored and only success is
                // reported.
                mRootView?.insertYktUserCollect()
        }

        })
    }

    override fun selectCourseChapterDetail(chapterId: String) {
        val map: HashMap<String, Any> = HashMap()
        map["chapterId"] = chapterId
        // Unlike the two collect calls and the order call, this Callback is built with no
        // arguments.
        Net.getData(mContext, UrlUtils.selectCourseChapterDetail, map, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.selectCourseChapterDetail(Convert.fromJson(JSON.toJSONString(data),object : TypeToken<CourseDetailBean>(){}.type) as CourseDetailBean)
            }

        })
    }

    override fun selectCourseSectionList(chapterId: String) {
        val map: HashMap<String, Any> = HashMap()
        map["chapterId"] = chapterId
        // getListData is used here because the endpoint returns a list, not a single object.
        Net.getListData(mContext, UrlUtils.selectCourseSectionList, map, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // The data is parsed as a MutableList of CourseDetailListBean. That MutableList
                // satisfies the View's List parameter.
                mRootView?.selectCourseSectionList(Convert.fromJson(JSON.toJSONString(data),object : TypeToken<MutableList<CourseDetailListBean>>(){}.type) as MutableList<CourseDetailListBean>)
            }

        })
    }
}
