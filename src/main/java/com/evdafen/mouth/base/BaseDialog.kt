/*
 * Abstract dialog using the custom_dialog style. When the dialog is created it inflates layoutRes,
 * then calls initWidgets, initListeners and initData in that order, so listeners exist before data
 * arrives.
 */
package com.evdafen.mouth.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.evdafen.mouth.R

/**
 * dialog基类
 */
abstract class BaseDialog// context是与展示dialog的activity绑定的,传入activity的context
(mContext: Context)
    : Dialog(mContext, R.style.custom_dialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        initView();
    }

    abstract val layoutRes: Int

    private fun initView() {
        initWidgets()
        initListeners()
        initData()
    }

    abstract fun initWidgets()
    abstract fun initData()
    abstract fun initListeners()

}
