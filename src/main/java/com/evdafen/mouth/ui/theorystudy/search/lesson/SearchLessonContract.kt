/*
 * Groups the lesson search view and presenter interfaces: the presenter's searchAll(keyword, type)
 * answers by calling the view's searchAll with lesson results.
 */
package com.evdafen.mouth.ui.theorystudy.search.lesson

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class SearchLessonContract{
    //    View是和View相关的
    interface View: IBaseView {
        fun searchAll( list : List<SearchLessonBean>)
    }
    //    Presenter是控制View做事的
    interface Presenter: IPresenter<View> {
        fun searchAll(keyword: String,type : Int)
    }

}
