/*
 * Shows a centered confirmation popup built from xp_quittest. The constructor's title and time are
 * kept in title1 and time1, and they are copied into the views when initPopupContent runs. The
 * submit button calls delegate.onConfirm and then dismisses the popup. The refuse button only
 * dismisses it.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.TextView
import com.example.larryutils.roundview.RoundTextView
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class QuitTestDialog(
    context: Context,
    title: String,
    time: String,
    var delegate: DialogDelegate
) : CenterPopupView(context) {

    var title1: String = title
    var time1: String = time


    override fun getImplLayoutId(): Int {
        return R.layout.xp_quittest
    }

    override fun getMaxWidth(): Int {
        //设置窗口宽度为屏幕的宽度-80
        DisplayUtils.init(context)
        // init must run before getScreenWidth so the helper has this context to measure. For
        // example, a width of 1080 gives a cap of 1000.
        return DisplayUtils.getScreenWidth() - 80
    }

    override fun initPopupContent() {
        super.initPopupContent()


        // An empty title leaves tv_title with the text the layout gives it.
        if (!title1.isEmpty())
            findViewById<TextView>(R.id.tv_title).text = title1
        findViewById<TextView>(R.id.tv_time).text = time1

        //点击提交按钮
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            delegate.onConfirm()
            dismiss()
        }

        //点击拒绝按钮
        findViewById<RoundTextView>(R.id.tv_refuse).setOnClickListener{
            dismiss()
            }
        }


    /**
     * Writes straight to the view and leaves title1 unchanged.
     */
    fun setTitle(title: String){
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setTime(time: String){
        findViewById<TextView>(R.id.tv_time).text = time
    }

    interface DialogDelegate {
        fun onConfirm()
    }

}
