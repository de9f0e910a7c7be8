/*
 * Callbacks that presenters use to report request failures and network errors to a view.
 */
package com.evdafen.mouth.base

interface IBaseView {
    /**
     * 请求数据失败
     */
    fun onFail(msg: String)

    /**
     * 网络异常
     */
    fun onNetWorkFail(exception: Throwable?)
}
