/*
 * Binds each MessageBean to an item_message row showing the other user's name, the last message
 * time, the sender's avatar, the message text and an unread dot.
 */
package com.evdafen.mouth.ui.theorystudy.message

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.widget.CircleImageView

class MessageAdapter() : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message) {

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        helper.setText(R.id.tv_otherUserName, item.otherUserName)
        helper.setText(R.id.tv_lastMessageTime, item.lastMessageTime)
        val civ_header = helper.getView<CircleImageView>(R.id.civ_header)
        ImageLoader.loadImage(context, civ_header, item.sendUserAvatar)
        // The last message is parsed as HTML, so any tags in it are rendered as formatting rather
        // than shown as text.
        helper.getView<TextView>(R.id.tv_lastMessage).text = Html.fromHtml(item.lastMessage)

        val imageView = helper.getView<ImageView>(R.id.tv_honggan_state1)
        // The dot shows only when isRead equals 0. A value of 1, or any other value, hides it with
        // GONE, which also frees its space.
        if (item.isRead == 0) {
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }
}
