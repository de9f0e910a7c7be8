/*
 * Binds each wrong-question item to a list row, filling the tv_title text of the item_wrong1
 * layout with the item's title and nothing else.
 */
package com.evdafen.mouth.ui.teachschool.mine.studentmanager.wrongquestionset

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.wrongfocus.WrongBean

class WrongAdapter  :BaseQuickAdapter<WrongBean, BaseViewHolder>(R.layout.item_wrong1) {
    override fun convert(helper: BaseViewHolder, item: WrongBean) {
        helper.setText(R.id.tv_title,item.title)
    }
}
