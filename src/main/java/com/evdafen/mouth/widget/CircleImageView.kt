package com.evdafen.mouth.widget

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * A round image view (the avatars): RoundedImageView drawn as an oval.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RoundedImageView(context, attrs) {
    init {
        isOval = true
    }
}
