/*
 * Carries a response code with the message; onError switches on it.
 */
package com.evdafen.mouth.net

class ApiException(code: Int, msg: String) : Exception(msg) {

    var code: Int? = 0

    init {
        this.code = code
    }
}
