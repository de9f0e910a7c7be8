/*
 * Holds one conversation entry of a message list, read from JSON whose keys match each
 * SerializedName annotation; the read state and the last-message type arrive as Int values.
 */
package com.evdafen.mouth.ui.theorystudy.message

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so holders can change fields such as isRead after parsing.
 */
data class MessageBean(
    @SerializedName("createTime") var createTime: String,
    @SerializedName("id") var id: Int,
    @SerializedName("lastMessage") var lastMessage: String,
    @SerializedName("lastMessageTime") var lastMessageTime: String,
    @SerializedName("lastMessageType") var lastMessageType: Int,
    @SerializedName("otherUserId") var otherUserId: Int,
    @SerializedName("otherUserName") var otherUserName: String,
    @SerializedName("receiceUserAvatar") var receiceUserAvatar: String,
    @SerializedName("sendUserAvatar") var sendUserAvatar: String,
    @SerializedName("userId") var userId: Int,
    @SerializedName("isRead") var isRead: Int,
    @SerializedName("userName") var userName: String
)
