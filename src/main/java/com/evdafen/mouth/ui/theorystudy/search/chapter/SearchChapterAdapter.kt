/*
 * Binds each chapter search result to one row of item_searchchapter: the image at imgUrl is loaded
 * into the rounded image view, then the title and the view count are written as text.
 */
package com.evdafen.mouth.ui.theorystudy.search.chapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class SearchChapterAdapter() : BaseQuickAdapter<SearchChapterBean, BaseViewHolder>(R.layout.item_searchchapter) {

    override fun convert(helper: BaseViewHolder, item: SearchChapterBean) {
        ImageLoader.loadImage(context,helper.getView<RoundedImageView>(R.id.iv_imgUrl),item.imgUrl)
        helper.setText(R.id.tv_title,item.title)//标题
        helper.setText(R.id.tv_seeTotal,"${item.seeTotal}")//浏览次数
    }
}
