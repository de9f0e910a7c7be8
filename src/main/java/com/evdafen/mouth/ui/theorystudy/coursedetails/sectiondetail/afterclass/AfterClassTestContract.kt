/*
 * Pairs each presenter request of the after-class test (load questions by unit, mark, unmark,
 * submit) with a same-named view callback, which the activity uses as its success handler.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.afterclass

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.onlinetest.test.QuestionBean

class AfterClassTestContract {
    interface View : IBaseView {
        fun selectSectionPracticeUnit(bean: QuestionBean)
        fun insertYktQuestionMark()
        fun delYktQuestionMarkByApi()
        fun saveEndStudentFakerPaper()
    }
    interface Presenter : IPresenter<View> {
        fun selectSectionPracticeUnit(unitId: String)
        fun insertYktQuestionMark(questionId: String)
        fun delYktQuestionMarkByApi(questionId: String)
        /**
         * errorQuestion is the count of answers that did not match; questionList is the JSON
         * string of all questions with their answers filled in.
         */
        fun saveEndStudentFakerPaper(errorQuestion:Int,id:String,paperId: String,questionList:String,score:Int)
    }
}
