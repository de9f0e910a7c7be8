/*
 * Pairs the two payment requests the presenter sends by order id with the view callbacks that
 * answer them: aliPay receives the server's order string, and pointPay signals success.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.payorder

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class PayOrderContract {
    interface Presenter : IPresenter<View> {
        /**
         * 调用支付宝支付
         */
        fun aliPay(orderId: String)

        /**
         * 积分支付
         */
        fun pointPay(orderId: String)


    }

    interface View : IBaseView {
        /**
         * 调用支付宝支付
         */
        fun aliPay(config: String)
        /**
         * 积分支付
         */
        fun pointPay()

    }

}
