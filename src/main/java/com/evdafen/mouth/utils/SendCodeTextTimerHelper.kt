package com.evdafen.mouth.utils

import android.app.Activity
import android.widget.TextView

/**
 * Starts the SMS code countdown (TimeCountUtil) on a view. A timer started again under the same
 * key replaces the one still running.
 */
class SendCodeTextTimerHelper private constructor(private val activity: Activity) {

    fun startTimer(key: String, textView: TextView, seconds: Int) {
        timers.remove(key)?.cancel()
        val timer = TimeCountUtil(activity, seconds * 1000L, 1000, textView)
        timers[key] = timer
        timer.start()
    }

    companion object {
        private val timers = HashMap<String, TimeCountUtil>()

        @JvmStatic
        fun with(activity: Activity): SendCodeTextTimerHelper {
            return SendCodeTextTimerHelper(activity)
        }
    }
}
