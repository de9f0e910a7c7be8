/*
 * Centred popup telling the user that a unit or chapter must be paid for, with two ways on: buy it
 * or open VIP. type picks the wording, and price is shown as given. Each action button calls its
 * delegate method and then dismisses the popup, while the close icon only dismisses.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.example.larryutils.roundview.RoundTextView
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class BuyDialog(context: Context,price1:String,type1:Int,var delegate: DialogDelegate)
    : CenterPopupView(context) {
    var price:String = price1
    var type:Int = type1

    override fun getMaxWidth(): Int {
        // DisplayUtils is initialised with this context before reading the screen width, and the
        // popup is capped at that width less 80.
        DisplayUtils.init(context)
        return DisplayUtils.getScreenWidth()-80
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xp_buy
    }
    interface DialogDelegate{
        fun onBuyCourse()
        fun onOpenVip()
    }
    override fun initPopupContent() {
        super.initPopupContent()
        // type 1 shows the unit wording, and any other value shows the chapter wording.
        if(type==1){
            findViewById<TextView>(R.id.tv_title).text="付费单元"
            findViewById<TextView>(R.id.tv_tip).text="本单元需付费，购买后永久解锁"
        }else{
            findViewById<TextView>(R.id.tv_title).text="付费章节"
            findViewById<TextView>(R.id.tv_tip).text="本章节需付费，购买后永久解锁"
        }

        findViewById<TextView>(R.id.tv_price).text=price
        findViewById<TextView>(R.id.tv_buycourse).setOnClickListener {
            // The delegate runs before dismiss, so it is called while the popup is still showing.
            delegate.onBuyCourse()
            dismiss()
        }
        findViewById<RoundTextView>(R.id.tv_openvip).setOnClickListener {
            delegate.onOpenVip()
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_dissmiss).setOnClickListener {
            dismiss()
        }
    }

}
