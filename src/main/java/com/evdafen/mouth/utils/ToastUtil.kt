/*
 * Shows toasts through the App.instances context in two ways. showToast and showLongToast post to
 * the main looper and create a fresh Toast each time. The center and top variants reuse one cached
 * Toast and call it on the current thread. showNetFailToast adds a 5-second throttle through
 * isFast.
 */
package com.evdafen.mouth.utils

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.evdafen.mouth.App

object ToastUtil {
    /**
     * Throttle window for isFast, in milliseconds.
     */
    private var clicktime = 5000L
    private var lastClickTime: Long = 0
    /**
     * The getter has a side effect: only a false result records the current time. For example, it
     * is false at t, true at t+3000 (the window does not move), and false again at t+5000, because
     * the check is strictly less than.
     */
    val isFast: Boolean
        get() {
            val time = System.currentTimeMillis()
            if (time - lastClickTime < clicktime) {
                return true
            }
            lastClickTime = time
            return false
        }
    /**
     * Shared by all four center/top methods. Gravity and duration are set only when the toast is
     * first created, so later calls keep the first caller's position and length and change only
     * the text.
     */
    private var toast: Toast? = null
    /**
     * The toast is posted to the main Looper. A Toast needs a Looper on
     * the thread that creates it.
     */
    fun showLongToast(content: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(App.instances, content, Toast.LENGTH_LONG).show()
        }
    }

    fun showLongToastCenter(msg: String?) {
        if (App.instances == null) return
        if (toast == null) {
            toast = Toast.makeText(App.instances, msg, Toast.LENGTH_LONG)
            toast?.setGravity(Gravity.CENTER, 0, 0)
        } else {
            toast?.setText(msg)
        }
        toast?.show()
    }

    fun showLongToastTop(msg: String?) {
        if (App.instances == null) return
        if (toast == null) {
            toast = Toast.makeText(App.instances, msg, Toast.LENGTH_LONG)
            toast?.setGravity(Gravity.TOP, 0, 0)
        } else {
            toast?.setText(msg)
        }
        toast?.show()
    }

    fun showNetFailToast(msg: String?) {
        // isFast runs before the null check, so a null message shown outside the window still
        // restarts the 5-second window.
        if (!isFast) {
            if (msg != null) {
                showToast(msg)
            }
        }
    }

    fun showShortToast(msg: String?) {
        if (msg != null) {
            showToast(msg)
        }
    }

    fun showShortToastCenter(msg: String?) {
        if (App.instances == null) return
        if (toast == null) {
            toast = Toast.makeText(App.instances, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
        } else {
            toast?.setText(msg)
        }
        toast?.show()
    }

    fun showShortToastTop(msg: String?) {
        if (App.instances == null) return
        if (toast == null) {
            toast = Toast.makeText(App.instances, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.TOP, 0, 0)
        } else {
            toast?.setText(msg)
        }
        toast?.show()
    }

    /**
     * Posting to the main looper lets this be called from a background thread; each call makes a
     * new Toast instead of reusing the cached one.
     */
    fun showToast(content: String) {
        try {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(App.instances, content, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
