/*
 * Binds each WrongStatisticsBean to one item_wrongstatistics row and shows only its title; whoever
 * owns the adapter attaches the click handling.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class WrongStatisticsAdapter :
    BaseQuickAdapter<WrongStatisticsBean, BaseViewHolder>(R.layout.item_wrongstatistics) {
    override fun convert(helper: BaseViewHolder, item: WrongStatisticsBean) {
        helper.apply {
            setText(R.id.tv_title,item.title)
        }
    }

}
