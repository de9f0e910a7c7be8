/*
 * Shows the user's conversation list below a notice header and keeps it current. initView attaches
 * the presenter, opens the chat socket for logged-in users, sets up the adapter and fetches the
 * unread notice count for the header dot. The presenter's contactCustomerList reloads the rows on
 * resume, on pull-to-refresh and whenever the socket delivers a message, and each result replaces
 * list in place. Tapping a row first asks the server for a communicateId and then opens
 * ServiceChatActivity.
 */
package com.evdafen.mouth.ui.theorystudy.message

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.theorystudy.chat.ServiceChatActivity
import com.evdafen.mouth.ui.theorystudy.chat.socket.ChatRecordBean
import com.evdafen.mouth.ui.theorystudy.chat.socket.IMClient
import com.evdafen.mouth.ui.theorystudy.chat.socket.OnSocketListener
import com.evdafen.mouth.ui.theorystudy.message.testnotity.TestNotitiyActivity
import com.evdafen.mouth.utils.LoginUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.jetbrains.anko.startActivity

//消息
class MessageActivity : BaseActivity() ,MessageContract.View,OnSocketListener{
    override fun layoutId() = R.layout.activity_message
    override fun useImmersionBar()= true
    var messageAdapter: MessageAdapter? = null
    /**
     * Backing rows for the adapter. Item clicks read from it by position, so its order must match
     * what is displayed.
     */
    var list = ArrayList<MessageBean>()
    val mPresenter by lazy {
        MessagePresenter(this)
    }
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun initView() {
        // Results come back through this view, so it is attached before any request is made.
        mPresenter.attachView(this)
        setTitleAndClick("消息")
        connectSocket()

        messageAdapter = MessageAdapter()
        val linearLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = messageAdapter
        // Starts empty, and rows only arrive through contactCustomerList.
        messageAdapter?.data = list

        val headerview = LayoutInflater.from(this).inflate(R.layout.layout_test_notitiy_header, recyclerView, false)
        val honggan = headerview.findViewById<ImageView>(R.id.tv_honggan_state1)
        //红点状态
        messageAdapter?.addHeaderView(headerview)
        val params = HashMap<String, String>()
        Net.getData(this, UrlUtils.noticeReadCount, params, object : Net.Callback() {

            override fun onSuccess(data: Any?, info: String?) {
                val json = JSON.toJSONString(data)
                val mReturnType2: java.lang.reflect.Type = object : TypeToken<Int>() {}.type
                // The payload is parsed as a single Int. For example, 3 lights the red dot, while
                // 0 shows the gray one.
                val returnData2: Int = Convert.fromJson(json, mReturnType2)
                //用户是否有未读消息
                if (returnData2 > 0) {
                    honggan.setImageResource(R.mipmap.icon_reddian)
                } else {
                    honggan.setImageResource(R.mipmap.icon_graydian)
                }
            }

            // If the count request fails, the header icon stays as the layout defines it.
            override fun onError(apiException: Throwable?) {
            }
        })
        headerview.setOnClickListener {
            startActivity<TestNotitiyActivity>()
        }
        messageAdapter?.setOnItemClickListener { _, _, position ->
            //获取到当前用户的信息communicateId
            val params = HashMap<String, String>()
            // This request has no parameters. The returned Int is passed on as communicateId,
            // together with the tapped row's user name, id and avatar.
            Net.post(this, UrlUtils.contactCustomer, params, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val json = JSON.toJSONString(data)
                    val mReturnType2: java.lang.reflect.Type = object : TypeToken<Int>() {}.type
                    val returnData2: Int = Convert.fromJson(json, mReturnType2)
                    startActivity<ServiceChatActivity>("otherUserName" to list[position].otherUserName,
                            "otherUserId" to list[position].otherUserId.toString(),
                            "communicateId" to returnData2.toString(),
                            "receiceUserAvatar" to list[position].receiceUserAvatar )
                }
                // If the request fails, nothing opens and no message is shown.
                override fun onError(apiException: Throwable?) {
                }
            })

        }

    }
    fun connectSocket() {
        // The socket is connected only when stored user info exists. Otherwise this screen never
        // receives onReceivedMessage.
        if (LoginUtils.getUserInfo() != null) {
            IMClient.get().addOnSocketListener(this).connect()
        }
    }
    override fun initData() {
        val refresh = findViewById<SmartRefreshLayout>(R.id.smarhRefresh)
        // Pull-to-refresh only starts the request. The spinner is stopped later in
        // contactCustomerList or onFail.
        refresh.setOnRefreshListener {
            mPresenter.contactCustomerList()
        }
    }
    override fun contactCustomerList(list1: List<MessageBean>) {
        val refresh = findViewById<SmartRefreshLayout>(R.id.smarhRefresh)
        refresh?.finishRefresh()
        // Clearing first means the new result replaces the old rows instead of being appended to
        // them.
        list.clear()
        list.addAll(list1)
        messageAdapter?.notifyDataSetChanged()
    }



    override fun onJoinRoom() {
    }

    override fun onConnected(clientId: String) {
    }

    override fun onClosed() {
    }

    override fun onError(code: Int, err: String) {
    }

    override fun onReceivedMessage(chatBean: ChatRecordBean) {
        //收到消息从新请求
        mPresenter.contactCustomerList()
    }

    override fun onFail(msg: String) {
        // Only the refresh spinner is stopped, and the existing rows stay on screen.
        findViewById<SmartRefreshLayout>(R.id.smarhRefresh)?.finishRefresh()
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while another screen was in front.
        mPresenter.contactCustomerList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps socket callbacks from reaching this destroyed activity. It runs even
        // if connectSocket never added the listener.
        IMClient.get().removeOnSocketListener(this)
    }

}
