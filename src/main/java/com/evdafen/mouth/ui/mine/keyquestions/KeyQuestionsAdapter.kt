/*
 * Binds each question to a row showing its title and a selection icon. The icon's selected state
 * mirrors isSelect, with null treated as unselected. The icon is visible only while the adapter is
 * in edit mode; setEdit stores that mode and rebinds every row so the change appears at once.
 */
package com.evdafen.mouth.ui.mine.keyquestions

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class KeyQuestionsAdapter : BaseQuickAdapter<KeyQuestionsBean, BaseViewHolder>(R.layout.item_keyquestion) {
    var isEdit1 = false
    fun setEdit(isEdit: Boolean){
        this.isEdit1 = isEdit
        notifyDataSetChanged()
    }
    override fun convert(helper: BaseViewHolder, item: KeyQuestionsBean) {
        val iv_selected = helper.getView<ImageView>(R.id.iv_selected)
        iv_selected?.isSelected = item.isSelect?:false
        if(isEdit1){
            iv_selected?.visibility = View.VISIBLE
        }else{
            iv_selected?.visibility = View.GONE
        }
        helper.setText(R.id.tv_title,item.title)

    }
}
