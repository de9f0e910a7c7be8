package com.evdafen.mouth.utils

import android.util.Log

/**
 * Debug log switched on or off by App through isShowLog.
 */
object LogUtils {
    private const val TAG = "mouth"
    var isShowLog: Boolean = false

    @JvmStatic
    fun log(msg: String?) {
        if (isShowLog) {
            Log.d(TAG, msg ?: "null")
        }
    }
}
