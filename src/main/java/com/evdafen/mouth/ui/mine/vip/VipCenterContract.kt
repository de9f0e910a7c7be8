/*
 * Pairs the VIP center presenter calls, ordering by plan code and loading plans, with the view
 * callbacks that receive an order id and the plan list.
 */
package com.evdafen.mouth.ui.mine.vip

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class VipCenterContract {

    interface Presenter : IPresenter<View> {
        fun createOrderByMember(dictCode: Int)
        fun memberList()
    }

    interface View : IBaseView {

        fun createOrderByMember(orderId: Int)
        fun memberList(list: List<MemberBean>)
    }

}
