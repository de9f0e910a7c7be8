/*
 * Connects the teacher profile screen to the network layer. Each method builds a request, and its
 * callback either turns the returned data into a bean and passes it to the view, or passes the
 * exception message to onFail. Every callback reaches the view through mRootView?.apply or a ?.
 * call, so nothing is delivered once the view is gone. Nothing in this class chains uploadFile to
 * updateYktTeacher; the view decides that order.
 */
package com.evdafen.mouth.ui.teachschool.mine.userinfo

import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UploadBean
import com.evdafen.mouth.ui.teachschool.mine.TeacherInfoBean

import java.io.File

class TeacherSchoolUserInfoPresenter (context: Context):
    BaseKPresenter<TeacherSchoolUserInfoContract.View>(context),
    TeacherSchoolUserInfoContract.Presenter{

    override fun selectYktTeacherInfo() {
        val params = HashMap<String, Any>()
        Net.getData(mContext, UrlUtils.selectYktTeacherInfo, params,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    mRootView?.apply {
                        val type = object : TypeToken<TeacherInfoBean>() {}.type
                        // The data arrives untyped, so fastjson writes it back to a JSON string
                        // and Convert parses that string with a Gson TypeToken into a
                        // TeacherInfoBean.
                        val bean = Convert.fromJson<TeacherInfoBean>(JSON.toJSONString(data), type)
                        selectYktTeacherInfo(bean)
                    }
                }

                override fun onError(apiException: Throwable?) {
                    // When apiException is null, message.toString() on the null message sends the
                    // literal text "null" to onFail.
                    mRootView?.onFail(apiException?.message.toString())
                }
            })
    }
    override fun updateYktTeacher(avatar: String) {
        val params = HashMap<String, Any>()
        // The avatar is the only field posted, and the success callback passes no data to the
        // view.
        params["avatar"] = avatar
        Net.postJson(mContext, UrlUtils.updateYktTeacher, params, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    updateYktTeacher()
                }
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

        })
    }
    override fun uploadFile(file: File) {
        val files = ArrayList<File>()
        files.add(file)
        // The single file is wrapped in a list because postFiles takes a list, and the callback
        // also receives a message string.
        Net.postFiles(mContext,UrlUtils.upload,files,object : Net.Callback(mContext,true,"正在上传图片..."){
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    val type = object : TypeToken<UploadBean>() {}.type
                    val bean = Convert.fromJson<UploadBean>(JSON.toJSONString(data), type)
                    uploadFileSuccess(bean)
                }
            }
            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())

            }
        })
    }
}
