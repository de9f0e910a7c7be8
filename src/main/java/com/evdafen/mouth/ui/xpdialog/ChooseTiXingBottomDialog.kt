/*
 * Bottom sheet popup that offers five fixed question-type options, highlights the one matching the
 * level passed in, and hands the tapped option's label to the caller. initPopupContent first
 * styles every row and its text from level1, then wires one click listener per row. Each row
 * listener calls DialogDelegate.type with its own fixed label and then closes the popup, while
 * iv_dismiss only closes it. The caller learns the choice only as a string, never as an index.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.graphics.Color
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.PixelTool
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.xpo_choosetixing.view.*

/**
 * 选择试题类型
 */
class ChooseTiXingBottomDialog(
    level: Int,
    context: Context,
    var delegate: DialogDelegate
) : BottomPopupView(context) {
    // Working copy of the constructor's level, read only inside initPopupContent; values 1 through
    // 5 map to rows ll_type1 through ll_type5.
    var level1 = level

    // Styles the rows from level1 first, then attaches the click handlers. Tapping a row dismisses
    // rather than restyling, so the highlight only ever shows the starting level.
    override fun initPopupContent() {
        super.initPopupContent()
        // Exactly one branch highlights a row: that row's background becomes #EBFCF9 and its text
        // #3FAD98, while the other four get a white background and #707070 text. For example,
        // level1 = 3 highlights only ll_type3 and tv_type3. A value outside 1 to 5 matches no
        // branch, so every row keeps whatever the layout defines.
        if (level1==1){
            ll_type1.delegate.backgroundColor=Color.parseColor("#EBFCF9")
            // Every branch sets the same 8 dp corner radius on all five rows, converted to pixels
            // through PixelTool with this popup's context, so only the colours depend on the
            // level.
            ll_type1.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type2.delegate.backgroundColor=Color.WHITE
            ll_type2.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type3.delegate.backgroundColor=Color.WHITE
            ll_type3.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type4.delegate.backgroundColor=Color.WHITE
            ll_type4.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type5.delegate.backgroundColor=Color.WHITE
            ll_type5.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            tv_type1.setTextColor(Color.parseColor("#3FAD98"))
            tv_type2.setTextColor(Color.parseColor("#707070"))
            tv_type3.setTextColor(Color.parseColor("#707070"))
            tv_type4.setTextColor(Color.parseColor("#707070"))
            tv_type5.setTextColor(Color.parseColor("#707070"))
        }else if (level1==2){
            ll_type2.delegate.backgroundColor=Color.parseColor("#EBFCF9")
            ll_type2.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type1.delegate.backgroundColor=Color.WHITE
            ll_type1.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type3.delegate.backgroundColor=Color.WHITE
            ll_type3.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type4.delegate.backgroundColor=Color.WHITE
            ll_type4.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type5.delegate.backgroundColor=Color.WHITE
            ll_type5.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            tv_type2.setTextColor(Color.parseColor("#3FAD98"))
            tv_type1.setTextColor(Color.parseColor("#707070"))
            tv_type3.setTextColor(Color.parseColor("#707070"))
            tv_type4.setTextColor(Color.parseColor("#707070"))
            tv_type5.setTextColor(Color.parseColor("#707070"))
        }else if (level1==3){
            ll_type1.delegate.backgroundColor=Color.WHITE
            ll_type1.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type3.delegate.backgroundColor=Color.parseColor("#EBFCF9")
            ll_type3.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type2.delegate.backgroundColor=Color.WHITE
            ll_type2.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type4.delegate.backgroundColor=Color.WHITE
            ll_type4.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type5.delegate.backgroundColor=Color.WHITE
            ll_type5.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            tv_type1.setTextColor(Color.parseColor("#707070"))
            tv_type3.setTextColor(Color.parseColor("#3FAD98"))
            tv_type2.setTextColor(Color.parseColor("#707070"))
            tv_type4.setTextColor(Color.parseColor("#707070"))
            tv_type5.setTextColor(Color.parseColor("#707070"))
        }else if (level1==4){
            ll_type1.delegate.backgroundColor=Color.WHITE
            ll_type1.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type4.delegate.backgroundColor=Color.parseColor("#EBFCF9")
            ll_type4.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type2.delegate.backgroundColor=Color.WHITE
            ll_type2.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type3.delegate.backgroundColor=Color.WHITE
            ll_type3.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type5.delegate.backgroundColor=Color.WHITE
            ll_type5.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            tv_type1.setTextColor(Color.parseColor("#707070"))
            tv_type4.setTextColor(Color.parseColor("#3FAD98"))
            tv_type2.setTextColor(Color.parseColor("#707070"))
            tv_type3.setTextColor(Color.parseColor("#707070"))
            tv_type5.setTextColor(Color.parseColor("#707070"))
        }else if (level1==5){
            ll_type1.delegate.backgroundColor=Color.WHITE
            ll_type1.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type5.delegate.backgroundColor=Color.parseColor("#EBFCF9")
            ll_type5.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type2.delegate.backgroundColor=Color.WHITE
            ll_type2.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type3.delegate.backgroundColor=Color.WHITE
            ll_type3.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            ll_type4.delegate.backgroundColor=Color.WHITE
            ll_type4.delegate.cornerRadius= PixelTool.dpToPx(context,8)
            tv_type1.setTextColor(Color.parseColor("#707070"))
            tv_type5.setTextColor(Color.parseColor("#3FAD98"))
            tv_type2.setTextColor(Color.parseColor("#707070"))
            tv_type3.setTextColor(Color.parseColor("#707070"))
            tv_type4.setTextColor(Color.parseColor("#707070"))
        }
        // Each row reports a fixed label rather than a number, so the caller must compare against
        // these exact strings; the delegate is called before dismiss, while the popup is still
        // showing.
        ll_type1.setOnClickListener {
            delegate.type("单句型最佳选择题")
            dismiss()
        }
        ll_type2.setOnClickListener {
            delegate.type("病例摘要最佳选择题")
            dismiss()
        }
        ll_type3.setOnClickListener {
            delegate.type("病例组最佳选择题")
            dismiss()
        }
        ll_type4.setOnClickListener {
            delegate.type("病例串型最佳选择题")
            dismiss()
        }
        ll_type5.setOnClickListener {
            delegate.type("多选题")
            dismiss()
        }
        // Closing through this icon dismisses without calling the delegate, so the caller receives
        // no type at all.
        iv_dismiss.setOnClickListener {
            dismiss()
        }
    }

    // Callback supplied by the creator to receive the chosen label; it is called once for each row
    // tap and never when the popup is closed via iv_dismiss.
    interface DialogDelegate {
        fun type(reson: String)
    }

    // This layout must contain ll_type1 to ll_type5, tv_type1 to tv_type5 and iv_dismiss, because
    // initPopupContent reaches them through the synthetic imports for it.
    override fun getImplLayoutId(): Int = R.layout.xpo_choosetixing
}
