package com.evdafen.mouth.net

/**
 * Envelope of a paged list reply: {"code":200,"msg":"...","rows":[...],"total":n}. Net passes rows
 * to the caller.
 */
data class LazyListResponse<T>(
        var code: Int = 0,
        var msg: String? = null,
        var rows: T? = null,
        var total: Int = 0,
        var info: String? = null)
