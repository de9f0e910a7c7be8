/*
 * Pairs the view callback that receives the parsed question list with the presenter call that
 * fetches it by id.
 */
package com.evdafen.mouth.ui.mine.testhis.deatil

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class TestHisDeatilContract {
    interface View : IBaseView {
        fun getStudentPaperDetail(list: List<TestHisDeatilBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getStudentPaperDetail(id: String)
    }
}
