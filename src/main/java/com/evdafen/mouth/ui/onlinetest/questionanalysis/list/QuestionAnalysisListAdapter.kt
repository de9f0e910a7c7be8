/*
 * Fills each paper unit row with its title, question count, cover image, a badge shown only when
 * isCharge is 1, and an expiry line whose text and colour depend on isExpire and expireTime.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.list

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColor as setTextColorExt
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader

class QuestionAnalysisListAdapter : BaseQuickAdapter<StudentUnitBean.PaperUnitListDTO, BaseViewHolder>(R.layout.item_questionanalysis_list) {
    override fun convert(helper: BaseViewHolder, item: StudentUnitBean.PaperUnitListDTO) {
        helper.setText(com.evdafen.mouth.R.id.tv_title, item.title)
        // questionCount must be non-null here, and toInt turns it into a whole number before it is
        // joined into the label.
        helper.setText(R.id.tv_questionCount, "共" + item.questionCount!!.toInt() + "道题")

        val ivPic=helper.getView<ImageView>(R.id.iv_image)
        ImageLoader.loadImage(context, ivPic, item.imgUrl)
        val viVip=helper.getView<ImageView>(com.evdafen.mouth.R.id.iv_vip)
        if(item.isCharge==1){
            viVip.visibility=View.VISIBLE
        }else{
            viVip.visibility=View.GONE
        }
        val tvTime=helper.getView<TextView>(com.evdafen.mouth.R.id.tv_time)
        // isExpire is compared through its string form, so a value whose toString is "1" marks the
        // row expired.
        if(item.isExpire.toString()=="1"){
            tvTime.text="已到期"
            tvTime.setTextColorExt(Color.parseColor("#FF4600"))
        }else{
            // A null or empty expireTime leaves the line blank instead of the label with nothing
            // after it, but the second colour is still set.
            if(item.expireTime==null|| item.expireTime!!.isEmpty()){
                tvTime.text=""
            }else{
                tvTime.text="到期时间："+item.expireTime
            }

            tvTime.setTextColorExt(Color.parseColor("#3FAD98"))
        }
    }
}
