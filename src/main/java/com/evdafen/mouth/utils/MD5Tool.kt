package com.evdafen.mouth.utils

/**
 * MD5 as lower-case hex; the digest itself is GetDeviceId.getMD5.
 */
object MD5Tool {
    @JvmStatic
    fun CalcMD5(text: String): String {
        return GetDeviceId.getMD5(text, false)
    }
}
