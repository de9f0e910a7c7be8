/*
 * Binds reply entries of type CourseCommentBean.ChildrenDTO into item_comment_reply rows, with
 * each reply shown as one line of text in tv_content.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class CourseCommentChildAdapter :
    BaseQuickAdapter<CourseCommentBean.ChildrenDTO, BaseViewHolder>(R.layout.item_comment_reply) {
    override fun convert(helper: BaseViewHolder, item: CourseCommentBean.ChildrenDTO) {
        // A userName of "A" and content of "ok" render as "A:ok"; a null field would appear as the
        // text null, since Kotlin string templates print null that way.
        helper.getView<TextView>(R.id.tv_content).text = "${item.userName}:${item.content}"
    }
}
