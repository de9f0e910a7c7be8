// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.header), not served by any
// registry here: the Material refresh header, a round badge with a progress arc drawn in the
// first scheme colour, shown at the top while refreshing.
package com.scwang.smartrefresh.header

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshHeader

class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), RefreshHeader {
    private var colors = intArrayOf(0xFF0099CC.toInt())
    private val density = context.resources.displayMetrics.density
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val arcBounds = RectF()

    fun setColorSchemeColors(vararg colors: Int): MaterialHeader {
        if (colors.isNotEmpty()) this.colors = colors
        invalidate()
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (56 * density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = 20 * density
        canvas.drawCircle(cx, cy, radius, circlePaint)
        val r = radius * 0.55f
        arcBounds.set(cx - r, cy - r, cx + r, cy + r)
        arcPaint.color = colors[0]
        canvas.drawArc(arcBounds, -90f, 270f, false, arcPaint)
    }
}
