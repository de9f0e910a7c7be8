/*
 * Bottom sheet popup with two question-bank options. It highlights ll_type1 or ll_type2 based on
 * level, then reports the tapped option's fixed label to DialogDelegate and dismisses, while
 * iv_dismiss closes without a callback.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.graphics.Color
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.PixelTool
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.xpo_choosetiku.view.*

/**
 * 选择试题库
 */
class ChooseTikuBottomDialog(
    level: Int,
    context: Context,
    var delegate: DialogDelegate
) : BottomPopupView(context) {
    var level1 = level

    override fun initPopupContent() {
        super.initPopupContent()
        // Only level1 equal to 1 highlights ll_type1 and tv_chuzhong; every other value, including
        // 0 or 2, highlights ll_type2 and tv_gaozhong, so one row is always marked. Both rows get
        // an 8 dp corner radius either way.
        if (level1==1){
            ll_type1.delegate.backgroundColor=Color.parseColor("#EBFCF9")
            ll_type1.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type2.delegate.backgroundColor=Color.WHITE
            ll_type2.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            tv_chuzhong.setTextColor(Color.parseColor("#3FAD98"))
            tv_gaozhong.setTextColor(Color.parseColor("#707070"))
        }else{
            ll_type1.delegate.backgroundColor=Color.WHITE
            ll_type1.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type2.delegate.backgroundColor=Color.parseColor("#EBFCF9")
            ll_type2.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            tv_chuzhong.setTextColor(Color.parseColor("#707070"))
            tv_gaozhong.setTextColor(Color.parseColor("#3FAD98"))
        }
        // Labels are passed as strings, so callers must match them exactly; the delegate runs
        // before dismiss.
        ll_type1.setOnClickListener {
            delegate.type("平台题库")
            dismiss()
        }
        ll_type2.setOnClickListener {
            delegate.type("本校题库")
            dismiss()
        }
        iv_dismiss.setOnClickListener {
            dismiss()
        }
    }

    interface DialogDelegate {
        fun type(reson: String)
    }

    override fun getImplLayoutId(): Int = R.layout.xpo_choosetiku
}
