/*
 * Binds one collected course per row of the same item_studycourse layout that StudyBuyAdapter
 * uses, but from StudyClassBean, where the chapter total comes from counts rather than
 * sectionCount.
 */
package com.evdafen.mouth.ui.study.collect

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class StudyCollectAdapter  : BaseQuickAdapter<StudyClassBean, BaseViewHolder>(R.layout.item_studycourse) {


    /**
     * Progress is converted to Double and then truncated to Int for both the label and the bar, so
     * 99.9 shows "99%". A failure while binding is printed and leaves the later fields of that row
     * untouched.
     */
    override fun convert(helper: BaseViewHolder, item: StudyClassBean) {
        try {
            helper.setText(R.id.tv_title,item.title)
            var imageView = helper.getView(R.id.iv_imgUrl) as RoundedImageView
            ImageLoader.loadImage(context,imageView,item.imgUrl)
            helper.setText(R.id.tv_progress,""+item.progress.toDouble().toInt()+"%")
            helper.getView<ProgressBar>(R.id.progress_top1).setProgress(item.progress.toDouble().toInt())
            helper.setText(R.id.tv_counts,"共"+item.counts+"章")
            helper.setText(R.id.tv_collectTotal,item.collectTotal?.toString())
            helper.setText(R.id.tv_seeTotal,item.seeTotal?.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }



}
