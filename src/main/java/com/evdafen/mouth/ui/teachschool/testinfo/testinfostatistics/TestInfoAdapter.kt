/*
 * Binds each TestInfoBean to one item_testinfo row, showing its title plus its total and finished
 * counts as text.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class TestInfoAdapter : BaseQuickAdapter<TestInfoBean, BaseViewHolder>(R.layout.item_testinfo) {
    override fun convert(helper: BaseViewHolder, item: TestInfoBean) {
        helper.setText(R.id.tv_title,item.title)
        // The counts go through toString so the text overload of setText is used instead of the
        // Int overload that treats the value as a string resource id.
        helper.setText(R.id.tv_allCount,item.allCount.toString())
        helper.setText(R.id.tv_overCount,item.overCount.toString())
    }

}
