/*
 * Declares the contract between the course-list screen and its presenter. The presenter's two
 * requests are answered through the view's matching callbacks.
 */
package com.evdafen.mouth.ui.theorystudy.courselist1

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

interface CourseList1Contract {
    interface Presenter : IPresenter<View> {
        fun selectCourseList()
        fun selectCourseChapterList(chapterId: String)
    }

    interface View : IBaseView {
        fun selectCourseList(list: List<MenuBean>)
        fun selectCourseChapterList(list: List<CourseBean>)
    }
}
