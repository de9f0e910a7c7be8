/*
 * Draws each cell of the buy-course grid with its chapter number and a tick that shows only when
 * the row is checked.
 */
package com.evdafen.mouth.ui.xpdialog

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailListBean

class BuyCourseDialogAdapter : BaseQuickAdapter<CourseDetailListBean, BaseViewHolder>(R.layout.item_buycourse)  {
    override fun convert(holder: BaseViewHolder, item: CourseDetailListBean) {
        // pos is the zero-based index in the full chapter list. So the label counts from 1 and can
        // skip numbers that belong to filtered-out chapters.
        holder.setText(R.id.tv_pos,"${item.pos+1}")
        val iv_sel=holder.getView<ImageView>(R.id.iv_sel)
        if(item.isChecked){
            iv_sel.setVisibility(View.VISIBLE)
        }else{
            iv_sel.setVisibility(View.GONE)
        }
    }
}
