/*
 * Binds each StudentPaperListBean to an item_mockexam row. The row shows the text fields and
 * counts, a rounded cover image loaded through ImageLoader, and a VIP badge. convert runs each
 * time a row is bound, so every field is set again for a recycled row.
 */
package com.evdafen.mouth.ui.onlinetest.mockexam

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.questionanalysis.StudentPaperListBean
import com.evdafen.mouth.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

//模拟考试
class MockExamAdapter : BaseQuickAdapter<StudentPaperListBean,BaseViewHolder>(
    R.layout.item_mockexam) {
    override fun convert(helper: BaseViewHolder, item: StudentPaperListBean) {
        // The question count is wrapped in fixed prefix and suffix text.
        helper.setText(R.id.tv_questionCount,"共"+item.questionCount+"题")
        helper.setText(com.evdafen.mouth.R.id.tv_title,item.title)
        helper.setText(R.id.tv_description,item.description)
        // The numeric totals are converted with toString so they appear as digits.
        helper.setText(com.evdafen.mouth.R.id.tv_collectTotal,item.collectTotal.toString())
        helper.setText(com.evdafen.mouth.R.id.tv_seeTotal,item.seeTotal.toString())
        var roundedImageView = helper.getView<RoundedImageView>(com.evdafen.mouth.R.id.iv_imgUrl)
        ImageLoader.loadImage(context,roundedImageView,item.imgUrl)
        //是不是VIP
        var iv_vip = helper.getView<ImageView>(com.evdafen.mouth.R.id.iv_vip)
        // Only is_charge == 1 shows the badge; any other value hides it with GONE, which also
        // removes its space from the layout.
        when (item.is_charge) {
            1 -> {
                iv_vip.setVisibility(View.VISIBLE)
            }
            else -> {
                iv_vip.setVisibility(View.GONE)

            }
        }

    }
}
