/*
 * Fetches course data for the course list screen and hands typed lists to the attached view. Each
 * query calls Net.getListData, re-serializes the untyped payload with fastjson and parses it
 * through Convert.fromJson into CourseBean or MenuBean lists. Errors go to the view's onFail, and
 * with no view attached both outcomes are dropped.
 */
package com.evdafen.mouth.ui.theorystudy.courselist1

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import java.lang.reflect.Type

// 定义一个课程列表展示程序的类,继承自BaseKPresenter,实现了CourseList1Contract.Presenter接口
class CourseList1Presenter(context: Context) :
        BaseKPresenter<CourseList1Contract.View>(context),
        CourseList1Contract.Presenter {

    // 实现接口中的方法,通过课程ID查询课程章节列表
    override fun selectCourseChapterList(courseId: String) {
        val params: MutableMap<String, String> = HashMap()
        // The chapter query carries only this one parameter.
        params["courseId"] = courseId

        // 通过网络获取课程数据
        Net.getListData(mContext, UrlUtils.selectCourseChapterList, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                // 回调失败的方法,通过RootView返回错误信息
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // 回调成功的方法,通过RootView返回课程章节列表数据
                mRootView?.apply {
                    val json = JSON.toJSONString(data)
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // which a plain class reference would lose to erasure.
                    val mReturnType: Type = object : TypeToken<MutableList<CourseBean>>() {}.type
                    val returnData: MutableList<CourseBean> = Convert.fromJson(json, mReturnType)

                    // Inside apply the view is the receiver, so this resolves to the view's
                    // list-taking selectCourseChapterList rather than the presenter's String
                    // overload.
                    selectCourseChapterList(returnData)
                }
            }
        })
    }

    // 实现接口中的方法,查询课程列表
    override fun selectCourseList() {
        // The course list request sends no parameters.
        val params: MutableMap<String, String> = HashMap()

        // 通过网络获取课程列表数据
        Net.getListData(mContext, UrlUtils.selectCourseList, params, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                // 回调失败的方法,通过RootView返回错误信息
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // 回调成功的方法,通过RootView返回课程列表数据
                mRootView?.apply {
                    val json = JSON.toJSONString(data)
                    val mReturnType: Type = object : TypeToken<MutableList<MenuBean>>() {}.type
                    val returnData: MutableList<MenuBean> = Convert.fromJson(json, mReturnType)

                    selectCourseList(returnData)
                }
            }
        })
    }
}
