/*
 * Binds each FineCourseBean to one item_finecourse row: the title, an image loaded through
 * ImageLoader into a rounded view, the section progress, and the collect and view counts.
 */
package com.evdafen.mouth.ui.theorystudy

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class FineCourseAdapter : BaseQuickAdapter<FineCourseBean, BaseViewHolder>(R.layout.item_finecourse) {

    override fun convert(helper: BaseViewHolder, item: FineCourseBean) {
        try {
            helper.setText(R.id.tv_title, item.title)

            val ivImg = helper.getView<RoundedImageView>(R.id.iv_imgUrl)

            ImageLoader.loadImage(context, ivImg, item.imgUrl)

            helper.getView<TextView>(R.id.tv_sectionCount).text = item.sectionCount?.toString()
            // The total goes into its own TextView after a slash, so sectionCount 3 and
            // totalSectionCount 10 show as "3" and "/10章".
            helper.getView<TextView>(R.id.tv_totalSectionCount).text = "/${item.totalSectionCount}章"

            helper.setText(R.id.tv_collectTotal, item.collectTotal?.toString())
            helper.setText(R.id.tv_seeTotal, item.seeTotal?.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
