/*
 * Each call to with makes a helper bound to one Activity, but the key-to-timer map lives in the
 * companion and is shared, so a key names one countdown across all screens. startTimer cancels any
 * timer already under the key and stores the new one. It also registers a lifecycle callback that
 * cancels the timer when that Activity is destroyed and then unregisters itself.
 */
package com.evdafen.mouth.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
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
        releaseOnDestroy(key, timer)
        timer.start()
    }

    private fun releaseOnDestroy(key: String, timer: TimeCountUtil) {
        val app = activity.application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed !== activity) return
                // The entry is removed only if it still holds this timer, so a later timer started
                // under the same key by another screen is not dropped.
                if (timers[key] === timer) timers.remove(key)
                timer.cancel()
                app.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(started: Activity) {}
            override fun onActivityResumed(resumed: Activity) {}
            override fun onActivityPaused(paused: Activity) {}
            override fun onActivityStopped(stopped: Activity) {}
            override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
        })
    }

    companion object {
        private val timers = HashMap<String, TimeCountUtil>()

        @JvmStatic
        fun with(activity: Activity): SendCodeTextTimerHelper {
            return SendCodeTextTimerHelper(activity)
        }
    }
}
