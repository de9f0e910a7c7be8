/*
 * Shows a centered popup inflating xp_logintip that, unlike the single-callback dialogs, reports
 * both choices: tv_submit calls onConfirm and tv_refuse calls onCannl, each followed by dismiss.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.TextView
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class LoginTipDialog(
    context: Context, var delegate: DialogDelegate,
) : CenterPopupView(context) {

    override fun initPopupContent() {
        super.initPopupContent()
        //绑定事件
        val tv_true = findViewById<TextView>(R.id.tv_submit)
        val tv_refuse = findViewById<TextView>(R.id.tv_refuse)
        tv_true.setOnClickListener {
            delegate.onConfirm()
            dismiss()
        }
        tv_refuse.setOnClickListener {
            delegate.onCannl()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xp_logintip
    }

    override fun getMaxWidth(): Int {
        DisplayUtils.init(context)
        // The wider margin of 160 gives a narrower popup, so a 1080 width caps it at 920.
        return DisplayUtils.getScreenWidth() - 160
    }

    interface DialogDelegate {
        fun onConfirm()

        /**
         * This is called for the refuse tap, so callers must implement it even if cancelling needs
         * no work.
         */
        fun onCannl()
    }
}
