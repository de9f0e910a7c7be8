/*
 * Binds each test paper to a row showing its title and creation time, with rows shaded in
 * alternating colours.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import org.jetbrains.anko.backgroundColor

class TestManagerAdapter :
    BaseQuickAdapter<TestManagerBean, BaseViewHolder>(R.layout.item_testmanager) {
    override fun convert(helper: BaseViewHolder, item: TestManagerBean) {
        val layout_item = helper.getView<LinearLayout>(R.id.layout_item)
        // Even positions (0, 2, 4) get the light tint and odd positions get white, so the rows
        // stripe by position.
        if (helper.position % 2 == 0) {
            layout_item.backgroundColor = Color.parseColor("#EBFCF9")
        } else {
            layout_item.backgroundColor = Color.WHITE
        }
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_createTime, item.createTime)

    }
}
