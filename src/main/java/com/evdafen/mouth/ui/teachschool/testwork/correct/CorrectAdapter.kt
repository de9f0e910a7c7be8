/*
 * Binds answer options to item_answer rows for one CorrectBean, showing each option's letter and
 * text next to an icon for its state.
 */
package com.evdafen.mouth.ui.teachschool.testwork.correct

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean

class CorrectAdapter(bean : CorrectBean): BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_answer) {

    var bean1 = bean
    public override fun convert(helper: BaseViewHolder, item: AnswerBean) {
        helper.setText(R.id.tv_ans_a_text, "${item.option}、${item.text}")
        val ansStatu = helper.getView<ImageView>(R.id.iv_ans_abcde)
        when {
            item.isSelected -> ansStatu.setImageResource(R.mipmap.icon_select_s)
            // A selected option takes precedence; a checked option shows the wrong icon only when
            // the bean's mainAnswer differs from its answer.
            item.isChecked() -> if (bean1.mainAnswer != bean1.answer) ansStatu.setImageResource(R.mipmap.icon_wrong) else ansStatu.setImageResource(R.mipmap.icon_select_n)
            else -> ansStatu.setImageResource(R.mipmap.icon_select_n)
        }
    }
}
