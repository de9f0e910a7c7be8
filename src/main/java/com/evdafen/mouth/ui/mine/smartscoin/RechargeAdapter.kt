/*
 * Binds each recharge option into a grid cell: a checked option gets the selected background and
 * white text on all three labels, and an unchecked one gets the normal background with dark and
 * grey text. Selection is decided elsewhere; the adapter only mirrors each bean's isChecked flag.
 */
package com.evdafen.mouth.ui.mine.smartscoin

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class RechargeAdapter : BaseQuickAdapter<PointRechargeBean, BaseViewHolder>(R.layout.item_recharge_item) {

    override fun convert(holder: BaseViewHolder, item: PointRechargeBean) {
        holder.getView<LinearLayout>(R.id.ll_select).apply {
            // Both branches set every colour, so a recycled cell never keeps the previous item's
            // look.
            if (item.isChecked) {
                setBackgroundResource(R.drawable.bg_rechange_select_s)
                holder.getView<TextView>(R.id.tv_dictValue).setTextColor(Color.parseColor("#FFFFFF"))
                holder.getView<TextView>(R.id.tv_checkInDayName).setTextColor(Color.parseColor("#FFFFFF"))
                holder.getView<TextView>(R.id.tv_rmb).setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                setBackgroundResource(R.drawable.bg_rechange_select_n)
                holder.getView<TextView>(R.id.tv_dictValue).setTextColor(Color.parseColor("#0A0A0A"))
                holder.getView<TextView>(R.id.tv_checkInDayName).setTextColor(Color.parseColor("#707070"))
                holder.getView<TextView>(R.id.tv_rmb).setTextColor(Color.parseColor("#707070"))
            }

        }

        // tv_rmb is only recoloured here, never given text.
        holder.setText(R.id.tv_dictValue, item.dictValue)
        holder.setText(R.id.tv_checkInDayName, item.checkInDayName)

    }

}
