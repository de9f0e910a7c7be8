/*
 * Binds one purchased chapter per row of the item_studycourse layout: title, cover image, a
 * percentage label with a matching progress bar, a chapter count and two totals. StudyBuyFragment
 * creates it and supplies the chapter list it shares with the adapter.
 */
package com.evdafen.mouth.ui.study.buy

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.hasbuycourse.HasBuyCourseBean
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class StudyBuyAdapter  : BaseQuickAdapter<HasBuyCourseBean.ChapterListDTO, BaseViewHolder>(R.layout.item_studycourse) {


    /**
     * Progress is truncated, not rounded, so 45.7 shows "45%" and sets the bar to 45. If any step
     * throws, the exception is only printed, and the fields after that step stay unset for this
     * row.
     */
    override fun convert(helper: BaseViewHolder, item: HasBuyCourseBean.ChapterListDTO) {
        try {
            helper.setText(R.id.tv_title,item.title)
            var imageView = helper.getView(R.id.iv_imgUrl) as RoundedImageView
            ImageLoader.loadImage(context,imageView,item.imgUrl)
            helper.setText(R.id.tv_progress,""+item.progress.toDouble().toInt()+"%")
            helper.getView<ProgressBar>(R.id.progress_top1).setProgress(item.progress.toDouble().toInt())
            helper.setText(R.id.tv_counts,"共"+item.sectionCount+"章")
            helper.setText(R.id.tv_collectTotal, item.collectTotal?.toString())
            helper.setText(R.id.tv_seeTotal, item.seeTotal?.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }



}
