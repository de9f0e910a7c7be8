// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the base callback with
// empty onStart/onError/onFinish; subclasses convert and handle success.
package com.lzy.okgo.callback

import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

abstract class AbsCallback<T> : Callback<T> {
    override fun onStart(request: Request<T, out Request<*, *>>?) {
    }

    override fun onError(response: Response<T>) {
    }

    override fun onFinish() {
    }
}
