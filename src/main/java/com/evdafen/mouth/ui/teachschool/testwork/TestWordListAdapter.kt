/*
 * Renders exam rows for one status tab. The badge text, background and color come from pos, which
 * is fixed when the adapter is built, so every row shares the same badge. Each row then shows its
 * class name and paper name.
 */
package com.evdafen.mouth.ui.teachschool.testwork

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.textColor
import com.evdafen.mouth.R

class TestWordListAdapter(position:Int) : BaseQuickAdapter<TestWordBean, BaseViewHolder>(R.layout.item_testwork) {
    /**
     * Status code 1, 2 or 3; the fragment passes the same value it sends as "status" in the list
     * request.
     */
    var pos = position
    override fun convert(helper: BaseViewHolder, item: TestWordBean) {
        val view = helper.getView<TextView>(R.id.tv_status)
        // Any other value leaves the badge as the layout, or the view's earlier binding, set it.
        when (pos) {
            1 -> {
                view.text="考试中"
                view.background = context.getDrawable(R.drawable.bg_radio_3fad98)
                view.textColor = Color.WHITE
            }
            2 -> {
                view.text="待批改"
                view.background = context.getDrawable(R.drawable.bg_radio_fcab1e)
                view.textColor = Color.WHITE
            }
            3 -> {
                view.text="已批改"
                view.background = context.getDrawable(R.drawable.bg_radio_f5f5f5)
                // Corrected rows get a light background with grey text instead of white.
                view.textColor = Color.parseColor("#B7B7B7")
            }
        }

        helper.setText(R.id.tv_title, item.className)
        helper.setText(R.id.tv_paperName, item.paperName)
    }
}
