/*
 * Renders each paper unit as a grid cell showing its 1-based original position, plus a tick image
 * that is visible only while the unit is checked.
 */
package com.evdafen.mouth.ui.xpdialog

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean

class BuyMockExamDialogAdapter :
    BaseQuickAdapter<StudentUnitBean.PaperUnitListDTO, BaseViewHolder>(R.layout.item_buycourse) {
    override fun convert(holder: BaseViewHolder, item: StudentUnitBean.PaperUnitListDTO) {
            // pos is filled in by the dialog before the rows reach the adapter; if it is null, !!
            // throws.
            holder.setText(R.id.tv_pos, (item.pos!! + 1).toString()+"")
            val sel = holder.getView<ImageView>(R.id.iv_sel)
            if (item.isChecked) {
                sel.visibility = View.VISIBLE
            } else {
                sel.visibility = View.GONE
            }
    }

}
