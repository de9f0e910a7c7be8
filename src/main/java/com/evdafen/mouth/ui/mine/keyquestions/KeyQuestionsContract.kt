/*
 * Pairs the list screen with its presenter. The screen calls the presenter's requests, and the
 * presenter answers through view methods of the same names; questionIds is a comma-separated id
 * string.
 */
package com.evdafen.mouth.ui.mine.keyquestions

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class KeyQuestionsContract {
    interface View : IBaseView {
        fun delYktQuestionMarkByApi()
        fun selectQuestionMarkList(list: List<KeyQuestionsBean>)
    }

    interface Presenter : IPresenter<View> {
        fun delYktQuestionMarkByApi(questionIds: String)
        fun selectQuestionMarkList()
    }
}
