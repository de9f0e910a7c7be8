/*
 * Shows a centered popup inflating xp_logout; tv_submit, read as a RoundTextView, reports
 * confirmation through DialogDelegate and closes, while tv_refuse closes without a callback.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.TextView
import com.example.larryutils.roundview.RoundTextView
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class LogOutDialog(
    context: Context, var delegate: DialogDelegate,
) : CenterPopupView(context) {

    override fun initPopupContent() {
        super.initPopupContent()
        //绑定事件
        val tv_true = findViewById<RoundTextView>(R.id.tv_submit)
        val tv_refuse = findViewById<TextView>(R.id.tv_refuse)
        // The delegate is called before dismiss, so the confirmed action starts before the popup's
        // close runs.
        tv_true.setOnClickListener {
            delegate.onConfirm()
            dismiss()
        }
        tv_refuse.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xp_logout
    }

    override fun getMaxWidth(): Int {
        DisplayUtils.init(context)
        // The cap is screen width less 80, so 1080 gives 1000.
        return DisplayUtils.getScreenWidth() - 80
    }

    /**
     * The caller implements this to receive the confirm tap; cancelling is not reported.
     */
    interface DialogDelegate {
        fun onConfirm()
    }
}
