/*
 * Binds each purchased-test record to one row of item_hasbuytest. The base adapter calls convert
 * for each visible position, which copies the text fields, loads the cover image and shows the VIP
 * marker.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class HasBuyTestAdapter : BaseQuickAdapter<HasBuyTestBean, BaseViewHolder>(R.layout.item_hasbuytest) {

    override fun convert(helper: BaseViewHolder, item: HasBuyTestBean) {
        helper.apply {
            // Counts go through a string template or toString, so a zero count shows as 0 rather
            // than leaving the view blank.
            setText(R.id.tv_questionCount,"共${item.questionCount}题")
            setText(R.id.tv_title,item.title)
            setText(R.id.tv_description,item.description)
            setText(R.id.tv_collectTotal,item.collectTotal.toString())
            setText(R.id.tv_seeTotal,item.seeTotal.toString())
            ImageLoader.loadImage(context,getView<RoundedImageView>(R.id.iv_imgUrl),item.imgUrl)
            getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
        }
    }
}
