/*
 * Binds each row of the paper unit list: title, question count, cover image, a paid badge and an
 * expiry line whose text and color depend on whether the unit has expired.
 */
package com.evdafen.mouth.ui.onlinetest.mockexam.list

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.util.setTextColor
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean
import com.evdafen.mouth.utils.ImageLoader

class MockExamUnitListAdapter : BaseQuickAdapter<StudentUnitBean.PaperUnitListDTO, BaseViewHolder>(R.layout.item_questionanalysis_list) {
    override fun convert(helper: BaseViewHolder, item: StudentUnitBean.PaperUnitListDTO) {
        helper.setText(com.evdafen.mouth.R.id.tv_title, item.title )
        helper.setText(R.id.tv_questionCount, "共"+ item.questionCount.toInt()+"道题")
        ImageLoader.loadImage(context,helper.getView(R.id.iv_image),item.imgUrl)
        var iv_vip:ImageView=helper.getView(com.evdafen.mouth.R.id.iv_vip)
        // The badge shows only when isCharge is non-null and equals 1. Both branches set
        // visibility because rows are recycled and would otherwise keep the previous item's state.
        if(item.isCharge != null &&item.isCharge.toInt() == 1 ){
            iv_vip.visibility=View.VISIBLE
        }else{
            iv_vip.visibility=View.GONE
        }

        var tv_time: TextView =helper.getView(com.evdafen.mouth.R.id.tv_time)
        // This matches only when the string form is exactly "1", so a number printed as 1.0 takes
        // the else branch.
        if(item.isExpire.toString()=="1"){
            tv_time.setText( "已到期")
            tv_time.setTextColor(Color.parseColor("#FF4600"))
        }else {
            // A null or empty expireTime sets empty text rather than leaving the view alone, so a
            // recycled row does not keep another item's date.
            if(item.expireTime==null|| item.expireTime.isEmpty()){
                tv_time.setText("")
            }else{
                tv_time.setText("到期时间：" + item.expireTime)
            }
            tv_time.setTextColor(Color.parseColor("#3FAD98"))

        }

    }
}
