/*
 * Binds each CollectChapterBean to a row of item_collect_chapter: the count, title, description,
 * collect total and view total are set as text, and the cover image is loaded into a
 * RoundedImageView.
 */
package com.evdafen.mouth.ui.mine.collect.chapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class CollectChapterAdapter : BaseQuickAdapter<CollectChapterBean, BaseViewHolder>(R.layout.item_collect_chapter) {
    override fun convert(helper: BaseViewHolder, item: CollectChapterBean) {
        // The question count is wrapped in the label, so a count of 12 is shown as 共12题.
        helper.setText(R.id.tv_questionCount, "共" + item.questionCount + "题")
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_description, item.description)
        helper.setText(R.id.tv_collectTotal, item.collectTotal.toString())
        helper.setText(R.id.tv_seeTotal, item.seeTotal.toString())
        ImageLoader.loadImage(context, helper.getView<RoundedImageView>(R.id.iv_imgUrl), item.imgUrl)
    }

}
