package com.evdafen.mouth.net

/**
 * Envelope of an upload reply: {"code":200,"msg":"...","urls":...}. Net passes urls and msg.
 */
data class FileResponse<T>(
        var code: Int = 0,
        var msg: String? = null,
        var urls: T? = null)
