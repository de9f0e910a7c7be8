// Stand-in for MMKV (com.tencent.mmkv): the served AAR needs its native libmmkv.so, which cannot
// load on a JVM. This key-value store keeps its values in a SharedPreferences file named "mmkv"
// under the app's data dir, written synchronously.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean {
        return prefs.edit().putString(key, value).commit()
    }

    fun encode(key: String, value: Boolean): Boolean {
        return prefs.edit().putBoolean(key, value).commit()
    }

    fun decodeString(key: String): String? {
        return prefs.getString(key, null)
    }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    companion object {
        private var context: Context? = null
        private var default: MMKV? = null

        /** Must run before defaultMMKV(); returns the folder the store lives in. */
        @JvmStatic
        fun initialize(context: Context): String {
            val app = context.applicationContext ?: context
            this.context = app
            default = null
            return app.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        @Synchronized
        fun defaultMMKV(): MMKV {
            default?.let { return it }
            val ctx = context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(ctx.getSharedPreferences("mmkv", Context.MODE_PRIVATE)).also { default = it }
        }
    }
}
