package com.evdafen.mouth.utils

import android.content.Context
import com.bumptech.glide.Glide

/**
 * Made once by App: sets up Glide, which ImageLoader, GlideEngine and GlideImageLoader load
 * through.
 */
class ImageUtils(context: Context) {
    init {
        Glide.get(context.applicationContext)
    }
}
