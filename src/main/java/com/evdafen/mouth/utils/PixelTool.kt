package com.evdafen.mouth.utils

import android.content.Context

/**
 * dp to px for the callers that pass a context; the conversion is OtherUtils.dp2px.
 */
object PixelTool {
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        return OtherUtils.dp2px(dp.toFloat())
    }
}
