/*
 * Shows each purchased-course category as one row of the left list, with its title. Whether the
 * row looks selected depends only on the bean's ischeck flag. The activity changes that flag and
 * then refreshes the adapter, so this adapter keeps no selection state of its own.
 */
package com.evdafen.mouth.ui.mine.hasbuycourse

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColorResource
import com.evdafen.mouth.R

class CourseList1LeftAdapter(datas: MutableList<HasBuyCourseBean>?) : BaseQuickAdapter<HasBuyCourseBean, BaseViewHolder>(
    R.layout.item_couserlistleft, datas) {

    override fun convert(holder: BaseViewHolder, item: HasBuyCourseBean) {
        // The background view is declared nullable, so both branches change its background only
        // through safe calls.
        val ll_bg: RelativeLayout? = holder.getView(R.id.ll_bg)
        val tv_typename = holder.getView<TextView>(R.id.tv_typename)
        tv_typename.text = item.title
        if (item.ischeck) {
            holder.getView<ImageView>(R.id.iv_left).visibility = View.VISIBLE
            ll_bg?.setBackgroundResource(R.mipmap.bg_left_sel)
            tv_typename.setTextColorResource(R.color.color_main)
            tv_typename.typeface = Typeface.DEFAULT_BOLD
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the title does not move
            // sideways when the selection changes.
            holder.getView<ImageView>(R.id.iv_left).visibility = View.INVISIBLE
            ll_bg?.setBackgroundColor(Color.WHITE)
            tv_typename.setTextColorResource(R.color.color_text)
            tv_typename.typeface = Typeface.DEFAULT
        }

    }
}
