/*
 * Renders one detail row with name, class name and a completion label, and stripes the backgrounds
 * by adapter position.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics.detail

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class TestInfoStatisticsDetailAdapter :
    BaseQuickAdapter<TestInfoStatisticsDetailBean, BaseViewHolder>(R.layout.item_testinfostatustics_deatil) {
    override fun convert(helper: BaseViewHolder, item: TestInfoStatisticsDetailBean) {
        // Even positions (0, 2, 4…) get the tint and odd ones get white; both branches set a color
        // because recycled views keep their previous background.
        if (helper.position % 2 == 0) {
            helper.getView<LinearLayout>(R.id.layout_item).backgroundColor = Color.parseColor("#EBFCF9")
        } else {
            helper.getView<LinearLayout>(R.id.layout_item).backgroundColor = Color.WHITE
        }
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_className,item.className)

        val tvIsFinish = helper.getView<TextView>(R.id.tv_isFinish)
        // Only the exact string "0" counts as unfinished; any other status, null included, gets
        // the second label and color.
        if (item.status == "0") {
            tvIsFinish.text = "未完成"
            tvIsFinish.textColor = Color.parseColor("#FF4600")
        } else {
            tvIsFinish.text = "已完成"
            tvIsFinish.textColor = Color.parseColor("#707070")
        }

    }
}
