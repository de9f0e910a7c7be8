/*
 * Binds practice units from StudentUnitBean into list rows. Each row shows the title, the question
 * count, a cover image loaded through ImageLoader and a VIP badge that appears only for charged
 * units.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean
import com.evdafen.mouth.utils.ImageLoader

class TestListAdapter : BaseQuickAdapter<StudentUnitBean.PaperUnitListDTO, BaseViewHolder>(R.layout.item_questionanalysis_list){
    override fun convert(helper: BaseViewHolder, item: StudentUnitBean.PaperUnitListDTO) {
        helper.setText(R.id.tv_title, item.title)
        // The count passes through toInt, so the row shows a whole number inside the surrounding
        // text.
        helper.setText(R.id.tv_questionCount, "共" + item.questionCount.toInt() + "道题" )
        ImageLoader.loadImage(
            context,
            helper.getView(R.id.iv_image),
            item.imgUrl
        )
        val ivVip = helper.getView<ImageView>(R.id.iv_vip)
        // The badge is visible only when isCharge equals 1, and null or any other value hides it;
        // both branches set visibility explicitly because recycled row views keep the badge state
        // of the previous item.
        if (item.isCharge != null){
                if (item.isCharge == 1) {
                    ivVip.visibility = View.VISIBLE
                } else {
                    ivVip.visibility = View.GONE
                }
        } else {
            ivVip.visibility = View.GONE
        }
    }
}
