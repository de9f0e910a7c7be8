/*
 * Outgoing chat envelope: a Data payload plus a type string, sent by IMClient.sendImage.
 */
package com.evdafen.mouth.ui.theorystudy.chat.socket

import com.google.gson.annotations.SerializedName

data class ChatBean(
    @SerializedName("data")
    var data: Data,
    @SerializedName("type")
    var type: String// message
) {

}
