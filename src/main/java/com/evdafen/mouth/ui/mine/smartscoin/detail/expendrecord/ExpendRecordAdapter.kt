/*
 * Fills each item_expendrecord row from one CoinRecordBean, putting its title, creation time and
 * checkInPoint into the row's three text views.
 */
package com.evdafen.mouth.ui.mine.smartscoin.detail.expendrecord

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.smartscoin.detail.CoinRecordBean

class ExpendRecordAdapter :
    BaseQuickAdapter<CoinRecordBean, BaseViewHolder>(R.layout.item_expendrecord) {
    override fun convert(helper: BaseViewHolder, item: CoinRecordBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_createTime, item.createTime)
        // The plus sign is added as text, so a checkInPoint of 5 shows as +5.
        helper.setText(R.id.tv_checkInPoint, "+" + item.checkInPoint)
    }
}
