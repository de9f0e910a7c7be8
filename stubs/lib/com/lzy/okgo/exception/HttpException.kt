// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the error delivered when
// the server answers with HTTP 404 or 5xx.
package com.lzy.okgo.exception

class HttpException(message: String) : Exception(message) {
    var code: Int = 0
}
