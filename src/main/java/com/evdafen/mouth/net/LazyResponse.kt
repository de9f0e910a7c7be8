package com.evdafen.mouth.net

/**
 * Envelope of a single-object reply: {"code":200,"msg":"...","data":...}. OkGoCallback parses it
 * with its full parameterized type, so data keeps its type argument.
 */
data class LazyResponse<T>(
        var code: Int = 0,
        var msg: String? = null,
        var data: T? = null,
        var info: String? = null)
