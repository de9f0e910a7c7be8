/*
 * Both methods open the same private preferences file by name on each call. putBoolean uses
 * commit, which writes synchronously and returns whether it succeeded, so it blocks the calling
 * thread.
 */
package com.evdafen.mouth.utils

import android.content.Context

/**
 * Plain SharedPreferences flags (LoginUtils keeps its first-login flag here).
 */
object PreferencesUtils {
    private const val PREFERENCE_NAME = "mouth_preferences"

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
    }

    fun putBoolean(context: Context, key: String, value: Boolean): Boolean {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit()
    }
}
