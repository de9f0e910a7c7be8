/*
 * Implements the section-screen presenter by putting each argument into a string map and sending
 * it through Net: the three reads use Net.getData, while saving a comment and adding or removing a
 * like use Net.post. Each success and error callback checks mRootView before touching it, so a
 * response that arrives while no view is attached is dropped. Read responses arrive as an untyped
 * object and are turned back into JSON with fastjson, then parsed into the target bean by Convert
 * with a Gson TypeToken. Every failure is passed on to the view's onFail as the exception message.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean

class CourseVideoOrImagePresenter(context: Context) : BaseKPresenter<CourseVideoOrImageContract.View>(context),
    CourseVideoOrImageContract.Presenter {
    override fun selectCourseSectionDetail(sectionId: String) {
        val params = HashMap<String, String>()
        params["sectionId"] = sectionId
        // This request uses the no-argument Net.Callback constructor, unlike
        // selectSectionPractice, which passes mContext and true.
        Net.getData(mContext, UrlUtils.selectCourseSectionDetail, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                if (mRootView != null) {
                    // data has no static type here, so it is written back to a JSON string; the
                    // anonymous TypeToken subclass keeps the full target type at runtime so that
                    // Convert can rebuild a SectionDetailBean from that string.
                    val jsonObject = JSON.toJSONString(data)
                    val type = object : TypeToken<SectionDetailBean>() {}.type
                    val sectionDetailBean = Convert.fromJson<SectionDetailBean>(jsonObject, type)
                    mRootView!!.selectCourseSectionDetail(sectionDetailBean)
                }
            }

            override fun onError(apiException: Throwable?) {
                if (mRootView != null) {
                    // apiException?.message.toString() gives the text null when either the
                    // exception or its message is null, so onFail always receives a non-null
                    // String.
                    mRootView!!.onFail(apiException?.message.toString())
                }
            }
        })
    }

    override fun selectSectionPractice(paperId: String) {
        val params = HashMap<String, String>()
        params["paperId"] = paperId
        Net.getData(
            mContext,
            UrlUtils.selectSectionPractice,
            params,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    if (mRootView != null) {
                        val jsonObject = JSON.toJSONString(data)
                        val type = object : TypeToken<StudentUnitBean>() {}.type
                        val studentUnitBean = Convert.fromJson<StudentUnitBean>(jsonObject, type)
                        mRootView!!.selectSectionPractice(studentUnitBean)
                    }
                }

                override fun onError(apiException: Throwable?) {
                    if (mRootView != null) {
                        mRootView!!.onFail(apiException?.message.toString())
                    }
                }
            })
    }

    override fun selectCourseCommentList(courseId: String) {
        val map = HashMap<String, String>()
        map["courseId"] = courseId
        Net.getData(mContext, UrlUtils.selectCourseCommentList, map, object : Net.Callback() {

            override fun onSuccess(data: Any?, info: String?) {
                if (mRootView != null) {
                    val jsonObject = JSON.toJSONString(data)
                    // The TypeToken describes a MutableList while the result is declared as List;
                    // Gson fills a list in the order of the JSON array, and that list goes to the
                    // View unchanged.
                    val type = object : TypeToken<MutableList<CourseCommentBean>>() {}.type
                    val dataBean = Convert.fromJson<List<CourseCommentBean>>(jsonObject, type)
                    mRootView!!.selectCourseCommentList(dataBean)
                }
            }

            override fun onError(apiException: Throwable?) {
                if (mRootView != null) {
                    mRootView!!.onFail(apiException?.message.toString())
                }
            }
        })

    }

    /**
     * All three values go out in one post body; no response data is read, and success only
     * notifies the View through saveCourseComment.
     */
    override fun saveCourseComment(commentId: String, content: String, courseId: String) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId
        params["content"] = content
        params["courseId"] = courseId
        Net.post(mContext, UrlUtils.saveCourseComment, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                if (mRootView != null) {
                    mRootView!!.saveCourseComment()
                }
            }

            override fun onError(apiException: Throwable?) {
                if (mRootView != null) {
                    mRootView!!.onFail(apiException?.message.toString())
                }
            }
        })
    }

    /**
     * The presenter keeps no like state, so the caller decides whether to call this or
     * cancelCommentPraise for a given commentId.
     */
    override fun saveCommentPraise(commentId: String) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId
        Net.post(mContext, UrlUtils.saveCommentPraise, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                if (mRootView != null) {
                    mRootView!!.saveCommentPraise()
                }
            }

            override fun onError(apiException: Throwable?) {
                if (mRootView != null) {
                    mRootView!!.onFail(apiException?.message.toString())
                }
            }
        })
    }

    /**
     * Sends the same single commentId field as saveCommentPraise to the cancel URL and reports
     * success through the View's cancelCommentPraise.
     */
    override fun cancelCommentPraise(commentId: String) {
        val params = HashMap<String, String>()
        params["commentId"] = commentId
        Net.post(mContext, UrlUtils.cancelCommentPraise, params, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                if (mRootView != null) {
                    mRootView!!.cancelCommentPraise()
                }
            }

            override fun onError(apiException: Throwable?) {
                if (mRootView != null) {
                    mRootView!!.onFail(apiException?.message.toString())
                }
            }
        })
    }
}
