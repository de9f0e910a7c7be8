// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer), not served by
// any registry here: the classic footer, a line of text shown at the bottom while the next page
// loads.
package com.scwang.smartrefresh.layout.footer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshFooter

class ClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), RefreshFooter {
    init {
        gravity = Gravity.CENTER
        text = "正在加载..."
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    /** Size (dp) of the footer's progress mark, drawn as a dot before the text. */
    fun setDrawableSize(size: Float): ClassicsFooter {
        val px = (size * resources.displayMetrics.density).toInt()
        compoundDrawablePadding = px / 2
        val dot = android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.OVAL
            setColor(currentTextColor)
            setSize(px / 2, px / 2)
        }
        setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null)
        return this
    }
}
