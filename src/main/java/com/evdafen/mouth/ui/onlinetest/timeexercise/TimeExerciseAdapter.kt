/*
 * Binds each exercise row: its title, subject and cover image, a badge shown only when isCharge is
 * 1, and an expiry line.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColor
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class TimeExerciseAdapter : BaseQuickAdapter<TimeExerciseBean, BaseViewHolder>(R.layout.item_timeexercise) {
    override fun convert(helper: BaseViewHolder, item: TimeExerciseBean) {
        helper.setText(com.evdafen.mouth.R.id.tv_title, item.title)
        helper.setText(R.id.tv_subject, item.subject)
        val imgUrl=helper.getView<RoundedImageView>(com.evdafen.mouth.R.id.iv_imgUrl)
        ImageLoader.loadImage(context, imgUrl, item.imgUrl)
        val iv_vip=helper.getView<ImageView>(com.evdafen.mouth.R.id.iv_vip)
        // Visibility is set in both branches so that a recycled row does not keep an earlier
        // badge.
        if (item.isCharge==1){
            iv_vip.visibility=View.VISIBLE
        }else{
            iv_vip.visibility=View.GONE
        }
        val tv_time=helper.getView<TextView>(com.evdafen.mouth.R.id.tv_time)
        // Comparing the string form matches 1 whether isExpire holds a number or text.
        if (item.isExpire.toString()=="1"){
            tv_time.text="已到期"
            setTextColor(tv_time, Color.parseColor("#FF4600"))
        }else{
            // A null or empty expireTime gives a blank line, which is still coloured green below.
            if (item.expireTime.isNullOrEmpty()){
                tv_time.text=""
            }else{
                tv_time.text="到期时间："+item.expireTime
            }
            setTextColor(tv_time, Color.parseColor("#3FAD98"))
        }
    }
}
