/*
 * Declares the calls between the work-test screen and its presenter, where each Presenter request
 * has a same-named View callback that the activity uses for its result.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted.test

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class WorkTestContract {
    interface View : IBaseView {
        fun saveStartStudentPaper(list: List<WorkListBean>)
        fun saveEndStudentPaper()
        fun insertYktQuestionMark()
        fun delYktQuestionMarkByApi()
    }

    interface Presenter : IPresenter<View> {
        fun saveStartStudentPaper(id: String)
        /**
         * questionList is the JSON string of all questions with their answers, and score is a
         * 0–100 percentage.
         */
        fun saveEndStudentPaper(errorQuestion: Int, id: String, questionList: String, score: Int)
        fun insertYktQuestionMark(questionId: String)
        fun delYktQuestionMarkByApi(questionId: String)
    }
}
