/*
 * Binds each pending task into an item_tobecompleted row, showing its title and a deadline label
 * built from the task's submitTime value.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.mytask.MyTaskBean

class ToBeCompletedAdapter :
    BaseQuickAdapter<MyTaskBean, BaseViewHolder>(R.layout.item_tobecompleted) {
    override fun convert(helper: BaseViewHolder, item: MyTaskBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_endTime, "考试截止时间：${item.submitTime}")
    }
}
