/*
 * Binds each WrongBean to a row that shows its title and a selection icon. The icon's selected
 * state follows isSelect (a null isSelect shows as unselected), and the icon is visible only while
 * edit mode is on.
 */
package com.evdafen.mouth.ui.mine.wrongfocus

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class WrongAdapter : BaseQuickAdapter<WrongBean, BaseViewHolder>(R.layout.item_wrong) {

    override fun convert(helper: BaseViewHolder, item: WrongBean) {
        val imageView: ImageView? = helper.getView(R.id.iv_selected)
        imageView?.isSelected = item.isSelect == true
        if (isEdit1) imageView?.visibility = View.VISIBLE else imageView?.visibility = View.GONE
        helper.setText(R.id.tv_title, item.title)

    }
    var isEdit1 : Boolean = false
    /**
     * Rebinds every row so that all selection icons appear or vanish together when edit mode
     * changes.
     */
    fun setEdit(isEdit : Boolean){
        this.isEdit1 = isEdit
        notifyDataSetChanged()
    }




}
