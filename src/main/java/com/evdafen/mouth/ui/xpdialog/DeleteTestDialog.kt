/*
 * Shows a centered confirmation popup inflating xp_deletetest; tv_true calls
 * DialogDelegate.onConfirm then dismisses, and tv_refuse dismisses alone.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.TextView
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class DeleteTestDialog(
    context: Context, var delegate: DialogDelegate,
) : CenterPopupView(context) {

    /**
     * This overrides CenterPopupView's content setup: super runs first, and the two click
     * listeners are bound afterwards.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        //绑定事件
        val tv_true = findViewById<TextView>(R.id.tv_true)
        val tv_refuse = findViewById<TextView>(R.id.tv_refuse)
        tv_true.setOnClickListener {
            delegate.onConfirm()
            dismiss()
        }
        tv_refuse.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xp_deletetest
    }

    override fun getMaxWidth(): Int {
        // init takes this popup's context on every call before the width is read, and the cap is
        // that width minus 80.
        DisplayUtils.init(context)
        return DisplayUtils.getScreenWidth() - 80
    }

    interface DialogDelegate {
        fun onConfirm()
    }
}
