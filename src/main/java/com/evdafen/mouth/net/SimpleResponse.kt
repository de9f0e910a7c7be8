/*
 * Status-and-info response without payload, convertible to a BaseResponse<Void> whose data is
 * null.
 */
package com.evdafen.mouth.net

data class SimpleResponse(
        var status: Int,
        var info: String
) {

    /**
     * 转换成BaseResponse
     */
    fun toBaseResponse(): BaseResponse<Void> {
        return BaseResponse<Void>(status, info, null)
    }

}
