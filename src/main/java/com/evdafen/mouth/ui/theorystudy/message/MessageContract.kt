/*
 * Pairs a view that receives a parsed conversation list with a presenter that requests it.
 */
package com.evdafen.mouth.ui.theorystudy.message

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class MessageContract {
    interface View : IBaseView {
        fun contactCustomerList(list: List<MessageBean>)
    }
    interface Presenter : IPresenter<View>{
        fun contactCustomerList()
    }
}
