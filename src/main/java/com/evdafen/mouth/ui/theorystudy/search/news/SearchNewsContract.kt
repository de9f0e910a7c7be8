/*
 * Declares the view and presenter sides of the news search: the presenter takes a keyword and
 * type, and the view receives the resulting list.
 */
package com.evdafen.mouth.ui.theorystudy.search.news

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class SearchNewsContract {
    interface View: IBaseView {
        fun searchAll(list:List<SearchNewsBean>)
    }
    interface Presenter: IPresenter<View> {
        fun searchAll(keyword:String,type:Int)
    }
}
