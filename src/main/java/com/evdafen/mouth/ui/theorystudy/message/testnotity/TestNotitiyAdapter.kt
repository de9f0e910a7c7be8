/*
 * Fills each layout_test_notitiy row with a notice's content and creation time, and picks a dot
 * image from its read state.
 */
package com.evdafen.mouth.ui.theorystudy.message.testnotity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class TestNotitiyAdapter : BaseQuickAdapter<TestNotityBean, BaseViewHolder>(R.layout.layout_test_notitiy) {
    override fun convert(helper: BaseViewHolder, item: TestNotityBean) {
        helper?.setText(R.id.tv_content, item?.content)
        helper?.setText(R.id.tv_createTime, item?.createTime)
        val img = helper?.getView<ImageView>(R.id.tv_honggan_state1)
        // Any isRead value other than 1, including 0 or any unexpected code, shows the red dot.
        // Only 1 shows gray.
        if (item?.isRead != 1) {
            img?.setImageResource(R.mipmap.icon_reddian)
        } else {
            img?.setImageResource(R.mipmap.icon_graydian)
        }
    }
}
