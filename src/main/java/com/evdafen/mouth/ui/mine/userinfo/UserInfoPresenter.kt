/*
 * Runs the profile screen's network calls and hands their results to the attached view. Each
 * success callback turns the untyped response into a bean by serialising it with fastjson and
 * parsing it back through Convert with a Gson TypeToken. Errors go to the view's onFail with the
 * exception message. Delivery is skipped when no view is attached.
 */
package com.evdafen.mouth.ui.mine.userinfo

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.base.BaseKPresenter
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class UserInfoPresenter(context: Context) : BaseKPresenter<UserInfoContract.View>(context), UserInfoContract.Presenter {

    /**
     * 查询个人信息
     *
     * */
    override fun selectYktStudentInfo() {
        val map = HashMap<String, Any>()
        // The map is empty, so the request carries no parameters.
        Net.getData(mContext,UrlUtils.selectYktStudentInfo,map, object : Net.Callback(mContext, true) {

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    // The response is an untyped object, so it is round-tripped through a JSON
                    // string to get a typed UserInfoBean.
                    val sToy = JSON.toJSONString(data)
                    val type = object : TypeToken<UserInfoBean>() {}.type
                    selectYktStudentInfo(Convert.fromJson(sToy, type))
                }
            }
        })

    }

    /**
     * 修改个人信息
     *
     * */
    override fun updateYktStudent(avatar: String,studentName:String,phonenumber:String) {

        // Only avatar and studentName go into the request; the phone number argument is not sent.
        val map = HashMap<String, Any>()
        map["avatar"] = avatar
        map["studentName"] = studentName

        Net.postJson(mContext,UrlUtils.updateYktStudent,map,object : Net.Callback(mContext,true) {

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }

            override fun onSuccess(data: Any?, info: String?) {
                // The view answers by re-fetching the profile.
                mRootView?.updateYktStudent()
            }
        })

    }

    /**
     * 上传文件
     *
     * */
    override fun uploadFile(file: File) {
        // postFiles takes a list, so the single avatar file is wrapped in one.
        val images = ArrayList<File>()
        images.add(file)

        Net.postFiles(mContext, UrlUtils.upload, images, object : Net.Callback(mContext, true, "正在上传图片...") {
            override fun onSuccess(data: Any?, info: String?) {
                mRootView?.apply {
                    val sToy = JSON.toJSONString(data)
                    val type = object : TypeToken<UploadBean>() {}.type
                    // The parsed UploadBean carries the URL that the view then saves as the
                    // avatar.
                    uploadFileSuccess(Convert.fromJson(sToy, type))
                }
            }

            override fun onError(apiException: Throwable?) {
                mRootView?.onFail(apiException?.message.toString())
            }
        })
    }
}
