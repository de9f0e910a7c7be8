/*
 * Pairs the news screens with their presenter. The Presenter can request a list page, one item's
 * detail, or adding or removing a collect entry by target id. The View declares one callback named
 * after each of these requests.
 */
package com.evdafen.mouth.ui.news

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.news.deatil.NewsDetailBean

interface NewsContract {

    interface View : IBaseView {
        fun getBusinessList(list: List<NewsBean>)

        fun getBusinessDetail(bean: NewsDetailBean)


        fun delYktUserCollect()

        fun insertYktUserCollect()
    }


    interface Presenter : IPresenter<View> {

        /**
         * 新闻列表
         */
        fun getBusinessList(pageNum: Int)

        /**
         * 新闻详情
         */
        fun getBusinessDetail(businessId: String?)


        fun delYktUserCollect(targetId: String)


        fun insertYktUserCollect(targetId: String)

    }

}
