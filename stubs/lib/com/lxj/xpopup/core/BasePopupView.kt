// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup shown as a
// full-size overlay in the activity's content FrameLayout (android.R.id.content), so it is drawn
// and tapped on the activity's own window. The overlay is a translucent dim with the content
// (getImplLayoutId(), inflated before initPopupContent() runs) placed on it. A tap on the dim
// dismisses it unless dismissOnTouchOutside(false); Back dismisses it first unless
// dismissOnBackPressed(false), in which case Back does nothing while it shows.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo: PopupInfo = PopupInfo()

    /**
     * Holds the inflated content. Its width is limited by getMaxWidth() when that is > 0; content
     * whose root is match_parent wide takes the whole width allowed.
     */
    private val contentContainer = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val maxWidth = getMaxWidth()
            var spec = widthMeasureSpec
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            if (mode != MeasureSpec.UNSPECIFIED || maxWidth > 0) {
                var limit = MeasureSpec.getSize(widthMeasureSpec)
                if (maxWidth > 0) limit = if (mode == MeasureSpec.UNSPECIFIED) maxWidth else minOf(limit, maxWidth)
                val fill = childCount > 0 && getChildAt(0).layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT
                spec = MeasureSpec.makeMeasureSpec(limit, if (fill || mode == MeasureSpec.EXACTLY) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)
            }
            super.onMeasure(spec, heightMeasureSpec)
        }
    }
    private var contentCreated = false
    private var backCallback: OnBackPressedCallback? = null

    init {
        setBackgroundColor(0x80000000.toInt())
        translationZ = 1000f
        isClickable = true
        setOnClickListener {
            if (popupInfo.isDismissOnTouchOutside) dismiss()
        }
        // Taps on the content never reach the dim behind it.
        contentContainer.isClickable = true
    }

    protected open fun getImplLayoutId(): Int = 0

    protected open fun getMaxWidth(): Int = 0

    /** Where the content sits on the dim: centred here, at the bottom for BottomPopupView. */
    protected open fun getContentLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)

    /** Runs once, after the content is inflated; subclasses find their views here. */
    protected open fun initPopupContent() {
    }

    open fun show(): BasePopupView {
        if (parent != null) return this
        val activity = findActivity(popupInfo.context) ?: findActivity(context)
            ?: throw IllegalStateException("XPopup needs an Activity context to show in")
        if (!contentCreated) {
            contentCreated = true
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(context).inflate(getImplLayoutId(), contentContainer, true)
            }
            addView(contentContainer, getContentLayoutParams())
            initPopupContent()
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
            ?: throw IllegalStateException("the activity has no content view to show XPopup in")
        content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (activity is ComponentActivity) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss()
                }
            }
            backCallback = callback
            activity.onBackPressedDispatcher.addCallback(activity, callback)
        }
        return this
    }

    open fun dismiss() {
        backCallback?.remove()
        backCallback = null
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
