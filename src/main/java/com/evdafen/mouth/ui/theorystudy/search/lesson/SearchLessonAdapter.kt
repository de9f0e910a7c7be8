/*
 * Binds each lesson search result to one item_searchlesson row with its title, image, chapter
 * count, collect count and view count. Any exception while binding is printed and swallowed, which
 * leaves that row partly filled.
 */
package com.evdafen.mouth.ui.theorystudy.search.lesson

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class SearchLessonAdapter() : BaseQuickAdapter<SearchLessonBean, BaseViewHolder>(R.layout.item_searchlesson) {

    override fun convert(helper: BaseViewHolder, item: SearchLessonBean) {
        try {
            helper.setText(R.id.tv_title,item.title)//标题
            ImageLoader.loadImage(context,helper.getView<RoundedImageView>(R.id.iv_imgUrl),item.imgUrl)
            // A count of 5 shows as 共5章, and a null count sets null text.
            helper.setText(R.id.tv_counts,item.totalSectionCount?.let { "共"+it+"章" })//几章

            helper.setText(R.id.tv_collectTotal,item.collectTotal?.toString())//收藏数
            helper.setText(R.id.tv_seeTotal,item.seeTotal?.toString())//浏览次数
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }
}
