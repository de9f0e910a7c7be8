/*
 * Binds each wrong-statistics entry to a row showing its title and its questionCount as a whole
 * number followed by a suffix.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class WrongStatisticsDeatilAdapter :
    BaseQuickAdapter<WrongStatisticsDeatilBean, BaseViewHolder>(R.layout.item_wrongstatistics_deatil) {

    override fun convert(helper: BaseViewHolder, item: WrongStatisticsDeatilBean) {
        helper.setText(R.id.tv_title, item.title)
        // A null questionCount is shown as 0.
        helper.setText(R.id.tv_error_num, (item.questionCount?.toInt() ?: 0).toString() + "人")
    }
}
