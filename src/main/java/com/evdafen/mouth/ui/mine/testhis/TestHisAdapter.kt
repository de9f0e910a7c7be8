/*
 * Binds each TestHisBean to one history row, showing the title, end time, duration in minutes and
 * score. isEdit1 decides whether the selection checkbox is visible. setEdit changes it and redraws
 * all rows at once.
 */
package com.evdafen.mouth.ui.mine.testhis

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class TestHisAdapter : BaseQuickAdapter<TestHisBean, BaseViewHolder>(R.layout.item_testhis) {
    var isEdit1 = false

    override fun convert(helper: BaseViewHolder, item: TestHisBean) {
        val ivSelected = helper.getView<ImageView>(R.id.iv_selected)
        // The !! means a bean with a null isSelect would throw while binding.
        ivSelected?.isSelected = item.isSelect!!
        if (isEdit1) {
            ivSelected?.visibility = View.VISIBLE
        } else {
            ivSelected?.visibility = View.GONE
        }
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_endTime, item.endTime)
        helper.setText(R.id.tv_duration, item.duration?.toString() + "分钟")
        helper.setText(R.id.tv_totalScore,"得分：" + item.score + "分")
    }

    /**
     * Redraws every row so each checkbox appears or hides together.
     */
    fun setEdit(isEdit: Boolean) {
        this.isEdit1 = isEdit
        notifyDataSetChanged()
    }
}
