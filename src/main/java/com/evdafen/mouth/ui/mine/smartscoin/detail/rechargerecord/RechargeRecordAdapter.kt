/*
 * Fills each item_rechargerecord row from one CoinRecordBean, putting its title, creation time and
 * expense into the row's three text views.
 */
package com.evdafen.mouth.ui.mine.smartscoin.detail.rechargerecord

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.smartscoin.detail.CoinRecordBean

class RechargeRecordAdapter :
    BaseQuickAdapter<CoinRecordBean, BaseViewHolder>(R.layout.item_rechargerecord) {
    override fun convert(helper: BaseViewHolder, item: CoinRecordBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_createTime, item.createTime)
        // This row shows expense rather than checkInPoint, with a minus sign added as text, so an
        // expense of 20 reads -20.
        helper.setText(R.id.tv_checkInPoint, "-" + item.expense)
    }
}
