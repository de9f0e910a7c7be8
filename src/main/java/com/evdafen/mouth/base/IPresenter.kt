/*
 * Contract for binding a view to a presenter and later releasing it.
 */
package com.evdafen.mouth.base

interface IPresenter<V : IBaseView> {
    /**
     * view绑定接口实现注入
     */
    fun attachView(mRootView: V)

    /**
     * view解绑
     */
    fun detachView()
}
