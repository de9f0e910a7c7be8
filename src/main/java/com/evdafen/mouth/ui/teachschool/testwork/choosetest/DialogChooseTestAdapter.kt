/*
 * Binds each paper to a row: it sets the title and swaps the icon between the selected and
 * unselected images according to isSelect. That flag is set by the activity, so changes show after
 * it calls notifyDataSetChanged.
 */
package com.evdafen.mouth.ui.teachschool.testwork.choosetest

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class DialogChooseTestAdapter :
    BaseQuickAdapter<ChooseTestBean, BaseViewHolder>(R.layout.item_dialog_choosetest) {
    override fun convert(helper: BaseViewHolder, item: ChooseTestBean) {
        val iv_selected = helper.getView<ImageView>(R.id.iv_selected)
        if (item.isSelect) {
            iv_selected?.setImageResource(R.mipmap.icon_choosetest_sel)
        } else {
            iv_selected?.setImageResource(R.mipmap.icon_choosetest_unsel)
        }
        helper.setText(R.id.tv_title, item.title)
    }
}
