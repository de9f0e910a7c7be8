/*
 * Declares the callbacks a chat socket client reports: connection with a client id, incoming chat
 * records, room join, close and errors.
 */
package com.evdafen.mouth.ui.theorystudy.chat.socket

interface OnSocketListener {
    fun onConnected(clientId: String)
    fun onReceivedMessage(chatBean: ChatRecordBean)
    fun onJoinRoom()
    fun onClosed()
    fun onError(code: Int, err: String)
}
