/*
 * Pairs the sign-in and points screen's View callbacks with its Presenter requests. Each Presenter
 * method has a View method of the same name that receives its result. Exchange and check-in
 * requests take a dictCode, while the other requests take nothing and return lists or a status
 * value.
 */
package com.evdafen.mouth.ui.mine.sign

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class SignContract {
    /**
     * Callbacks with no parameter only signal that the matching request succeeded.
     */
    interface View : IBaseView{

        /**
         * 积分兑换会员
         */
        fun exchangeMemberByPoint()

        /**
         * 积分兑换会员集合
         */
        fun pointMemberList(data: List<PointMemberBean>)

        /**
         * 签到
         */
        fun checkInByStudent()

        /**
         * 签到是否开启
         */
        fun checkInToday(isSignState: Int)

        /**
         * 签到获得的积分
         */
        fun checkInByDictType(data: List<SignBean>)
    }
    /**
     * IPresenter<View> binds the presenter to this View type so results can be forwarded to it.
     */
    interface Presenter : IPresenter<View> {
        /**
         * 积分兑换会员
         */
        fun exchangeMemberByPoint(dictCode: Int)

        /**
         * 积分兑换会员集合
         */
        fun pointMemberList()

        /**
         * 签到
         */
        fun checkInByStudent(dictCode: Int)

        /**
         * 签到是否开启
         */
        fun checkInToday()

        /**
         * 签到获得的积分
         */
        fun checkInByDictType()
    }
}
