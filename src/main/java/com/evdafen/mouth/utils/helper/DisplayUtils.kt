package com.evdafen.mouth.utils.helper

import android.content.Context

/**
 * Screen size in px, read from the context given to init (the dialogs size themselves from it).
 */
object DisplayUtils {
    private var screenWidth = 0
    private var screenHeight = 0

    @JvmStatic
    fun init(context: Context) {
        val metrics = context.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return screenWidth
    }
}
