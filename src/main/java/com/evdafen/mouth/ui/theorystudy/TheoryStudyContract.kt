/*
 * Pairs three view callbacks that take notice, banner and course lists with three no-argument
 * presenter methods of the same names, and the presenter is typed to this View.
 */
package com.evdafen.mouth.ui.theorystudy

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

interface TheoryStudyContract {

    interface View : IBaseView  {
        fun publicNoticeList(list:List<NoticeBean>)
        fun getBannerList(list:List<BannerBean>)
        fun excellentCourses(list:List<FineCourseBean>)
    }

    interface Presenter : IPresenter<View>  {
        fun publicNoticeList()
        fun getBannerList()
        fun excellentCourses()
    }
}
