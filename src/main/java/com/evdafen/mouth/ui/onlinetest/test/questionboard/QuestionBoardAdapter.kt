/*
 * Draws each question-number cell and sets its selected state and text colour from isChecked.
 */
package com.evdafen.mouth.ui.onlinetest.test.questionboard

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

/**
 * <p>描述：${题板-adapter}</p>
 *
 */
class QuestionBoardAdapter : BaseQuickAdapter<NumSelBean, BaseViewHolder>(R.layout.item_questionboard) {
    override fun convert(helper: BaseViewHolder, item: NumSelBean) {
        val tv=helper.getView<TextView>(com.evdafen.mouth.R.id.tv_num)
        tv.text=item.num.toString()
        tv.isSelected = item.isChecked
        // Both branches set a colour because a recycled cell keeps its last one. -0x1 is the
        // colour int for opaque white.
        if (item.isChecked){
            tv.setTextColor(-0x1)
        }else{
            tv.setTextColor(Color.parseColor("#0A0A0A"))
        }
    }
}
