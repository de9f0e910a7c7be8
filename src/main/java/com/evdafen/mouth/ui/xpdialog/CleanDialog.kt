/*
 * Centered confirmation popup: tv_submit calls DialogDelegate.onConfirm and then dismisses, while
 * tv_refuse only dismisses and never reaches the delegate.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.xp_clean.view.*

class CleanDialog(
        context: Context,
        var delegate: DialogDelegate) : CenterPopupView(context) {

    /**
     * 限制最大宽度
     */
    override fun getMaxWidth(): Int {
        // DisplayUtils is initialised with this context before the screen width is read, and the
        // result caps the popup width at 80 less than that width.
        DisplayUtils.init(context)
        return DisplayUtils.getScreenWidth() - 80
    }

    override fun initPopupContent() {
        super.initPopupContent()
        tv_submit.setOnClickListener {
            delegate.onConfirm()
            dismiss()
        }
        tv_refuse.setOnClickListener {
            dismiss()
        }
    }
    interface DialogDelegate {
        fun onConfirm()
    }
    override fun getImplLayoutId(): Int = R.layout.xp_clean
}
