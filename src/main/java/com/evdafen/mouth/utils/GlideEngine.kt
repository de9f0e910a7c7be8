/*
 * Implements PictureSelector's ImageEngine on top of Glide. The plain, folder and grid loaders
 * hand the url straight to Glide, with the folder and grid ones center-cropping. The preview
 * loader decodes a Bitmap itself so that it can put it in either view and drive the loading
 * callback. createGlideEngine hands out one shared instance, made on the first call.
 */
package com.evdafen.mouth.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image engine, loading the gallery's pictures through Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview: the picture goes into the long-image view when there is one, else into imageView.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        // Loading is shown before the request starts and hidden both when it is ready and when it
        // fails, so the spinner is not left up after a failed load.
        callback?.onShowLoading()
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback?.onHideLoading()
                if (longImageView != null) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource))
                } else {
                    imageView.setImageBitmap(resource)
                }
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                callback?.onHideLoading()
            }

            // Nothing to release here, because the bitmap was already handed to a view;
            // CustomTarget requires this override.
            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
            }
        })
    }

    /**
     * asBitmap decodes a still image, so an animated GIF shows only its first frame in the folder
     * list.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    companion object {
        private var instance: GlideEngine? = null

        @JvmStatic
        fun createGlideEngine(): GlideEngine {
            if (instance == null) {
                instance = GlideEngine()
            }
            return instance!!
        }
    }
}
