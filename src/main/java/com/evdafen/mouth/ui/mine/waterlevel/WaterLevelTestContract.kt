/*
 * Declares the presenter and view halves of the level test; each presenter request has a matching
 * view callback with its result.
 */
package com.evdafen.mouth.ui.mine.waterlevel

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class WaterLevelTestContract {
    interface Presenter : IPresenter<View> {
        fun selectGradeEvaluationQuestionList()

        /**
         * Takes the right-answer count and the question total, as tallied by the activity's
         * submit.
         */
        fun getGradeEvaluation(rightCount: Int, total: Int)

        fun insertYktQuestionMark(questionId: String)

        fun delYktQuestionMarkByApi(questionId: String)

    }

    interface View : IBaseView {
        fun selectGradeEvaluationQuestionList(list: List<WaterLevelTestBean>)

        fun getGradeEvaluation(bean: GradeEvaluationBean)

        fun insertYktQuestionMark()
        fun delYktQuestionMarkByApi()
    }
}
