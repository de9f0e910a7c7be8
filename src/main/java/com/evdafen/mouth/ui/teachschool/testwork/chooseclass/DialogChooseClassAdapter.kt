/*
 * Draws one row per class for the chooser screen: the icon shows whether the bean's isSelect is
 * set, and the text shows its className. The screen's click handlers change the flag and then
 * refresh the list, which redraws every row through convert.
 */
package com.evdafen.mouth.ui.teachschool.testwork.chooseclass

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class DialogChooseClassAdapter :
    BaseQuickAdapter<ChooseClassBean, BaseViewHolder>(R.layout.item_dialog_chooseclass) {
    override fun convert(helper: BaseViewHolder, item: ChooseClassBean) {
        val ivright = helper.getView<ImageView>(R.id.iv_selected)
        if (item.isSelect) {
            ivright?.setImageResource(R.mipmap.icon_choosetest_sel)
        } else {
            ivright?.setImageResource(R.mipmap.icon_choosetest_unsel)
        }
        helper.setText(R.id.tv_classname, item.className)
    }
}
