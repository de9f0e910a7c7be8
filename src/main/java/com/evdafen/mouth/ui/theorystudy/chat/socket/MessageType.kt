package com.evdafen.mouth.ui.theorystudy.chat.socket

/**
 * WebSocket消息类型
 */
enum class MessageType(var value: String) {
    /**
     * When sending, the lowercase value goes into "message_type", not the enum name.
     */
    TEXT("text"), // 文本消息
    IMAGE("image"), // 图片消息
    AUDIO("audio"), // 录音消息
    VIDEO("video"), // 视频消息
    TIP("tip"), // Tip消息
    EVALUATE("evaluate") // 评论消息
}
