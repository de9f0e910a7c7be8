package com.evdafen.mouth.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Exam countdown: each tick writes "交卷 mm:ss" into text (a 3-character prefix, then the time
 * left) and then calls onTick; at the end it calls onFinish.
 */
class TimeCount(time: Long, step: Long, private val text: TextView,
                private val onFinish: () -> Unit, private val onTick: () -> Unit) : CountDownTimer(time, step) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished + 999) / 1000
        text.text = String.format("交卷 %02d:%02d", seconds / 60, seconds % 60)
        onTick()
    }

    override fun onFinish() {
        text.text = "交卷 00:00"
        onFinish.invoke()
    }
}
