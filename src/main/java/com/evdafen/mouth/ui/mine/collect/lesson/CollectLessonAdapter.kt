/*
 * Fills each list row from one collected-lesson item: the title, the cover image, the progress as
 * a percentage label and a bar, the chapter count, and the collect and view totals. Any exception
 * while binding is caught and printed. A bad item then leaves its row partly filled instead of
 * stopping the list.
 */
package com.evdafen.mouth.ui.mine.collect.lesson

import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.study.collect.StudyClassBean
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class CollectLessonAdapter : BaseQuickAdapter<StudyClassBean, BaseViewHolder>(R.layout.item_collect_lesson) {
    override fun convert(helper: BaseViewHolder, item: StudyClassBean) {
        try {
            helper.setText(R.id.tv_title,item.title)
            val iv_imgUrl = helper.getView<RoundedImageView>(R.id.iv_imgUrl)
            ImageLoader.loadImage(context, iv_imgUrl, item.imgUrl)
            // The same toInt value drives both the percentage label and the progress bar, so the
            // text and the bar match.
            helper.setText(R.id.tv_progress,item.progress.toInt().toString()+"%")
            helper.getView<ProgressBar>(R.id.progress_top1).progress = item.progress.toInt()
            helper.setText(R.id.tv_counts,"共"+item.counts+"章")
            // The safe call gives null rather than the text "null" when a total is missing.
            helper.setText(R.id.tv_collectTotal,item.collectTotal?.toString())
            helper.setText(R.id.tv_seeTotal,item.seeTotal?.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
