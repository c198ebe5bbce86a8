/*
 * Chat screen that opens a socket connection on creation and shows a conversation in a
 * RecyclerView backed by msgList. The user's stored head, nickname and uid are sent with the
 * connection, and typed text goes to the uid passed in the intent. Sent messages are added with
 * MesType 0; EventBus events with code 9 are added with MesType 1. Both paths append to the same
 * list and notify the adapter that getData creates, and onDestroy closes the socket.
 */
package com.norvarel.jinzhu.v.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.norvarel.jinzhu.R
import com.norvarel.jinzhu.m.SaveInfo
import com.norvarel.jinzhu.m.bean.MessageEvent
import com.norvarel.jinzhu.m.bean.MsgInfo
import com.norvarel.jinzhu.m.bean.Socketinfo
import com.norvarel.jinzhu.v.adapter.ChatMsgAdapter
import com.norvarel.jinzhu.v.utils.LogUtil
import com.norvarel.jinzhu.v.utils.SocketUtils
import com.norvarel.jinzhu.v.widget.PercentTextView
import kotlinx.android.synthetic.main.activity_cha_room.*

class ChaRoomActivity : BaseActivity() {



    /*标题栏*/
    private lateinit var titleText: PercentTextView
    /*socketUtil*/
    private var mSocketUtils: SocketUtils? = null
    /*用户信息*/
    private var socketinfo: Socketinfo? = null
    // Shared by sending and receiving, so it holds messages in the order they happened; the
    // adapter is built on this same list instance.
    private var msgList = mutableListOf<MsgInfo>()
    private var adapter: ChatMsgAdapter? = null
    override fun init() {
    }

    override fun listener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cha_room)
        titleText = findViewById(R.id.title)
        mSocketUtils = SocketUtils(this)
        mSocketUtils?.setMessage(true)
        // The server address comes from the jinzhu.socketserver system property, with a built-in
        // default when it is not set.
        mSocketUtils?.init(System.getProperty("jinzhu.socketserver", "http://socket-server.example:19965"))

        //用户信息
        socketinfo = Socketinfo()
        socketinfo?.head = SaveInfo.getHead(this)
        socketinfo?.nickname = SaveInfo.getNickname(this)
        socketinfo?.uid = SaveInfo.getUid(this)
        // The user fields are filled before this call so the connection carries the user's
        // identity.
        mSocketUtils?.connect(socketinfo)
        getData()
    }

    private fun getData() {

        val layoutManager = LinearLayoutManager(this)
        //得到RecyclerView对象用于显示

        recyclerView.layoutManager = layoutManager

        adapter = ChatMsgAdapter(msgList, this)
        //设置适配器
        recyclerView.adapter = adapter

        // This is the chat partner's id used as the send target; getStringExtra gives null when
        // the extra is absent.
        val uid = intent.getStringExtra("uid")
        val nickName = intent.getStringExtra("nickName")
        titleText.text = nickName
        back.setOnClickListener {
            finish()
        }
        send.setOnClickListener {
            val content = sendText.getText().toString()
            // Only a fully empty input is skipped, so text made only of spaces is still sent.
            if ("" == content) {
                return@setOnClickListener
            } else {
                mSocketUtils?.doSendLetter(this, content, uid)
                val msgInfo = MsgInfo()
                msgInfo.Messages = content
                // 0 marks a message sent from this device, against 1 for one received in
                // receiveEvent.
                msgInfo.MesType = 0
                msgInfo.Head = socketinfo?.head
                msgList.add(msgInfo)
                val layoutManager = LinearLayoutManager(this)
                //得到RecyclerView对象用于显示

                recyclerView.layoutManager = layoutManager

                //设置适配器
                recyclerView.adapter = adapter
                // The new item is the last index, so after a third message the size is 3 and
                // position 2 is inserted and scrolled to.
                adapter!!.notifyItemInserted(msgList.size - 1)//当有新消息时刷新RecyclerView中的显示
                recyclerView.scrollToPosition(msgList.size - 1)//将RecyclerView定位到最后一行
                sendText.setText("")
            }
        }
    }




    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: MessageEvent<*>?) {
        LogUtil.toast(this, "小明了啊")
        event?.run {
            if (code == 9) {
                val msgInfo = MsgInfo()
                // Event data for code 9 must be a MsgInfo, or this cast throws.
                val received = data as MsgInfo
                msgInfo.Messages = received.messages
                msgInfo.MesType = 1
                msgInfo.Head = received.Head
                msgList.add(msgInfo)
                val layoutManager = LinearLayoutManager(this@ChaRoomActivity)
                //得到RecyclerView对象用于显示

                recyclerView.layoutManager = layoutManager

                //设置适配器
                recyclerView.adapter = adapter
                adapter!!.notifyItemInserted(msgList.size - 1)//当有新消息时刷新RecyclerView中的显示
                recyclerView.scrollToPosition(msgList.size - 1)//将RecyclerView定位到最后一行
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the socket connection opened in onCreate along with the screen.
        mSocketUtils?.close()
    }
}
