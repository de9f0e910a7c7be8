/*
 * Keeps one app-wide WebSocket chat connection over OkHttp and passes its events to registered
 * OnSocketListener objects. connect() opens the socket for the logged-in user and schedules a
 * 30-second heartbeat. onOpen, onClosed and onFailure set isConnecting, which the heartbeat reads
 * to choose between pinging and reconnecting. Non-ping frames reach listeners as ChatRecordBean
 * objects, and exit() tears everything down.
 */
package com.evdafen.mouth.ui.theorystudy.chat.socket

import android.util.Log

import com.evdafen.mouth.App
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.utils.LoginUtils

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket

import org.json.JSONObject

class IMClient private constructor() : WebSocketListener() {

    private var mOnSocketListeners =
        ArrayList<OnSocketListener>()

    private var mClient: RealWebSocket? = null

    private var mTimer: Timer? = null

    private var mTask: TimerTask? = null

    private var mOkClient: OkHttpClient? = null

    /**
     * True from onOpen until onClosed or onFailure; the heartbeat and the send methods gate on it.
     */
    var isConnecting = false
    var isInGroup = false//是否加入成功
    var isBinded = false //是否绑定成功

    /**
     * Raised in onOpen and lowered only in onClosed, not in onFailure.
     */
    private var connectCount: Int = 0

    companion object {
        @Volatile
        private var instance: IMClient? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the recheck under the lock stops two threads from both constructing one.
         */
        fun get(): IMClient {
            if (instance == null) {
                synchronized(Any::class.java) {
                    if (instance == null) {
                        instance = IMClient()
                    }
                }
            }
            return instance!!
        }


    }


    /**
     * Builds the client once and reuses it. Connect, read and write time out after 5 s, a
     * callTimeout of 0 means no overall limit, OkHttp pings every 10 s, and OkHttp does not retry
     * failed connections.
     */
    private fun initOKHttpClient(): OkHttpClient {
        if (mOkClient == null) {
            val builder = OkHttpClient.Builder()
            mOkClient = builder
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .callTimeout(0, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .pingInterval(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build()
        }
        return mOkClient!!
    }

    /**
     * Ignores a listener equal to one already registered, and returns this so calls can be
     * chained.
     */
    fun addOnSocketListener(onSocketListener: OnSocketListener): IMClient {
        if (mOnSocketListeners.contains(onSocketListener))
            return this
        mOnSocketListeners.add(onSocketListener)
        return this
    }

    fun clearAllSocketListener() {
        mOnSocketListeners.clear()
    }

    fun connect() {
        initOKHttpClient()
        if (mTimer == null) {
            mTimer = Timer()
        }
        // connect runs again on every reconnect, so the old task is cancelled to keep a single
        // heartbeat on the shared Timer.
        mTask?.cancel()
        val task = object : TimerTask() {
            // With an open socket it sends {"type":"ping"}. With isConnecting false it calls
            // reconnect. With the flag true but a null socket it does nothing until the next tick.
            override fun run() {
                if (isConnecting && mClient != null) {
                    val json = JSONObject()
                    json.put("type", "ping")
                    val content = json.toString()
                    mClient!!.send(content)
                } else {
                    if (!isConnecting) {
                        reconnect()
                    }
                }

            }
        }
        mTask = task
        mTimer?.schedule(
            task,
            (30000),
            (30000)
        )
        // The user id is appended to SOCKET_URL; for example, id 10 gives SOCKET_URL + "10".
        val request = Request.Builder()
            .get()
            .url(UrlUtils.SOCKET_URL + LoginUtils.getUserInfo()?.userId)
            .build()

        // Returns at once; the result arrives later through onOpen or onFailure on this listener.
        mClient = mOkClient?.newWebSocket(request, this) as RealWebSocket
    }

    /**
     * The Timer is kept for the next connect, and because the listeners are cleared, later
     * callbacks from this socket reach none of them.
     */
    fun exit() {
        mTask?.cancel()
        mClient?.cancel()
        clearAllSocketListener()
        mClient = null
    }


    /**
     * Because the heartbeat is cancelled here, no reconnect follows a clean close.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        connectCount--
        isConnecting = false
        isInGroup = false
        isBinded = false
        mTask?.cancel()
        for (onSocketListener in mOnSocketListeners) {
            onSocketListener.onClosed()
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // Clears the same state as onClosed and notifies listeners; the heartbeat keeps running
        // so it can reconnect.
        isConnecting = false
        isInGroup = false
        isBinded = false
        for (onSocketListener in mOnSocketListeners) {
            onSocketListener.onClosed()
        }

    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Log.d("zhang", "onMessage===$text")
        Log.d("zhang", "接收到的消息$text")
        val json = JSONObject(text)
        if (json.optString("type") == "ping") {
            //只是心跳包
            return
        }
        try {
            val message = json.optString("msg")
            val type = json.optInt("type")

            // Only msg and type come from the frame, and sendType is fixed at 1. With no logged-in
            // user the !! throws, the catch logs it, and no listener is called.
            val bean =
                ChatRecordBean(
                    "",
                    "",
                    0,
                    0,
                    message,
                    type,
                    0,
                    1,
                    LoginUtils.getUserInfo()?.userId!!
                )
            for (onSocketListener in mOnSocketListeners) {
                onSocketListener.onReceivedMessage(bean)
            }


        } catch (e: Exception) {
            Log.d("zhang","handleMessage111....Exception==" + e.message)
            e.printStackTrace()
        }


    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        connectCount++
        isConnecting = true
        Log.d("zhang", "onOpen===")
    }

    /**
     * Returns early only when the socket is open and in a group; otherwise a full connect also
     * reschedules the heartbeat.
     */
    fun reconnect() {
        if (isConnecting && isInGroup) {
            return;
        }
        connect()
    }


    fun removeOnSocketListener(onSocketListener: OnSocketListener) {
        mOnSocketListeners.remove(onSocketListener)
    }

    //发送图片占位指令
    fun sendImage(url: String, teacher_id: String?) {
        // Listeners get onError(-1) when the socket is not open, and nothing is sent.
        if (!isConnecting) {
            for (onSocketListener in mOnSocketListeners) {
                onSocketListener.onError(-1, "发送失败")
            }
            return
        }

        val data = Data(
            "",
            url,
            MessageType.IMAGE.value,
            teacher_id!!
        )
        val bean =
            ChatBean(data, "message")
        // Gives, for example,
        // {"data":{"message":"","image":url,"message_type":"image","teacher_id":id},"type":"message"};
        // a null teacher_id throws earlier at the !!.
        val jsonStr = App.instances.obtainGson()?.toJson(bean)
        if (mClient != null) {
            mClient!!.send(jsonStr!!)
        }

    }


    //发送文字占位指令
    fun sendText(txt: String, otherUserId: String?, communicateId: String?) {

        if (!isConnecting) {
            for (onSocketListener in mOnSocketListeners) {
            }

        }

    }


    //发送语音占位指令
    fun sendVoice(url: String, length: Int) {

        if (!isConnecting) {
            for (onSocketListener in mOnSocketListeners) {
                onSocketListener.onError(-1, "发送失败")
            }

        }

    }


}
