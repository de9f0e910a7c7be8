/*
 * Draws one left-hand category row. The look depends on the item's isIscheck flag, which the
 * activity sets, so a selection change appears only after the activity calls notifyDataSetChanged.
 */
package com.evdafen.mouth.ui.theorystudy.courselist1

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColorResource
import com.evdafen.mouth.R

class CourseList1LeftAdapter(data: MutableList<MenuBean>?) :
    BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_couserlistleft, data) {
    override fun convert(helper: BaseViewHolder, item: MenuBean) {
        val ll_bg = helper.getView<RelativeLayout>(R.id.ll_bg)
        val tv_typename = helper.getView<TextView>(R.id.tv_typename)
        tv_typename.text = item.title
        // Both branches set the marker, background, text colour and typeface. Rows are recycled,
        // so a property set in only one branch would carry a previous row's selected look onto an
        // unselected one.
        if (item.isIscheck) {
            helper.getView<View>(R.id.iv_left).visibility = View.VISIBLE
            ll_bg?.setBackgroundResource(R.mipmap.bg_left_sel)
            tv_typename.setTextColorResource(R.color.color_main)
            tv_typename.typeface = Typeface.DEFAULT_BOLD//加粗
        } else {
            // INVISIBLE keeps the marker's space, so selecting a row does not shift the layout.
            helper.getView<View>(R.id.iv_left).visibility = View.INVISIBLE
            ll_bg?.setBackgroundColor(Color.WHITE)
            tv_typename.setTextColorResource(R.color.color_text)
            tv_typename.typeface = Typeface.DEFAULT
        }
    }
}
