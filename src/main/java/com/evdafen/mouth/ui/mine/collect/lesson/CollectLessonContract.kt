/*
 * Pairs the presenter request for one page of collected items of a given type with the view
 * callback that gets the parsed list.
 */
package com.evdafen.mouth.ui.mine.collect.lesson

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.study.collect.StudyClassBean

class CollectLessonContract {
    interface Presenter : IPresenter<View> {
        fun selectStudentCollectList(type: Int, pageNum: Int)
    }

    interface View : IBaseView {
        fun selectStudentCollectList(list: List<StudyClassBean>)
    }
}
