/*
 * Shows a centered popup from xp_submittest that puts the unAnswer text into tv_unanswer. One of
 * its two buttons calls delegate.onConfirm before dismissing, and the other only dismisses.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.TextView
import com.example.larryutils.roundview.RoundTextView
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class SubmiTestDialog(
    context: Context,
    unAnswer1: String,
    var delegate: DialogDelegate
) : CenterPopupView(context) {


    var unAnswer: String = unAnswer1

    override fun getImplLayoutId(): Int {
        return R.layout.xp_submittest
    }

    override fun getMaxWidth(): Int {
        //设置窗口宽度为屏幕的宽度-80
        DisplayUtils.init(context)
        // The cap is the screen width after init minus 80. For example, 1080 gives 1000.
        return DisplayUtils.getScreenWidth() - 80
    }

    override fun initPopupContent() {
        super.initPopupContent()

        // unAnswer reaches the view only here. No other method in the class updates tv_unanswer.
        findViewById<TextView>(R.id.tv_unanswer).text = unAnswer

        //点击提交按钮
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            dismiss()
        }

        //点击拒绝按钮
        findViewById<RoundTextView>(R.id.tv_refuse).setOnClickListener {

            delegate.onConfirm()
            dismiss()
        }

    }

    interface DialogDelegate {
        fun onConfirm()
    }
}
