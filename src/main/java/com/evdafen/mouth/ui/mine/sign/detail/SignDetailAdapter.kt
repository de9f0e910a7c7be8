/*
 * Supplies the rows for SignFragment's RecyclerView, inflating item_signdetail once for each
 * SignDetailBean in its data.
 */
package com.evdafen.mouth.ui.mine.sign.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class SignDetailAdapter : BaseQuickAdapter<SignDetailBean, BaseViewHolder>(R.layout.item_signdetail) {

    override fun convert(helper: BaseViewHolder, item: SignDetailBean) {

    }

}
