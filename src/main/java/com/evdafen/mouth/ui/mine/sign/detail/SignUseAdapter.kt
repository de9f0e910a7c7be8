/*
 * Supplies the rows for UseFragment's RecyclerView, inflating item_signuse once for each
 * SignDetailBean in its data.
 */
package com.evdafen.mouth.ui.mine.sign.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class SignUseAdapter : BaseQuickAdapter<SignDetailBean, BaseViewHolder>(R.layout.item_signuse) {

    override fun convert(helper: BaseViewHolder, item: SignDetailBean) {

    }

}
