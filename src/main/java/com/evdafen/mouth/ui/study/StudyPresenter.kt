/*
 * Fetches the student's collected list and bought-course list over Net, then hands the results to
 * the attached view. Each request builds a parameter map. Its callback re-serialises the returned
 * data with fastjson, then parses it with a Gson TypeToken into typed beans. Errors go to onFail,
 * and mRootView?. skips delivery when no view is attached.
 */
package com.evdafen.mouth.ui.study

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.hasbuycourse.HasBuyCourseBean
import com.evdafen.mouth.ui.study.collect.StudyClassBean

class StudyPresenter(context: Context) : BaseKPresenter<StudyContract.View>(context), StudyContract.Presenter {
    /**学生端-----  收藏 和 购买 裂变*/
    override fun selectStudentCollectList(type: Int, pageNum: Int) {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["pageNum"] = pageNum
        // Paged request: type and pageNum are sent as given, and it goes through getListData,
        // unlike buyCourseList.
        Net.getListData(mContext, UrlUtils.selectStudentCollectList, map, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())

            }

            override fun onSuccess(data: Any?, info: String?) {
                // Round-tripping through a JSON string turns the untyped data into a list of
                // StudyClassBean.
                mRootView?.selectStudentCollectList(Convert.fromJson(JSON.toJSONString(data), object : TypeToken<MutableList<StudyClassBean>>(){}.type))

            }

        })
    }
    /**学生端-----已购买 */
    override fun buyCourseList() {
        val map = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.buyCourseList, map, object : Net.Callback() {
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())

            }

            override fun onSuccess(data: Any?, info: String?) {
                // Null data becomes an empty list, so the view still gets a buyCourseList callback
                // on success.
                if (data!=null) {
                    mRootView?.buyCourseList(
                        Convert.fromJson(
                            JSON.toJSONString(data),
                            object : TypeToken<MutableList<HasBuyCourseBean>>() {}.type
                        )
                    )
                }else{
                    mRootView?.buyCourseList(arrayListOf())

                }

            }

        })
    }


}
