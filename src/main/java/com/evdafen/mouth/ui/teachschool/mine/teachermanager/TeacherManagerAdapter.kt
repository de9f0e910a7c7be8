/*
 * Binds a teacher row: it shows the name and userName and tints the row according to its position.
 */
package com.evdafen.mouth.ui.teachschool.mine.teachermanager

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class TeacherManagerAdapter :BaseQuickAdapter<TeacherManagerBean,BaseViewHolder>(R.layout.item_teachermanager) {
    override fun convert(helper: BaseViewHolder, item: TeacherManagerBean) {
        val layoutItem = helper.getView<LinearLayout>(R.id.layout_item)
        // Alternate row background colours
        if (helper.position % 2 == 0) {
            layoutItem.setBackgroundColor(Color.parseColor("#EBFCF9"))
        } else {
            layoutItem.setBackgroundColor(Color.WHITE)
        }
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_userName,item.userName)
    }
}
