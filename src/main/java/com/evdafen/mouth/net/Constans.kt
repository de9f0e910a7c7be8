/*
 * Shared constants: size limits for single comment images and a mutable, nullable IWXAPI handle.
 */
package com.evdafen.mouth.net

import com.tencent.mm.opensdk.openapi.IWXAPI

object Constans {
    /***评论图片单张最大宽度 */
    const val IMAGE_SINGLE_MAX_WIDTH = 340
    /***评论图片单张最大高度 */
    const val IMAGE_SINGLE_MAX_HEIGHT = 220

    var wx_api: IWXAPI? = null
}
