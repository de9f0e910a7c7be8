// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: a GET request, its text
// parameters sent as the query string.
package com.lzy.okgo.request

import com.lzy.okgo.request.base.Request
import okhttp3.HttpUrl

class GetRequest<T>(url: String) : Request<T, GetRequest<T>>(url) {
    override fun generateRequest(): okhttp3.Request {
        val builder = HttpUrl.get(url).newBuilder()
        for ((key, values) in params.urlParamsMap) {
            for (value in values) builder.addQueryParameter(key, value)
        }
        return requestBuilder().url(builder.build()).get().build()
    }
}
