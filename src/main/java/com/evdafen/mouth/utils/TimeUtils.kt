package com.evdafen.mouth.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date to text, by default as "yyyy-MM-dd HH:mm:ss".
 */
object TimeUtils {
    @JvmStatic
    @JvmOverloads
    fun date2String(date: Date, format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())): String {
        return format.format(date)
    }
}
