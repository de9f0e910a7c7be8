package com.evdafen.mouth.utils

/**
 * Text helpers.
 */
object Utils {
    /**
     * Removes every html tag, so "<img src=x>" and "<p>a</p>" leave only their text ("" and "a").
     */
    @JvmStatic
    fun delHTMLTag(html: String?): String {
        if (html == null) return ""
        return html.replace(Regex("<[^>]*>"), "").trim()
    }
}
