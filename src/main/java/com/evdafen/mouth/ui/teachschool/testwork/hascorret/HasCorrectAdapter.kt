/*
 * Binds one answer option per row. Each row shows the option letter and text, with an icon chosen
 * from the item's selected and checked flags. For checked rows, the icon also depends on whether
 * the student's answer differs from the correct one.
 */
package com.evdafen.mouth.ui.teachschool.testwork.hascorret

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.teachschool.testwork.correct.CorrectBean

class HasCorrectAdapter(bean: CorrectBean) :
    BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer) {
    /**
     * The question bean, whose mainAnswer and answer decide the icon for checked but unselected
     * options.
     */
    var bean1 = bean
    override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        helper.setText(R.id.tv_ans_a_text, item.option.toString() + "、" + item.text)
        val imageView = helper.getView<ImageView>(R.id.iv_ans_abcde)
        // Selected takes precedence, so a selected option always shows the selected icon whatever
        // its checked state.
        if (item.isSelected) {
            imageView.setImageResource(R.mipmap.icon_select_s)
        } else {

            if (item.isChecked) {
                // When the answers match, a checked, unselected row gets no new image here, so its
                // icon stays as it was.
                if (bean1.mainAnswer != bean1.answer) {
                    imageView.setImageResource(R.mipmap.icon_wrong)
                }
            } else {
                imageView.setImageResource(R.mipmap.icon_select_n)
            }
        }


    }
}
