// Stand-in for larryutils (com.example.larryutils, a private module not served by any registry):
// click helpers and text-colour helpers for views.
package com.example.larryutils.util

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.util.WeakHashMap

/** Time of the last accepted tap per view (SystemClock.elapsedRealtime, ms). */
private val lastClickTimes = WeakHashMap<View, Long>()

/** Runs [block] on a tap, ignoring any further tap that comes within [time] ms of the last one run. */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[this]
        if (last == null || now - last >= time) {
            lastClickTimes[this] = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

fun <T : View> T.click(block: (T) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    setOnClickListener { block(it as T) }
}

fun TextView.setTextColor(color: Int) {
    this.setTextColor(color)
}

/** The same as TextView.setTextColor, called as a plain function. */
@JvmName("setTextColorOf")
fun setTextColor(view: TextView, color: Int) {
    view.setTextColor(color)
}

fun TextView.setTextColorResource(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}

var TextView.textColor: Int
    get() = currentTextColor
    @JvmName("setTextColorValue")
    set(v) = setTextColor(v)
