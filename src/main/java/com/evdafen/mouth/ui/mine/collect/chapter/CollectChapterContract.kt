/*
 * Pairs the view that receives a page of collected chapters with the presenter that requests one
 * by type and page number.
 */
package com.evdafen.mouth.ui.mine.collect.chapter

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class CollectChapterContract {
    interface View: IBaseView {
        fun selectStudentCollectList(list: List<CollectChapterBean>)
    }
    interface Presenter : IPresenter<View> {
        fun selectStudentCollectList(type: Int, pageNum: Int)
    }
}
