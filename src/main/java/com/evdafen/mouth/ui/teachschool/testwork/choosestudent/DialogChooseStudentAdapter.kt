/*
 * Binds one ChooseStudentBean to a row: the check icon follows isSelect, and the name and class
 * texts are filled in.
 */
package com.evdafen.mouth.ui.teachschool.testwork.choosestudent

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class DialogChooseStudentAdapter : BaseQuickAdapter<ChooseStudentBean, BaseViewHolder>(R.layout.item_dialog_choosestudent) {

   override fun convert(helper: BaseViewHolder, item: ChooseStudentBean) {
        val iv_selected = helper.getView<ImageView>(R.id.iv_selected)
        // Only an explicit true shows the selected icon, so a null flag counts as unticked.
        if (item.isSelect == true) {
            iv_selected?.setImageResource(R.mipmap.icon_choosetest_sel)
        } else {
            iv_selected?.setImageResource(R.mipmap.icon_choosetest_unsel)
        }
        helper.setText(R.id.tv_username, item.studentName)
        helper.setText(R.id.tv_classname, item.className)
    }

}
