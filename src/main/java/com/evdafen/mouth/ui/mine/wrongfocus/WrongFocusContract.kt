/*
 * Links the question list screen to its presenter: the presenter loads or deletes questions, then
 * calls the matching View method.
 */
package com.evdafen.mouth.ui.mine.wrongfocus

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class WrongFocusContract {

    interface View : IBaseView {
        fun delErrorQuestionByApi()
        fun selectErrorQuestionList(list: List<WrongBean>)
    }

    interface Presenter : IPresenter<View> {
        fun selectErrorQuestionList()
        fun delErrorQuestionByApi(ids : String)
    }
}
