/*
 * A one-to-one chat screen that loads past messages over HTTP, receives live messages over a
 * socket, and sends text or a single picture. On start it reads the peer's name, id, conversation
 * id and avatar from the launching intent, wires up the list and the pull-to-refresh, and triggers
 * an automatic refresh whose handler loads the history into chatRecordList. Incoming socket
 * messages are appended on the UI thread. Outgoing text goes both to the socket and to the sendMsg
 * endpoint, and a local entry is added only when that post succeeds. Pictures pass through a
 * permission check, the picker, an upload and sendMsg before reaching the list, and the socket
 * client is closed in onDestroy.
 */
package com.evdafen.mouth.ui.theorystudy.chat

import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evdafen.mouth.App
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UploadBean
import com.evdafen.mouth.ui.theorystudy.chat.socket.ChatRecordBean
import com.evdafen.mouth.ui.theorystudy.chat.socket.IMClient
import com.evdafen.mouth.ui.theorystudy.chat.socket.OnSocketListener
import com.evdafen.mouth.ui.theorystudy.chat.widget.InputChatView
import com.evdafen.mouth.utils.GlideEngine
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.completed
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_service_chat.*

import java.io.File

class ServiceChatActivity : BaseActivity(), OnSocketListener
    , OnRefreshListener, InputChatView.OnClickEvent {
    // Passed to ChatAdapter in initView; because the intent extra is run through toString, a
    // missing extra becomes the text "null" instead of null, so the !! on it does not throw.
    var receiceUserAvatar: String? = null
    var mChatAdapter: ChatAdapter? = null
    // The history load and both send callbacks change this list and then notify the adapter, while
    // live socket messages go through addData instead.
    var chatRecordList = mutableListOf<ChatRecordBean>()

    override fun initData() {}

    override fun initView() {
        setTitleAndClick(intent.getStringExtra("otherUserName").toString())
        // This id is parsed with toInt in both send callbacks, so the extra must hold a numeric
        // string.
        otherUserId = intent.getStringExtra("otherUserId").toString()
        communicateId = intent.getStringExtra("communicateId").toString()
        receiceUserAvatar = intent.getStringExtra("receiceUserAvatar").toString()
        mChatAdapter = ChatAdapter(receiceUserAvatar!!)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mChatAdapter
        refreshLayout.setOnRefreshListener(this)
        // This delayed refresh calls onRefresh, which makes the first history load; later pulls by
        // the user reload it the same way.
        refreshLayout.autoRefresh(300)
        mInputChatView.init(this, this)
        // Connects only when a logged-in user is present.
        connectSocket()
    }

    override fun layoutId(): Int = R.layout.activity_service_chat

    // Asks for the records of communicateId, which is appended to the URL, and replaces the list
    // contents only on success; on error the spinner is stopped and the old messages stay.
    private fun queryHistroy() {
        val map = HashMap<String, Any>()
        Net.getData(this, UrlUtils.chatRecordList + communicateId, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The network layer hands back a generic object, so it is turned into JSON text
                // with fastjson and parsed again into a typed list through the Gson type token.
                val jsonData = JSON.toJSONString(data)
                val type = object : TypeToken<MutableList<ChatRecordBean>>() {}.type
                val result = Convert.fromJson<MutableList<ChatRecordBean>>(jsonData, type)
                chatRecordList.clear()
                chatRecordList.addAll(result)
                mChatAdapter?.setNewData(chatRecordList)
                // setNewData returns early when handed the same list again, so a reload redraws here.
                mChatAdapter?.notifyDataSetChanged()
                // The delay gives the list time to lay out the new rows before it jumps to the
                // last one.
                App.instances.postDelay({
                    recyclerView?.scrollToPosition(mChatAdapter?.itemCount!! - 1)
                }, 500)
                refreshLayout?.completed(true, false)
            }

            override fun onError(apiException: Throwable?) {
                refreshLayout?.finishRefresh()
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        queryHistroy()
    }

    override fun onClosed() {
        LogUtils.log("socket：onClosed")
    }

    override fun onConnected(clientId: String) {
        LogUtils.log("socket：onConnected$clientId")
    }

    // Shows the socket error as text followed by its code, e.g. err "timeout" with code 3 shows
    // "timeout(3)".
    override fun onError(code: Int, err: String) {
        Toast.makeText(this, "$err($code)", Toast.LENGTH_SHORT).show()
    }

    override fun onReceivedMessage(chatBean: ChatRecordBean) {
        // Socket callbacks may arrive off the main thread, and the adapter and RecyclerView must
        // be touched on the UI thread.
        runOnUiThread {
            mChatAdapter?.addData(chatBean)
            // Scrolls to the newest row, e.g. with 5 messages it goes to position 4.
            recyclerView?.scrollToPosition(mChatAdapter?.data?.size!!.minus(1))
        }
    }

    override fun onJoinRoom() {}

    override fun onDestroy() {
        super.onDestroy()
        // The client is a shared instance from get(), so leaving the screen ends its connection.
        IMClient.get().exit()
    }

    // The text goes to the socket and is also posted to the server with msgType 0; uploadAndSend
    // uses msgType 1 for pictures, and both use sendType 0.
    override fun onSendMessage(txt: String) {
        IMClient.get().sendText(txt, otherUserId, communicateId.toString())
        val map: HashMap<String, Any> = HashMap()
        map["communicateId"] = communicateId!!
        map["otherUserId"] = otherUserId!!
        map["msgType"] = 0
        map["msg"] = txt
        map["sendType"] = 0
        Net.postJson(App.instances, UrlUtils.sendMsg, map,object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The local record carries the sent text, the peer id parsed as Int and the
                // logged-in user's id; a failed post leaves the list unchanged.
                val chatRecordBean = ChatRecordBean(
                        communicateId!!,
                        "",
                        0, 0,
                        txt,
                        0,
                        otherUserId!!.toInt(), 0,
                        LoginUtils.getUserInfo()?.userId!!
                )
                chatRecordList.add(chatRecordBean)
                mChatAdapter?.notifyDataSetChanged()
                recyclerView?.scrollToPosition(mChatAdapter?.data!!.size.minus(1))
            }
            override fun onError(apiException: Throwable?) {

            }
        })
    }

    // Both ids are set in initView from the intent and are never null after that, which the !!
    // uses in the send paths depend on.
    var otherUserId: String? = null

    var communicateId: String? = null

    fun connectSocket() {
        LoginUtils.getUserInfo()?.let {
            // The listener is registered on the client before connect is called.
            IMClient.get().addOnSocketListener(this).connect()
        }
    }

    override fun onClickOpenCamera() {
        // Devices above JELLY_BEAN go through the runtime permission check; older ones only hide
        // the tip and open no picker.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // All three permissions must be granted; if any is missing, the request flow runs
            // instead and the camera is not opened.
            if (XXPermissions.isGranted(
                    this, Permission.CAMERA,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                //具备权限 直接进行操作
                layout_permission_tip.visibility = View.GONE
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine()).forResult(object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            val lists = mutableListOf<File>()
                            // Only the first captured file is sent.
                            lists.add(File(result?.get(0)?.realPath!!))

                            // As in the gallery path: the upload, the sendMsg post, then the local list entry.
                            uploadAndSend(lists)
                        }

                        override fun onCancel() {

                        }
                    })
            } else {
                requestPermission()
            }
        } else {
            layout_permission_tip.visibility = View.GONE
        }
    }

    private fun uploadAndSend(lists: MutableList<File>) {
        // Uploads the files first; the returned URL becomes the message body, so nothing is posted
        // to sendMsg or added locally unless the upload succeeds.
        Net.postFiles(this@ServiceChatActivity, UrlUtils.upload, lists, object : Net.Callback(this@ServiceChatActivity, true, "正在上传图片...") {
            override fun onSuccess(data: Any?, info: String?) {
                val jsonData = JSON.toJSONString(data)
                val type = object : TypeToken<UploadBean>() {}.type
                // The same fastjson-to-Gson round trip as the history load, here into a single
                // UploadBean.
                val uploadsBean = Convert.fromJson<UploadBean>(jsonData, type)

                val map = hashMapOf<String, Any>()
                map["communicateId"] = communicateId!!
                map["otherUserId"] = otherUserId!!
                map["msgType"] = 1
                // The uploaded file's URL is sent as the message text.
                map["msg"] = uploadsBean.url
                map["sendType"] = 0

                Net.postJson(App.instances, UrlUtils.sendMsg, map, object : Net.Callback() {
                    override fun onSuccess(data: Any?, info: String?) {
                        // Mirrors the text path but with the picture URL and type 1.
                        val chatRecordBean = ChatRecordBean(
                                communicateId!!
                                , "", 0, 0,
                                uploadsBean.url,
                                1,
                                otherUserId!!.toInt(), 0,
                                LoginUtils.getUserInfo()?.userId!!
                        )
                        chatRecordList.add(chatRecordBean)
                        mChatAdapter?.notifyDataSetChanged()
                        recyclerView?.scrollToPosition(mChatAdapter?.data!!.size.minus(1))
                    }

                    override fun onError(apiException: Throwable?) {

                    }
                })
            }

            override fun onError(apiException: Throwable?) {
            }

        })
    }

    override fun onClickSelectImage() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (XXPermissions.isGranted(
                    this, Permission.CAMERA,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                //具备权限 直接进行操作
                layout_permission_tip.visibility = View.GONE
                // Single selection with the in-picker camera turned off, so the user picks exactly
                // one image from the gallery.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isCamera(false)
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: MutableList<LocalMedia?>?) {
                            // A null or empty result is ignored, so nothing is uploaded.
                            if (!result.isNullOrEmpty()) {
                                val lists = mutableListOf<File>()
                                lists.add(File(result?.get(0)?.realPath!!))

                                uploadAndSend(lists)
                            }
                        }

                        override fun onCancel() {

                        }

                    })
            } else {
                requestPermission()
            }
        } else {
            layout_permission_tip.visibility = View.GONE
        }
    }

    /**
     * 动态申请 相机、读写权限
     */
    private fun requestPermission() {
        // The tip stays visible while the system dialog is up and is hidden again whether the user
        // grants or denies; the picker is not reopened, so the user has to tap again.
        layout_permission_tip?.visibility = View.VISIBLE
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    layout_permission_tip?.visibility = View.GONE
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    layout_permission_tip?.visibility = View.GONE
                }
            })

    }
}
