/*
 * Binds each CourseBean to an item_courselistright row, with its title and three counters as text
 * plus a cover image loaded from imgUrl.
 */
package com.evdafen.mouth.ui.theorystudy.courselist1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class CourseList1RightAdapter(data: MutableList<CourseBean>?) : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_courselistright, data) {
    // convert方法的作用是将数据绑定到视图组件上
    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        // 将课程标题、收藏数、观看数和章节数显示到对应的TextView中
        holder.setText(R.id.tv_title, item.title)
        // Each counter goes through toString, so the raw value appears without any formatting.
        holder?.setText(R.id.tv_collectTotal, item.collectTotal.toString())
        holder?.setText(R.id.tv_seeTotal, item.seeTotal.toString())
        holder?.setText(R.id.tv_sectionCount, item.sectionCount.toString())

        // 通过getView方法获取对应的RoundedImageView组件,并使用ImageLoader加载图片
        val ivCourse = holder.getView<RoundedImageView>(R.id.iv_course)
        // Image loading is left to ImageLoader, using the adapter's context.
        ImageLoader.loadImage(context, ivCourse, item.imgUrl)
    }

}
