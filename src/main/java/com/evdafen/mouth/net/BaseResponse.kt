/*
 * Generic response holder pairing status and info with an optional data payload.
 */
package com.evdafen.mouth.net

data class BaseResponse<T>(
        var status: Int,
        var info: String,
        var data: T? = null)
