/*
 * Builds the title as one spannable text. Each non-empty tag becomes a padded chip with white text
 * on color_main, followed by a plain space, and the content comes last.
 */
package com.evdafen.mouth.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evdafen.mouth.R

/**
 * A question's title led by its tags, e.g. " 单选 " on the main colour, then the text.
 */
class TagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setContentAndTag(content: String?, tags: List<String?>) {
        val builder = SpannableStringBuilder()
        for (tag in tags) {
            // Null and empty tags are skipped, so they leave no empty chip and no extra space.
            if (tag.isNullOrEmpty()) continue
            val start = builder.length
            builder.append(" ").append(tag).append(" ")
            // start is read before the padding spaces are added, so both spans cover " tag "
            // including the spaces. EXCLUSIVE_EXCLUSIVE keeps the plain space appended next
            // outside the chip.
            builder.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_main)), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.WHITE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        // A null content adds nothing, so only the tags are shown.
        builder.append(content ?: "")
        text = builder
    }
}
