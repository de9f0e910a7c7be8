/*
 * Binds rows of the waiting-for-correction list, giving them alternating backgrounds.
 */
package com.evdafen.mouth.ui.teachschool.testwork.waitcorrect

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import org.jetbrains.anko.backgroundColor

class WaitCorrectAdapter:BaseQuickAdapter<WaitCorrectBean,BaseViewHolder>(R.layout.item_waitcorrect){
    override fun convert(helper: BaseViewHolder, item: WaitCorrectBean) {
       val  layout_item=helper.getView<LinearLayout>(R.id.layout_item)
        // Stripes by the holder's position: rows 0, 2 and 4 get the tinted colour, rows 1, 3 and 5
        // stay white, and the item's data is not read.
        if (helper.position % 2 == 0) {
            layout_item.backgroundColor = Color.parseColor("#EBFCF9")
        }else{
            layout_item.backgroundColor = Color.WHITE

        }
    }
}
