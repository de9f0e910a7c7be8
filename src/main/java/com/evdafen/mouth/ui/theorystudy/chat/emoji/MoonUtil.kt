package com.evdafen.mouth.ui.theorystudy.chat.emoji

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView

/**
 * Shows chat text with its emoticons. The emoticons are Unicode characters, so they need no image
 * spans: the text itself already draws them.
 */
object MoonUtil {
    val EMOJIS = arrayOf(
        "😀", "😁", "😂", "😊", "😍", "😘", "😎",
        "🤔", "😅", "😭", "😡", "😱", "😴", "😷",
        "👍", "👎", "👏", "🙏", "💪", "👌", "✌",
        "❤", "💔", "🌹", "🎉", "☕", "🔥"
    )

    /**
     * Puts value into a TextView (or EditText). A field that already holds this text is left alone,
     * so its cursor stays where it is.
     */
    @JvmStatic
    fun identifyFaceExpression(context: Context, view: View?, value: String, align: Int) {
        if (view is TextView && view.text.toString().trim() != value) {
            view.text = value
        }
    }

    /**
     * Shows a chat message, which may carry HTML markup, in the TextView.
     */
    @JvmStatic
    fun identifyFaceAndHtml(context: Context, textView: TextView?, value: String, align: Int) {
        textView?.text = Html.fromHtml(value)
    }
}
