/*
 * Declares the study screen's contract: a view that receives collected-class and bought-course
 * lists, and a presenter whose request methods are named after the view callbacks that take their
 * results.
 */
package com.evdafen.mouth.ui.study

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.mine.hasbuycourse.HasBuyCourseBean
import com.evdafen.mouth.ui.study.collect.StudyClassBean

interface StudyContract {
    interface View : IBaseView {
        fun selectStudentCollectList(data: List<StudyClassBean>)
        fun buyCourseList(data: List<HasBuyCourseBean>)

    }

    interface Presenter : IPresenter<View> {
        fun selectStudentCollectList(type: Int, pageNum: Int )
        fun buyCourseList()

    }
}
