/*
 * Binds a StudentPaperListBean to each row of the paper list: question count, title, description,
 * collectTotal and seeTotal, a rounded cover image and a paid badge.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class QuestionAnalysisAdapter : BaseQuickAdapter<StudentPaperListBean, BaseViewHolder>(R.layout.item_questionanalysis) {
    override fun convert(helper: BaseViewHolder, item: StudentPaperListBean) {
        helper.setText(R.id.tv_questionCount, "共"+item.questionCount+"题" )
        helper.setText(com.evdafen.mouth.R.id.tv_title,item.title)
        helper.setText(R.id.tv_description,item.description)
        // The totals are converted with toString() because BaseViewHolder.setText with an Int
        // treats it as a string resource id, not as text.
        helper.setText(com.evdafen.mouth.R.id.tv_collectTotal,item.collectTotal.toString())
        helper.setText(com.evdafen.mouth.R.id.tv_seeTotal,item.seeTotal.toString())
        ImageLoader.loadImage(context,helper.getView<RoundedImageView>(com.evdafen.mouth.R.id.iv_imgUrl),item.imgUrl)

        var iv_vip:ImageView=helper.getView(com.evdafen.mouth.R.id.iv_vip)

        // The badge rule matches the unit list: it shows only for a non-null is_charge equal to 1,
        // and it is set on every bind because rows are recycled.
        if(item.is_charge != null &&item.is_charge.toInt() == 1 ){
            iv_vip.visibility=View.VISIBLE
        }else{
            iv_vip.visibility=View.GONE
        }


    }
}
