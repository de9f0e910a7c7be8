/*
 * Sets the two calls between the question screen and its presenter. One fetches a unit's questions
 * and the other submits a finished paper, and each answer returns through the View method of the
 * same name.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class TestContract {
    interface View : IBaseView {
        //开始做题
        fun selectStudentPaperUnitQuestionList(bean: QuestionBean)

        //结束做题 真题演练
        fun saveEndStudentFakerPaper()

    }

    interface Presenter : IPresenter<View> {
        //开始做题
        fun selectStudentPaperUnitQuestionList(unitId: String)

        //结束做题 真题演练
        fun saveEndStudentFakerPaper(
            errorQuestion: Int,
            id: String,
            paperId: String,
            questionList: String,
            score: Int
        )
    }
}
