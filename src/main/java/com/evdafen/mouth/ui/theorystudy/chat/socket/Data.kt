/*
 * Payload inside a ChatBean; Gson writes messageType and teacherId under the snake_case keys
 * message_type and teacher_id.
 */
package com.evdafen.mouth.ui.theorystudy.chat.socket

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("message")
    var message: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("message_type")
    var messageType: String,
    @SerializedName("teacher_id")
    var teacherId: String
)
