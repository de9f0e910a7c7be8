/*
 * Binds each completed task into an item_completed row, showing the task's title and a score label
 * built from its score, for the completed-task list.
 */
package com.evdafen.mouth.ui.mine.mytask.completed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.mytask.MyTaskBean

class CompletedAdapter :
    BaseQuickAdapter<MyTaskBean, BaseViewHolder>(R.layout.item_completed) {
    override fun convert(helper: BaseViewHolder, item: MyTaskBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_score, "得分：${item.score}分")
    }


}
