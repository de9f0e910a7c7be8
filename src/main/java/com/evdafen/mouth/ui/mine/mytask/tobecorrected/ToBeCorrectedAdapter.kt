/*
 * Binds each MyTaskBean to the item_tobeorrected row layout, showing only its title in the
 * tv_title view.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecorrected

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.mytask.MyTaskBean

class ToBeCorrectedAdapter : BaseQuickAdapter<MyTaskBean, BaseViewHolder>(R.layout.item_tobeorrected){
    override fun convert(helper: BaseViewHolder, item: MyTaskBean) {
        helper.setText(R.id.tv_title,item.title)
    }
}
