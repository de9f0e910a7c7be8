// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: a cookie store kept in
// SharedPreferences, so cookies outlive the process until they expire.
package com.lzy.okgo.cookie.store

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl

class SPCookieStore(context: Context) : CookieStore {
    private val prefs: SharedPreferences = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE)
    /** Cookies by "name|domain|path"; each stored as the host it came from and its header text. */
    private val cookies = LinkedHashMap<String, Cookie>()

    init {
        for ((key, value) in prefs.all) {
            val text = value as? String ?: continue
            val host = text.substringBefore('\n')
            val url = HttpUrl.parse("http://$host/") ?: continue
            val cookie = Cookie.parse(url, text.substringAfter('\n')) ?: continue
            cookies[key] = cookie
        }
    }

    private fun key(cookie: Cookie) = cookie.name() + "|" + cookie.domain() + "|" + cookie.path()

    @Synchronized
    override fun saveCookie(url: HttpUrl, cookies: List<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            val key = key(cookie)
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                this.cookies.remove(key)
                editor.remove(key)
            } else {
                this.cookies[key] = cookie
                editor.putString(key, url.host() + "\n" + cookie.toString())
            }
        }
        editor.apply()
    }

    @Synchronized
    override fun loadCookie(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies.values.filter { it.expiresAt() >= now && it.matches(url) }
    }
}
