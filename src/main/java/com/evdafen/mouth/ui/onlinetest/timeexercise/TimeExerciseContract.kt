/*
 * Pairs each view callback with the presenter request whose result it receives. A fragment id
 * string is sent, and an integer order id comes back.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class TimeExerciseContract {

    interface View : IBaseView {
        // 获取套卷列表
        fun getFragmentList(list: List<TimeExerciseBean>)

        // 创建订单
        fun createOrderByFragment(orderId: Int)
    }

    interface Presenter: IPresenter<View> {
        // 获取套卷列表
        fun getFragmentList()

        // 创建订单
        fun createOrderByFragment(fragmentId: String)
    }
}
