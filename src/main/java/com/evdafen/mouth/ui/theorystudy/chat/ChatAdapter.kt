/*
 * Shows chat records in a RecyclerView and draws each message in a self or other layout, chosen by
 * sendType and msgType. getDefItemViewType maps each record to one of four type constants.
 * onCreateDefViewHolder turns those into one of two layouts, and convert fills in the avatar, the
 * time and either the text or an image. Once attached, the adapter listens for its own child
 * clicks, and tapping an image opens a full-screen preview of that one image.
 */
package com.evdafen.mouth.ui.theorystudy.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.theorystudy.chat.emoji.MoonUtil
import com.evdafen.mouth.ui.theorystudy.chat.socket.ChatRecordBean
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.Utils

/**
 * receiceUserAvatar is the avatar shown for every record whose sendType is not 0. The layout
 * passed to the superclass is replaced by the choice in onCreateDefViewHolder.
 */
class ChatAdapter(receiceUserAvatar: String) :
    BaseQuickAdapter<ChatRecordBean, ChatAdapter.ChatViewHolder>(R.layout.item_chat_txt_other),
    OnItemChildClickListener {

    /**
     * The self and other types come in pairs. Any unknown msgType maps to 0, which
     * onCreateDefViewHolder renders with the other layout.
     */
    private val MESSAGE_TYPE_TXT_OTHER = 3    // 他人文本
    private val MESSAGE_TYPE_TXT_SELF = 1     //self文本
    private val MESSAGE_TYPE_IMAGE_OTHER = 4    // 他人图片
    private val MESSAGE_TYPE_IMAGE_SELF = 2    // self图片
    var receiceUserAvatar = receiceUserAvatar

    // Marks the first count children of the group as selected
    private fun switchViewGroupChildState(p: ViewGroup, count: Int) {
        val childCount = p.childCount
        // For example, five children with count 2 leave children 0 and 1 selected and children 2
        // to 4 unselected.
        for (i in 0 until childCount) {
            p.getChildAt(i).isSelected = i < count
        }
    }

    /**
     * Only sendType 0 counts as self, and any other value counts as other. For example, sendType 1
     * with msgType 1 gives MESSAGE_TYPE_IMAGE_OTHER (4).
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        return if (item.sendType == 0) {
            when (item.msgType) {
                0 -> MESSAGE_TYPE_TXT_SELF
                1 -> MESSAGE_TYPE_IMAGE_SELF
                else -> 0
            }
        } else {
            when (item.msgType) {
                0 -> MESSAGE_TYPE_TXT_OTHER
                1 -> MESSAGE_TYPE_IMAGE_OTHER
                else -> 0
            }
        }
    }

    /**
     * Reads the id of the record at index 0, or gives 0 when the list is null or empty.
     */
    val lastId: Int
        get() = if (data.isNullOrEmpty()) {
            0
        } else {
            data[0].id
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Both ids are registered, but onItemChildClick acts only on imageView.
        addChildClickViewIds(R.id.ll_voice, R.id.imageView)
        setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.imageView) {
            val item = data[position]
            val lists: MutableList<String> = ArrayList()
            // The record's msg becomes the only entry in the preview list, so index 0 selects it.
            lists.add(item.msg)
            seeImage(0, lists)
        }
    }

    fun seeImage(index: Int, list: List<String>) {
        ImagePreview
            .getInstance()
            .setContext(context)
            .setIndex(index)
            .setImageList(list)
            .setShowDownButton(false)
            .start()
    }

    /**
     * For self messages the avatar comes from the logged-in user and may be null. If msgType is
     * neither 0 nor 1, the image and text visibility are not changed here.
     */
    override fun convert(holder: ChatViewHolder, item: ChatRecordBean) {
        if (item.sendType == 0) {
            ImageLoader.loadHead(
                context,
                holder.ivAvatar,
                LoginUtils.getUserInfo()?.avatar
            )
        } else {
            ImageLoader.loadHead(context, holder.ivAvatar, receiceUserAvatar)
        }
        holder.tvTime?.text = item.createTime
        when (item.msgType) {
            0 -> {
                holder.ivImage?.visibility = View.GONE
                holder.tvContent?.visibility = View.VISIBLE
                MoonUtil.identifyFaceAndHtml(context, holder.tvContent, item.msg, 0)
            }
            1 -> {
                holder.ivImage?.visibility = View.VISIBLE
                holder.tvContent?.visibility = View.GONE
                // msg goes through Utils.delHTMLTag before it is used as the image source.
                ImageLoader.loadImage(context, holder.ivImage, Utils.delHTMLTag(item.msg))
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val res = when (viewType) {
            MESSAGE_TYPE_TXT_SELF,
            MESSAGE_TYPE_IMAGE_SELF -> {
                R.layout.item_chat_txt_self
            }
            MESSAGE_TYPE_TXT_OTHER,
            MESSAGE_TYPE_IMAGE_OTHER -> {
                R.layout.item_chat_txt_other
            }
            else -> {
                R.layout.item_chat_txt_other
            }
        }
        val view = LayoutInflater.from(context).inflate(res, parent, false)
        return ChatViewHolder(view)
    }

    /**
     * Each lookup may be null when the inflated layout lacks that id. The ?. calls in convert then
     * skip that view.
     */
    class ChatViewHolder(item: View) : BaseViewHolder(item) {
        var ivAvatar: ImageView? = item.findViewById(R.id.iv_avatar)
        var tvTime: TextView? = item.findViewById(R.id.tv_time)
        var tvContent: TextView? = item.findViewById(R.id.tv_content)
        var ivImage: ImageView? = item.findViewById(R.id.imageView)
        var tvVoiceTime: TextView? = item.findViewById(R.id.tv_voice_time)
        var voiceContainer: View? = item.findViewById(R.id.ll_voice)
    }
}
