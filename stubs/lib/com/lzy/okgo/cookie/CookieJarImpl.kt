// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the okhttp CookieJar
// that reads and writes cookies through a CookieStore.
package com.lzy.okgo.cookie

import com.lzy.okgo.cookie.store.CookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarImpl(val cookieStore: CookieStore) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.saveCookie(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore.loadCookie(url)
    }
}
