/*
 * Binds student rows in a list, showing each student's name and class name. It alternates the row
 * background between a light tint and white by adapter position.
 */
package com.evdafen.mouth.ui.teachschool.mine.studentmanager

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import org.jetbrains.anko.backgroundColor

class StudentManagerAdapter : BaseQuickAdapter<StudentManagerBean, BaseViewHolder>(R.layout.item_studentmanager) {
    override fun convert(helper: BaseViewHolder, item: StudentManagerBean) {
        val layout = helper.getView<LinearLayout>(R.id.layout_item)
        // Even positions (0, 2, 4…) get the tint and odd ones get white. Both branches must set a
        // color, because recycled row views keep whatever background they last had.
        if (helper.position % 2 == 0) {
            layout.backgroundColor= Color.parseColor("#EBFCF9")
        } else {
            layout.backgroundColor= Color.WHITE
        }
        helper
            .setText(R.id.tv_studentname, item.studentName)
            .setText(R.id.tv_classname, item.className)
    }
}
