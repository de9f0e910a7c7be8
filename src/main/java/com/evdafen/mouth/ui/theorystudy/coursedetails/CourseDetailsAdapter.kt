/*
 * Binds one CourseDetailListBean into each item_coursedetail row: cover image, VIP badge, title,
 * view count, learned label and expiry line. Whenever a flag is null, the row takes the negative
 * branch: no badge, unlearned, and not expired.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.textColor
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Passing null as the data starts the adapter with an empty list.
 */
class CourseDetailsAdapter : BaseQuickAdapter<CourseDetailListBean, BaseViewHolder>(R.layout.item_coursedetail,null) {

    override fun convert(helper: BaseViewHolder, item: CourseDetailListBean) {
        ImageLoader.loadImage(context,helper.getView<RoundedImageView>(R.id.iv_course_img),item.imgUrl)
        val ivVip = helper.getView<ImageView>(R.id.iv_vip)
        // Only isCharge equal to 1 shows the badge. For example, 0 or null hides it with GONE, so
        // the row collapses its space.
        if(item.isCharge !=null && item.isCharge==1){
            ivVip.visibility = View.VISIBLE
        }else{
            ivVip.visibility = View.GONE
        }
        helper.setText(R.id.tv_coursetitle,item.title)
        helper.setText(R.id.tv_seeTotal,item.seeTotal.toString())
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        // A null isLearn or any value but 1 counts as unlearned. For example, isLearn 0 shows 未学
        // in grey #707070.
        if(item.isLearn==null || item.isLearn!=1){
            tvStatus.text = "未学"
            tvStatus.setTextColor(Color.parseColor("#707070"))
        }else{
            tvStatus.text = "已学"
            tvStatus.setTextColor(Color.parseColor("#3FAD98"))
        }

        val tvTime = helper.getView<TextView>(R.id.tv_time)
        // Comparing toString() with "1" matches isExpire whether it holds the number 1 or the
        // string "1". A null becomes "null" and falls to the else branch.
        if (item.isExpire.toString()=="1"){
            tvTime.text = "已到期"
            tvTime.textColor = Color.parseColor("#FF4600")
        }else{
            if (item.expireTime.isNullOrEmpty()){
                // The text is set to an empty string explicitly, so a recycled row does not keep
                // an earlier row's expiry date.
                tvTime.text = ""
            }else{
                tvTime.text = "到期时间：${item.expireTime}"
            }
            tvTime.textColor = Color.parseColor("#3FAD98")
        }
    }
}
