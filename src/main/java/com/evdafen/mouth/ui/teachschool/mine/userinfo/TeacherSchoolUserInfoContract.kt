/*
 * Defines the two sides of the profile screen's view–presenter contract. The presenter loads the
 * profile, updates it and uploads files, and reports each result back through the matching View
 * callback.
 */
package com.evdafen.mouth.ui.teachschool.mine.userinfo

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.mine.userinfo.UploadBean
import com.evdafen.mouth.ui.teachschool.mine.TeacherInfoBean

import java.io.File

class TeacherSchoolUserInfoContract {
    interface View : IBaseView{
        fun selectYktTeacherInfo(bean: TeacherInfoBean)
        fun updateYktTeacher()
        fun uploadFileSuccess(uploadBean: UploadBean)
    }

    interface Presenter : IPresenter<View>{
        fun selectYktTeacherInfo()
        fun updateYktTeacher(avatar:String)
        fun uploadFile(file: File)
    }
}
