package com.evdafen.mouth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper
import androidx.annotation.LayoutRes
import com.evdafen.mouth.ui.theorystudy.NoticeBean

/**
 * A vertical marquee of notices: one row (the layout given to setListener, filled by onConvert)
 * per notice, scrolling up to the next every few seconds once onStart is called. A tap is
 * reported to onClick and then passed on to the
 * nearest enclosing view that has a click listener.
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    interface OnTextClickListener {
        fun onConvert(view: View, content: NoticeBean)
        fun onClick(view: View?)
    }

    @LayoutRes
    private var itemLayout = 0
    private var listener: OnTextClickListener? = null

    init {
        flipInterval = 3000
        inAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f).apply { duration = 500 }
        outAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f).apply { duration = 500 }
    }

    fun setListener(@LayoutRes layoutId: Int, listener: OnTextClickListener) {
        this.itemLayout = layoutId
        this.listener = listener
    }

    fun setData(list: List<NoticeBean>) {
        stopFlipping()
        removeAllViews()
        for (bean in list) {
            val view = LayoutInflater.from(context).inflate(itemLayout, this, false)
            listener?.onConvert(view, bean)
            addView(view)
        }
    }

    fun onStart() {
        if (childCount > 1) {
            startFlipping()
        }
    }

    init {
        setOnClickListener {
            listener?.onClick(currentView)
            var p: ViewParent? = parent
            while (p is View) {
                val v: View = p
                if (v.hasOnClickListeners()) {
                    v.performClick()
                    break
                }
                p = v.parent
            }
        }
    }
}
