/*
 * Presenter base that stores a context and a nullable view. attachView binds the view, and
 * detachView cancels OkGo requests tagged with that view before dropping it. checkViewAttached
 * throws when no view is bound.
 */
package com.evdafen.mouth.base

import android.content.Context
import com.lzy.okgo.OkGo

open class BaseKPresenter<V : IBaseView > : IPresenter<V> {
    val mContext: Context
    var mRootView: V? = null
        private set

    constructor(context: Context){
        this.mContext = context
    }

    private val isViewAttached: Boolean
        get() = mRootView != null

    override fun attachView(mRootView: V) {
        this.mRootView = mRootView
    }

    /**
     * 检查当前View是否被绑定
     */
    fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    override fun detachView() {
        // Cancelling must happen before the reference is cleared, because the view object itself
        // is the request tag.
        OkGo.getInstance().cancelTag(mRootView)
        mRootView = null
    }

    class MvpViewNotAttachedException :
        RuntimeException("Please call IPresenter.attachView(IBaseView) before" + " requesting data to the IPresenter")
}
