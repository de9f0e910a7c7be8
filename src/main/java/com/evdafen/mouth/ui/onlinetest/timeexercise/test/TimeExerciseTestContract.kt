package com.evdafen.mouth.ui.onlinetest.timeexercise.test

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

/**
 * Groups the view and presenter interfaces for the timed-exercise test screen. Each presenter call
 * takes an id and, on success, the presenter invokes the view method of the same name.
 */
class TimeExerciseTestContract {
    interface View : IBaseView {
        fun insertYktQuestionMark()
        fun delYktQuestionMarkByApi()
        fun selectFragmentQuestionList(list: List<TimeExerciseQuestionBean>)
    }

    interface Presenter : IPresenter<View> {
        fun insertYktQuestionMark(questionId: String)
        fun delYktQuestionMarkByApi(questionId: String)
        fun selectFragmentQuestionList(id: String)
    }
}
