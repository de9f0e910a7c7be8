/*
 * Declares the MVP contract for a course section screen: the Presenter takes ids and text as
 * strings and starts each request, and the View receives the parsed beans or plain completion
 * signals in return. The View also declares selectSectionPracticeUnit, which has no matching
 * Presenter method.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean

interface CourseVideoOrImageContract {
    interface View : IBaseView {
        fun selectCourseSectionDetail(bean: SectionDetailBean)
        fun selectSectionPractice(bean: StudentUnitBean)
        fun selectCourseCommentList(list: List<CourseCommentBean>)
        /**
         * These parameterless callbacks only signal that the matching request succeeded; failures
         * reach the View through the onFail it inherits from IBaseView.
         */
        fun saveCourseComment()
        fun saveCommentPraise()
        fun cancelCommentPraise()
        fun selectSectionPracticeUnit(unitId: String)
    }

    interface Presenter : IPresenter<View> {
        fun selectCourseSectionDetail(sectionId: String)
        fun selectSectionPractice(paperId: String)
        fun selectCourseCommentList(courseId: String)
        fun saveCourseComment(commentId: String, content: String, courseId: String)
        fun saveCommentPraise(commentId: String)
        fun cancelCommentPraise(commentId: String)

    }
}
