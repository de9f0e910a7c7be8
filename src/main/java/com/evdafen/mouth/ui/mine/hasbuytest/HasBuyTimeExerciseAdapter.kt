/*
 * Binds each time-limited exercise record to one row of item_timeexercise. It fills the title,
 * subject and image, always shows the VIP marker, and picks the time label's text and colour from
 * the expiry fields.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColor as setTextColorExt
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class HasBuyTimeExerciseAdapter : BaseQuickAdapter<TimeExerciseBean, BaseViewHolder>(R.layout.item_timeexercise) {

    override fun convert(helper: BaseViewHolder, item: TimeExerciseBean) {
        helper.apply {
            setText(R.id.tv_title,item.title)
            setText(R.id.tv_subject,item.subject)
            ImageLoader.loadImage(context,getView<RoundedImageView>(R.id.iv_imgUrl),item.imgUrl)
            getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
            val cstTimeExerciseDatetv_time = getView<TextView>(R.id.tv_time)
            // Only an isExpire value of 1 counts as expired. A value of 0, or any other value,
            // falls to the else branch, where expireTime decides the text.
            if (item.isExpire == 1) {
                cstTimeExerciseDatetv_time.text = "已到期"
                cstTimeExerciseDatetv_time.setTextColorExt(Color.parseColor("#FF4600"))
            } else {
                // Every branch sets the text, so a recycled row never keeps the previous item's
                // date. A null or empty expireTime blanks the label; otherwise the date is
                // appended after the fixed prefix.
                if (item.expireTime.isNullOrEmpty()) {
                    cstTimeExerciseDatetv_time.text = ""
                } else {
                    cstTimeExerciseDatetv_time.text = "到期时间：" + item.expireTime
                }
                cstTimeExerciseDatetv_time.setTextColorExt(Color.parseColor("#3FAD98"))
            }
        }
    }
}
