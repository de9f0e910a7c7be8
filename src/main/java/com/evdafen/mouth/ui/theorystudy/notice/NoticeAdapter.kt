/*
 * Fills each item_notice row with a notice's title and content, and marks unread notices with a
 * red dot.
 */
package com.evdafen.mouth.ui.theorystudy.notice

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.theorystudy.NoticeBean

class NoticeAdapter : BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_notice) {
    override fun convert(helper: BaseViewHolder, item: NoticeBean) {
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_content, item?.content)

        val img = helper?.getView<ImageView>(R.id.iv_honggan)

        // Only isRead == 0 gives the red dot; any other value shows gray. This is the opposite
        // default from TestNotitiyAdapter, where only 1 shows gray.
        if (item?.isRead == 0) {
            img?.setImageResource(R.mipmap.icon_reddian)
        } else {
            img?.setImageResource(R.mipmap.icon_graydian)
        }
    }
}
