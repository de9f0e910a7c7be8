package com.evdafen.mouth.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Loads pictures into image views through Glide: plain pictures, round heads from a url, and a
 * round head from a local file path.
 */
object ImageLoader {

    fun loadImage(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).into(imageView)
    }

    fun loadHead(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    fun loadHeadLocal(context: Context?, imageView: ImageView?, path: String?) {
        if (context == null || imageView == null || path == null) return
        Glide.with(context).load(File(path)).apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}
