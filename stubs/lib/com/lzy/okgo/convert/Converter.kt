// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: turns the raw okhttp
// response into the callback's value (runs off the main thread).
package com.lzy.okgo.convert

interface Converter<T> {
    @Throws(Throwable::class)
    fun convertResponse(response: okhttp3.Response): T?
}
