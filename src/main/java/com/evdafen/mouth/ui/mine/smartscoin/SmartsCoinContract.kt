/*
 * Pairs the recharge screen's presenter requests (option list, order creation, Alipay) with View
 * methods that receive the option list, an order id and an Alipay order string.
 */
package com.evdafen.mouth.ui.mine.smartscoin

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class SmartsCoinContract {
    interface View: IBaseView {
        fun pointRechargeByDictType(list: List<PointRechargeBean>)
        fun createOrderByPoint(id: Int)
        fun aliPay(config: String)
    }

    interface Presenter : IPresenter<View> {
        fun pointRechargeByDictType()

        fun createOrderByPoint(dictCode: Int)

        fun aliPay(orderId: Int)
    }
}
