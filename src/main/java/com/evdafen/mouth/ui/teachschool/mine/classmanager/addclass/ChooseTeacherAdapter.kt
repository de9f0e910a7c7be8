/*
 * Draws each teacher row with the selected or unselected icon chosen by isSelect and the name in
 * tv_name; the activity changes isSelect and calls notifyDataSetChanged so rows are redrawn here.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager.addclass

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class ChooseTeacherAdapter: BaseQuickAdapter<ChooseTeacherBean, BaseViewHolder>(R.layout.item_chooseteacher) {
    override fun convert(helper: BaseViewHolder, item: ChooseTeacherBean) {
        val iv_selected = helper.getView<ImageView>(R.id.iv_selected)
        if (item.isSelect) {
            iv_selected?.setImageResource(R.mipmap.icon_choosetest_sel)
        } else {
            iv_selected?.setImageResource(R.mipmap.icon_choosetest_unsel)
        }
        helper.setText(R.id.tv_name,item.name)
    }
}
