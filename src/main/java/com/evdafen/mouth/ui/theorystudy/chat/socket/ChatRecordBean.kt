package com.evdafen.mouth.ui.theorystudy.chat.socket

import com.google.gson.annotations.SerializedName

/**
 * 聊天记录响应数据封装类
 */
data class ChatRecordBean(
    @SerializedName("communicateId")
    var communicateId: String,// 沟通ID
    @SerializedName("createTime")
    var createTime: String,// 00:01
    @SerializedName("id")
    var id: Int,// 1
    @SerializedName("isRead")
    var isRead: Int, // 0
    @SerializedName("msg")
    var msg: String,// 你现在考多少分？
    @SerializedName("msgType")
    var msgType: Int, // 1
    @SerializedName("otherUserId")
    var otherUserId: Int, // 9
    @SerializedName("sendType")
    var sendType: Int, // 2
    @SerializedName("userId")
    var userId: Int // 10
) {

}
