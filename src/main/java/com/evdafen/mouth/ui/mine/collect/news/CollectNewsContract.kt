/*
 * Pairs the presenter request for one page of collected news, by type and page number, with the
 * view callback that receives it.
 */
package com.evdafen.mouth.ui.mine.collect.news

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class CollectNewsContract {
    interface View: IBaseView {
        fun selectStudentCollectList(list:List<CollectNewsBean>)
    }

    interface Presenter: IPresenter<View> {
        fun selectStudentCollectList(type:Int, pageNum:Int)
    }
}
