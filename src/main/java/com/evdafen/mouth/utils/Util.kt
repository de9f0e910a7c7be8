package com.evdafen.mouth.utils

import android.app.Application
import android.content.Context

/**
 * Keeps the application context that App hands over in onCreate.
 */
object Util {
    private lateinit var context: Context

    @JvmStatic
    fun init(application: Application) {
        context = application.applicationContext
    }

    @JvmStatic
    fun getContext(): Context {
        return context
    }
}
