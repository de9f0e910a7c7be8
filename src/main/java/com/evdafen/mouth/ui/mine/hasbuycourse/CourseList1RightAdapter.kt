/*
 * Fills each row of the right list from one chapter of the selected category. A row shows the
 * title, three counters and a cover image, which ImageLoader loads into the rounded image view.
 */
package com.evdafen.mouth.ui.mine.hasbuycourse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class CourseList1RightAdapter(datas: MutableList<HasBuyCourseBean.ChapterListDTO>?) : BaseQuickAdapter<HasBuyCourseBean.ChapterListDTO, BaseViewHolder>(
    R.layout.item_courselistright, datas) {

    override fun convert(holder: BaseViewHolder, item: HasBuyCourseBean.ChapterListDTO) {
        holder.setText(R.id.tv_title, item.title)
        // The counts are turned into strings so that setText shows the number itself instead of
        // taking the Int overload, which expects a string resource id.
        holder.setText(R.id.tv_collectTotal, item.collectTotal.toString())
        holder.setText(R.id.tv_seeTotal, item.seeTotal.toString())
        holder.setText(R.id.tv_sectionCount, item.sectionCount.toString())
        val iv_course: RoundedImageView = holder.getView(R.id.iv_course)
        ImageLoader.loadImage(context, iv_course, item.imgUrl)
    }


}
