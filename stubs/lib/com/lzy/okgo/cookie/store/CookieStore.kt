// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: where CookieJarImpl keeps
// the cookies.
package com.lzy.okgo.cookie.store

import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieStore {
    fun saveCookie(url: HttpUrl, cookies: List<Cookie>)

    fun loadCookie(url: HttpUrl): List<Cookie>
}
