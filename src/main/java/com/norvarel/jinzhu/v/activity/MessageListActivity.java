/*
 * Message-notification screen showing the latest message and unread badge for four fixed
 * categories plus a list of chat conversations. On create it connects a SocketUtils using the
 * stored user's head, nickname and uid, closes it in onDestroy, and calls logic.getlogic();
 * setdata() is the view callback that fills the category rows. Conversation rows come from a
 * MsgInfo passed in the intent and from event-bus events with code 9, merged into msgInfos by uid
 * and bound through a NewsRecyAdapter. Tapping a category clears its stored unread count and opens
 * MessageListDetailActivity with that category's title and msgtype.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChatInfo;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.m.bean.MsgInfo;
import com.norvarel.jinzhu.m.bean.Socketinfo;
import com.norvarel.jinzhu.p.MessageListActivityLogic;
import com.norvarel.jinzhu.v.adapter.NewsRecyAdapter;
import com.norvarel.jinzhu.v.interfaces.MessageListActivityView;
import com.norvarel.jinzhu.v.utils.SocketUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知的页面
 */


public class MessageListActivity extends BaseActivity implements MessageListActivityView, View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    TextView promotecount, promotecontent, promotetime;
    TextView subscribecount, subscribecontent, subscribetime;
    TextView syscount, syscontent, systime;
    TextView buytime, buycount, buycontent;
    ConstraintLayout promotebg, subsribebg, sysbg, buybg;
    MessageListActivityLogic logic;
    RecyclerView recyDialogList;
    NewsRecyAdapter adapter;
    /**
     * Conversations shown in the list and the backing data of every NewsRecyAdapter created here;
     * new messages are matched against existing entries by uid.
     */
    private List<MsgInfo> msgInfos;
    /**
     * Raw intent extra; listener() casts it to MsgInfo.
     */
    private Serializable msgInfo;
    private SocketUtils mSocketUtils;
    private Socketinfo socketinfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelist);
        mSocketUtils = new SocketUtils(this);
        // Configured before init and connect: message mode is set, then the server address, then
        // the connection with the user's identity.
        mSocketUtils.setMessage(true);
        // The server address comes from the jinzhu.chat system property, with a built-in default
        // when it is unset.
        mSocketUtils.init(System.getProperty("jinzhu.chat", "http://chat.example:19965"));
        // Identity for the socket connection, read from stored user data.
        socketinfo = new Socketinfo();
        socketinfo.setHead(SaveInfo.getHead(this));
        socketinfo.setNickname(SaveInfo.getNickname(this));
        socketinfo.setUid(SaveInfo.getUid(this));

        mSocketUtils.connect(socketinfo);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here pairs with the connect made in onCreate.
        mSocketUtils.close();
    }

    @Override
    public void init() {
        buybg = findViewById(R.id.buybg);
        sysbg = findViewById(R.id.sysbg);
        subsribebg = findViewById(R.id.subsribebg);
        promotebg = findViewById(R.id.promotebg);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        syscontent = findViewById(R.id.syscontent);
        subscribecontent = findViewById(R.id.subscribecontent);
        promotecontent = findViewById(R.id.promotecontent);
        systime = findViewById(R.id.systime);
        subscribetime = findViewById(R.id.subscribetime);
        promotetime = findViewById(R.id.promotetime);
        syscount = findViewById(R.id.syscount);
        subscribecount = findViewById(R.id.subscribecount);
        promotecount = findViewById(R.id.promotecount);
        buytime = findViewById(R.id.buytime);
        buycount = findViewById(R.id.buycount);
        buycontent = findViewById(R.id.buycontent);
        recyDialogList = findViewById(R.id.recy_dialog_list);
        recyDialogList.setNestedScrollingEnabled(false);
        title.setText("消息通知");
        logic = new MessageListActivityLogic(this, this);
        // msgInfos is created and msgInfo is read before listener(), which consumes both.
        msgInfos = new ArrayList<>();
        msgInfo = getIntent().getSerializableExtra("msgInfo");
        logic.getlogic();
        listener();
    }

    @Override
    public void listener() {
        sysbg.setOnClickListener(this);
        subsribebg.setOnClickListener(this);
        promotebg.setOnClickListener(this);
        buybg.setOnClickListener(this);
        back.setOnClickListener(this);
        if (msgInfo != null) {
            MsgInfo msgInfos1 = new MsgInfo();
            // The cast replaces the freshly built MsgInfo; an extra of any other Serializable type
            // throws ClassCastException.
            msgInfos1 = (MsgInfo) msgInfo;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyDialogList.setLayoutManager(linearLayoutManager);
            if (msgInfos.size() == 0) {
                // Concatenating with "" turns a null uid into the text "null", so an intent
                // message without a uid adds no row; the click listeners are already set before
                // this return.
                if (("" + msgInfos1.getUid()).equals("null"))
                    return;
                msgInfos.add(msgInfos1);
                adapter = new NewsRecyAdapter(msgInfos, this);
                recyDialogList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                for (MsgInfo m : msgInfos) {
                    if (m.getUid().equals(msgInfos1.getUid())) {
                        m.setMessages(msgInfos1.getMessages());
                        adapter.notifyDataSetChanged();
                    } else {
                        msgInfos.add(msgInfos1);
                        adapter = new NewsRecyAdapter(msgInfos, this);
                        recyDialogList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void setdata(List<ChatInfo> list) {
        if (list != null) {
            // Each ChatInfo is routed by its msgtype string: "1" system, "2" promote, "3"
            // subscribe, "4" buy; any other type is ignored, and a null list changes nothing.
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getMsgtype())) {
                    // Content and time come from new_msg and are blanked when it is null, so a
                    // category left with no message shows empty text.
                    if (list.get(i).getNew_msg() != null) {
                        syscontent.setText(list.get(i).getNew_msg().getContent());
                        systime.setText(list.get(i).getNew_msg().getCreate_time());
                    } else {
                        syscontent.setText("");
                        systime.setText("");
                    }
                    // The badge number comes from SaveInfo, not from the list: a stored 3 shows
                    // "3", and 0 or less hides the badge with GONE.
                    if (SaveInfo.getsyscount(this) > 0) {
                        syscount.setVisibility(View.VISIBLE);
                        syscount.setText(SaveInfo.getsyscount(this) + "");
                    } else
                        syscount.setVisibility(View.GONE);
                }
                if ("2".equals(list.get(i).getMsgtype())) {
                    if (list.get(i).getNew_msg() != null) {
                        promotecontent.setText(list.get(i).getNew_msg().getContent());
                        promotetime.setText(list.get(i).getNew_msg().getCreate_time());
                    } else {
                        promotecontent.setText("");
                        promotetime.setText("");
                    }
                    if (SaveInfo.getpromotecount(this) > 0) {
                        promotecount.setVisibility(View.VISIBLE);
                        promotecount.setText(SaveInfo.getpromotecount(this) + "");
                    } else
                        promotecount.setVisibility(View.GONE);
                }
                if ("3".equals(list.get(i).getMsgtype())) {
                    if (list.get(i).getNew_msg() != null) {
                        subscribecontent.setText(list.get(i).getNew_msg().getContent());
                        subscribetime.setText(list.get(i).getNew_msg().getCreate_time());
                    } else {
                        subscribecontent.setText("");
                        subscribetime.setText("");
                    }
                    if (SaveInfo.getsubscribecount(this) > 0) {
                        subscribecount.setVisibility(View.VISIBLE);
                        subscribecount.setText(SaveInfo.getsubscribecount(this) + "");
                    } else
                        subscribecount.setVisibility(View.GONE);
                }
                if ("4".equals(list.get(i).getMsgtype())) {
                    if (list.get(i).getNew_msg() != null) {
                        buycontent.setText(list.get(i).getNew_msg().getContent());
                        buytime.setText(list.get(i).getNew_msg().getCreate_time());
                    } else {
                        buycontent.setText("");
                        buytime.setText("");
                    }
                    if (SaveInfo.getbuycount(this) > 0) {
                        buycount.setVisibility(View.VISIBLE);
                        buycount.setText(SaveInfo.getbuycount(this) + "");
                    } else
                        buycount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Each category hides its badge and stores a zero count before opening the detail page, so
        // the badge stays hidden when the user comes back. The msgtype sent matches the one
        // setdata uses for that row.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sysbg:
                SaveInfo.setsyscount(this, 0);
                syscount.setVisibility(View.GONE);
                intent = new Intent(this, MessageListDetailActivity.class);
                intent.putExtra("title", "系统消息");
                intent.putExtra("msgtype", "1");
                startActivity(intent);
                break;
            case R.id.subsribebg:
                subscribecount.setVisibility(View.GONE);
                SaveInfo.setsubscribecount(this, 0);
                intent = new Intent(this, MessageListDetailActivity.class);
                intent.putExtra("title", "订阅消息");
                intent.putExtra("msgtype", "3");
                startActivity(intent);
                break;
            case R.id.promotebg:
                promotecount.setVisibility(View.GONE);
                SaveInfo.setpromotecount(this, 0);
                intent = new Intent(this, MessageListDetailActivity.class);
                intent.putExtra("title", "推广消息");
                intent.putExtra("msgtype", "2");
                startActivity(intent);
                break;
            case R.id.buybg:
                buycount.setVisibility(View.GONE);
                SaveInfo.setbuycount(this, 0);
                intent = new Intent(this, MessageListDetailActivity.class);
                intent.putExtra("title", "消费消息");
                intent.putExtra("msgtype", "4");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen in to event delivery through receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        // Only code 9 is handled, and its data must be a MsgInfo.
        if (event.getCode() == 9) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyDialogList.setLayoutManager(linearLayoutManager);
            MsgInfo msgInfos1 = (MsgInfo) event.getData();
            // The first conversation creates the adapter and binds it.
            if (msgInfos.size() == 0) {
                msgInfos.add(msgInfos1);
                adapter = new NewsRecyAdapter(msgInfos, this);
                recyDialogList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                //已有该用户的会话时更新消息，否则添加新会话
                boolean found = false;
                // Existing entries must have a non-null uid. Example: with uids [A, B], an event
                // for B replaces B's messages and adds no row, while an event for C is appended
                // below.
                for (MsgInfo m : msgInfos) {
                    if (m.getUid().equals(msgInfos1.getUid())) {
                        m.setMessages(msgInfos1.getMessages());
                        adapter.notifyDataSetChanged();
                        found = true;
                    }
                }
                if (!found) {
                    msgInfos.add(msgInfos1);
                    // Appending builds a fresh adapter over the same list and binds it again.
                    adapter = new NewsRecyAdapter(msgInfos, this);
                    recyDialogList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
