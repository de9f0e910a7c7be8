/*
 * Shows a centered popup inflating xp_point_notenough whose confirm view always forwards to
 * DialogDelegate, while isShowChange1 decides whether the refuse view is shown or hidden.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.example.larryutils.roundview.RoundTextView
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * isShowChange1 is read only inside initPopupContent, so changing it after the content is set up
 * does not alter the visibility already applied.
 */
class PointsNotEnoughDialog(
    context: Context, var isShowChange1: Boolean, var delegate: DialogDelegate,
) : CenterPopupView(context) {

    override fun initPopupContent() {
        super.initPopupContent()
        //绑定事件
        if (isShowChange1) {
            val tv_refuse = findViewById<RoundTextView>(R.id.tv_refuse)
            tv_refuse.visibility = View.VISIBLE

        } else {
            val tv_refuse = findViewById<RoundTextView>(R.id.tv_refuse)
            tv_refuse.visibility = View.GONE
        }
        val tv_true = findViewById<TextView>(R.id.tv_submit)
        tv_true.setOnClickListener {
            delegate.onConfirm()
            dismiss()
        }
        // The dismiss listener is bound in both cases, and when the view is GONE it simply cannot
        // be reached.
        val tv_refuse = findViewById<RoundTextView>(R.id.tv_refuse)
        tv_refuse.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xp_point_notenough
    }

    override fun getMaxWidth(): Int {
        DisplayUtils.init(context)
        return DisplayUtils.getScreenWidth() - 80
    }

    interface DialogDelegate {
        fun onConfirm()
    }
}
