package com.evdafen.mouth.utils

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView

/**
 * SMS code countdown on the "get code" view: while it runs the view shows the seconds left and
 * cannot be tapped; at the end it offers the code again.
 */
class TimeCountUtil(private val activity: Activity, millisInFuture: Long, countDownInterval: Long,
                    private val textView: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isFinishing) {
            cancel()
            return
        }
        textView.isClickable = false
        textView.isEnabled = false
        textView.text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
    }

    override fun onFinish() {
        textView.isClickable = true
        textView.isEnabled = true
        textView.text = "重新获取"
    }
}
