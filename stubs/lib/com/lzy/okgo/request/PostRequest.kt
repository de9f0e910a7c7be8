// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: a POST request.
package com.lzy.okgo.request

import com.lzy.okgo.request.base.BodyRequest

class PostRequest<T>(url: String) : BodyRequest<T, PostRequest<T>>(url) {
    override fun generateRequest(): okhttp3.Request {
        return requestBuilder().url(url).post(generateRequestBody()).build()
    }
}
