/*
 * Pairs the purchased-course screen with its presenter: the presenter's buyCourseList fetches the
 * data, and the view's buyCourseList receives it.
 */
package com.evdafen.mouth.ui.mine.hasbuycourse

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class HasBuyCourseContract {
    interface View: IBaseView{

       fun buyCourseList(list: List<HasBuyCourseBean>)
    }
    interface Presenter:IPresenter<View>{
       fun buyCourseList()
    }

}
