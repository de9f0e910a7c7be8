// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the request callback.
// Order: onStart (main thread), convertResponse (background), then onSuccess or onError, then
// onFinish (main thread).
package com.lzy.okgo.callback

import com.lzy.okgo.convert.Converter
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

interface Callback<T> : Converter<T> {
    fun onStart(request: Request<T, out Request<*, *>>?)

    fun onSuccess(response: Response<T>)

    fun onError(response: Response<T>)

    fun onFinish()
}
