/*
 * Pairs the profile screen's presenter requests with view callbacks: fetching, updating and
 * uploading each report back through the View method of the same topic.
 */
package com.evdafen.mouth.ui.mine.userinfo

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import java.io.File

class UserInfoContract {

    interface View : IBaseView {

        /**
         * 查询个人信息
         *
         * */
        fun selectYktStudentInfo(bean: UserInfoBean)

        /**
         * 修改个人信息
         *
         * */
        fun updateYktStudent()

        /**
         * 上传文件
         *
         * */
        fun uploadFileSuccess(uploadBean: UploadBean)
    }

    interface Presenter : IPresenter<View> {

        /**
         * 查询个人信息
         *
         * */
        fun selectYktStudentInfo()

        /**
         * 修改个人信息
         *
         * */
        fun updateYktStudent(avatar:String,userName:String,phonenumber:String)

        /**
         * 上传文件
         *
         * */
        fun uploadFile(file: File)
    }
}
