/*
 * Declares the contract for the test screen: for each presenter request there is a view method of
 * the same name, which the presenter calls when that request succeeds.
 */
package com.evdafen.mouth.ui.onlinetest.test

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class TestContract {
    interface View : IBaseView{
        fun selectStudentPaperUnitQuestionList(bean: QuestionBean)
        fun saveEndStudentFakerPaper()
        fun insertYktQuestionMark()
        fun delYktQuestionMarkByApi()
    }

    interface Presenter : IPresenter<View> {
        fun selectStudentPaperUnitQuestionList(unitId: String)

        fun saveEndStudentFakerPaper(
            errorQuestion: Int,
            id: String,
            paperId: String,
            questionList: String,
            score: Int
        );

        fun insertYktQuestionMark(questionId: String)
        fun delYktQuestionMarkByApi(questionId: String)

    }
}
