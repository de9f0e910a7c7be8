/*
 * Binds each class to an item row, showing its class name and its teacher name. Row backgrounds
 * alternate: rows at even positions such as 0 and 2 get a tint, and rows at odd positions such as
 * 1 and 3 stay white.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import org.jetbrains.anko.backgroundColor

class ClassManagerAdapter : BaseQuickAdapter<ClassManagerBean, BaseViewHolder>(R.layout.item_classmanager) {
    override fun convert(helper: BaseViewHolder, item: ClassManagerBean) {
        val layout_item = helper.getView<LinearLayout>(R.id.layout_item)
        if (helper.position % 2 == 0) {
            layout_item.backgroundColor = Color.parseColor("#EBFCF9")
        } else {
            layout_item.backgroundColor = Color.WHITE
        }
        helper.setText(R.id.tv_className, item.className)
        helper.setText(R.id.tv_teacherName, item.teacherName)
    }
}
