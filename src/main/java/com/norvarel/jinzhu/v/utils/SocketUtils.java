/*
 * Wraps one Socket.IO client connection for a live room, both sending room events and routing the
 * ones that come back. init builds the socket; connectSocket or connect then opens it and
 * registers listeners, so init must run first or every later call returns early or emits nothing.
 * Outgoing messages are maps of _method_, action, msgtype and user fields from SaveInfo, wrapped
 * as a msg array and emitted on "broadcast", or built through the SocketMsgUtils chain. Incoming
 * "broadcastingListen" arrays go to onMessage, which uses the isMessage flag to pick a parsing
 * mode, then turns msgtype and action pairs into beans for mChatServer or EventBusUtil. close and
 * clos both release the socket and null it, so a fresh init is needed before reuse.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.m.bean.MsgInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.Socketinfo;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.v.interfaces.ChatServerInterface;
import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketUtils {

    public static int LIVE_USER_NUMS = 0;//在线人数

    /**
     * 系统通知
     */
    private static final int SYSTEM_NOT = 1;
    /**
     * 公告
     */
    private static final int NOTICE = 0;
    /**
     * 公聊
     */
    private static final int SEND_CHAT = 2;
    /**
     * Used as the msgtype case for moderation traffic: sendReport, sendAdmin and closeLive all
     * send msgtype 4 and arrive in this branch.
     */
    private static final int PRIVELEGE = 4;
    /**
     * 加入公聊
     */
    private static final int JOIN_CHAT = 7;
    /**
     * 小游戏
     */
    private static final int JINHUA_GAME_MSG = 15;
    /**
     * 连麦
     */
    private static final int LINKMIC = 10;
    /**
     * 超管警告
     */
    private static final int SUPUERMAN = 500;

    /**
     * 大喇叭全站广播
     */
    private static final int GLOBALNEWS = 1000;

    /**
     * 转盘幸运抽奖
     **/
    private static final int LUCKPAN = 16;
    /**
     * 开心牛仔
     **/
    private static final int KAIXINNIUZAI = 17;
    /**
     * 嗨岛
     **/
    private static final int HAIDAO = 18;

    private static final int SOUND = 188;

    /**
     * Chooses the parsing mode in onMessage: when true only the first array element is read and
     * matched by _method_, when false every element goes through the msgtype and action switch.
     */
    private boolean isMessage;

    /**
     * Null until init succeeds and again after close or clos; most senders test it and return or
     * skip the emit when it is null.
     */
    private Socket mSocket;
    /**
     * Supplies SaveInfo reads for the local user's uid, nickname, avatar and level in the send
     * methods and in onConnListen.
     */
    private Context context;
    /**
     * Gson is used only for the join and leave payloads in onMessage; gift, red envelope and
     * answer payloads are parsed with fastjson's JSON instead.
     */
    private Gson mGson;

    /**
     * Receives every parsed event from onMessage and onConn; those listeners call it with no null
     * check, so it should be set before a connection is opened.
     */
    private ChatServerInterface mChatServer;


    public void setMessage(boolean message) {
        isMessage = message;
    }
    public void setmChatServer(ChatServerInterface mChatServer) {
        this.mChatServer = mChatServer;
    }

    /**
     * Only stores the context and creates the Gson parser; no socket exists until init is called.
     */
    public SocketUtils(Context context) {
        this.context = context;
        mGson = new Gson();
    }

    /**
     * forceNew gives this socket its own Manager instead of sharing one for the same URL, and
     * reconnection with a 2000 ms delay lets the library retry on its own, which fires the
     * "reconnect" listeners registered later.
     */
    public void init(String chaturl) {
        LogUtil.e("socket", "" + chaturl);
        try {
            IO.Options option = new IO.Options();
            option.forceNew = true;
            option.reconnection = true;
            option.reconnectionDelay = 2000;
            mSocket = IO.socket(chaturl, option);
        } catch (URISyntaxException e) {
            // On a malformed URL the exception is only printed and mSocket keeps its earlier
            // value, null on a first call, so the connect and send methods then return without
            // doing anything.
            e.printStackTrace();
        }
    }


    /**
     * Connects, announces the user with a "conn" event carrying uid, nickname, avatar, token,
     * roomnum and stream, then registers the handlers; a server reply to "conn" is handled by
     * onConn, which reports success through mChatServer.onConnect.
     */
    public void connectSocket(Socketinfo socketinfo) {
        if (mSocket == null)
            return;
        try {
            mSocket.connect();
            JSONObject dataJson = new JSONObject();
            dataJson.put("uid", socketinfo.getUid());
            dataJson.put("nickname", socketinfo.getNickname());
            dataJson.put("avatar", socketinfo.getHead());
            dataJson.put("token", socketinfo.getToken());
            dataJson.put("roomnum", socketinfo.getRoomnum());
            dataJson.put("stream", socketinfo.getStream());
            mSocket.emit("conn", dataJson);
            LogUtil.e("socket", "2222222");
            mSocket.on("conn", onConn);
            mSocket.on("broadcastingListen", onMessage);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("error", onError);
            // Each call adds a new anonymous listener that captures socketinfo; after a reconnect
            // it sends "conn" again with uid, token, roomnum and stream only, leaving out nickname
            // and avatar.
            mSocket.on("reconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    TLog.log("重连");
                    JSONObject dataJson = new JSONObject();
                    try {
                        dataJson.put("uid", socketinfo.getUid());
                        dataJson.put("token", socketinfo.getToken());
                        dataJson.put("roomnum", socketinfo.getRoomnum());
                        dataJson.put("stream", socketinfo.getStream());
                        mSocket.emit("conn", dataJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtil.e("socket", "3333333333");
        } catch (Exception e1) {

        }

    }

    /**
     * Sends a public chat line with action 0 and msgtype 2, which the receiving switch handles in
     * the NOTICE + 2 branch; heart is attached only when non-empty, and a heart of "1" makes
     * receivers show it as a type 4 line.
     */
    public void sendMsg(String sendMsg, String heart) {
        if (mSocket == null) {
            return;
        }
        if (!TextUtils.isEmpty(heart)) {
            SocketMsgUtils.getNewJsonMode()
                    .set_method_("SendMsg")
                    .setAction("0")
                    .setMsgtype("2")
                    .setMyUserInfo(context)
                    .setCt(sendMsg)
                    .setHeart(heart)
                    .build()
                    .sendMessage(mSocket);
        } else {
            SocketMsgUtils.getNewJsonMode()
                    .set_method_("SendMsg")
                    .setAction("0")
                    .setMsgtype("2")
                    .setMyUserInfo(context)
                    .setCt(sendMsg)
                    .build()
                    .sendMessage(mSocket);
        }
    }


    /**
     * Only logs; it does not clear mSocket, so automatic reconnection can still restore the link.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            TLog.log("socket断开连接");

        }
    };

    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            TLog.log("socket连接Error");
            LogUtil.e("socket", "erroR");
        }
    };

    /**
     * Handles each "broadcastingListen" event; args[0] must be a JSONArray of message strings, and
     * any exception while parsing stops the whole batch, so elements after a bad one are dropped.
     */
    private Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e("socket", "街消息");
            try {
                LogUtil.e("socket", "" + args[0]);
                JSONArray jsonArray = (JSONArray) args[0];
                LogUtil.e("socket", "" + jsonArray.length() + isMessage);
                // Chat-only mode: the first element is parsed as a plain JSON object and only
                // SystemNot and SendMsg methods are acted on; anything else is ignored.
                if (isMessage) {
                    LogUtil.e("socket", jsonArray.getString(0));
                    JSONObject jsonObject = new JSONObject(jsonArray.getString(0));
                    if ("SystemNot".equals(jsonObject.optString("_method_"))) {
                        ChatBean chatBean = new ChatBean();
                        chatBean.setAction(jsonObject.optString("action"));
                        // The sender id is taken from msgid here, not from uid as in the SendMsg
                        // branch.
                        chatBean.setUid(jsonObject.optString("msgid"));
                        chatBean.setContent(jsonObject.optString("ct"));
                        chatBean.setMsgType(jsonObject.optString("msgtype"));
                        mChatServer.onMessageListen(chatBean);
                    } else if ("SendMsg".equals(jsonObject.optString("_method_"))) {
                        String method_ = jsonObject.optString("_method_");
                        LogUtil.e("socket街消息", method_);
                        MsgInfo msgInfo = new MsgInfo();
                        msgInfo.setHead(jsonObject.optString("avatar"));
                        msgInfo.setNickname(jsonObject.optString("nickname"));
                        msgInfo.setMessages(jsonObject.optString("ct"));
                        msgInfo.setUid(jsonObject.optString("uid"));
                        // Chat messages in this mode go out on the event bus with code 9 instead
                        // of through mChatServer.
                        EventBusUtil.sendEvent(new MessageEvent<>(9, msgInfo));
                    }
                    // Returning here keeps the same payload from being handled a second time by
                    // the per-element loop below.
                    return;
                }
                //收到消息
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A bare "stopplay" element reports onSystemNot(1, "") and ends processing, so
                    // any elements after it in the same array are skipped.
                    if (jsonArray.getString(i).equals("stopplay")){
                        mChatServer.onSystemNot(1, "");
                        return;
                    }
                    SocketMsgUtils socketMsgUtils = SocketMsgUtils.getFormatJsonMode(jsonArray.getString(i));

                    // action must be a numeric string; a missing or non-numeric value throws, and
                    // the outer catch ends the batch.
                    int action = Integer.parseInt(socketMsgUtils.getAction());
                    int type = 0;
                    // A missing msgtype leaves type at 0, so such messages fall into the NOTICE
                    // branch. For example, action "1" with no msgtype is handled as a user
                    // leaving.
                    if (socketMsgUtils.getMsgtype() != null) {
                        type = Integer.parseInt(socketMsgUtils.getMsgtype());
                    }

                    switch (type) {
                        // msgtype 0 covers room presence: action 2 (SEND_CHAT) is a like, 0 a user
                        // joining and 1 a user leaving. The three ifs are independent, but each
                        // action value matches at most one of them.
                        case NOTICE:
                            //点赞
                            if (action == SEND_CHAT) {
                                ChatBean chatBean = new ChatBean();
                                chatBean.setType("4");
                                chatBean.setNicename(socketMsgUtils.getUname());
                                chatBean.setTitle(socketMsgUtils.getName()+"给主播点了大大的赞");
                                LogUtil.e("aaaaadian", chatBean.getTitle());
                                mChatServer.onLit(chatBean);
                            }
                            //加入直播间
                            if (action == 0) {
                                // ct holds the user as a JSON string, as doOutRoom builds it with
                                // avatar, id, level and user_nicename; Gson maps it onto ChatBean,
                                // and the title is built from its user_nicename, not from uname.
                                ChatBean chatBean = mGson.fromJson(socketMsgUtils.getCt(), ChatBean.class);
                                chatBean.setUid(socketMsgUtils.getUid());
                                chatBean.setAction(socketMsgUtils.getAction());
                                chatBean.setMsgType(socketMsgUtils.getMsgtype());
                                chatBean.setNicename(socketMsgUtils.getUname());
                                chatBean.setTitle(chatBean.getUser_nicename()+"进入直播间");
                                LogUtil.e("aaaaagit", chatBean.getTitle());
                                chatBean.setType("3");
                                mChatServer.onUserStateChange(chatBean, true);
                            }
                            //退出直播间
                            if (action == 1) {
                                // Leaving users are reported with false and get no title or type,
                                // unlike joins.
                                ChatBean chatBean = mGson.fromJson(socketMsgUtils.getCt(), ChatBean.class);
                                chatBean.setUid(socketMsgUtils.getUid());
                                chatBean.setAction(socketMsgUtils.getAction());
                                chatBean.setMsgType(socketMsgUtils.getMsgtype());
                                mChatServer.onUserStateChange(chatBean, false);
                            }
                            break;
                        case NOTICE + 1:
                            // msgtype 1 splits by action: 0 is a normal gift, 18 a system exit
                            // that passes the stream to onSystemNot with code NOTICE, 80 a red
                            // envelope and 90 a quiz question.
                            if (action == 0) {//送普通礼物
                                LogUtil.e("aaaaagit1", "aaaaaa"+socketMsgUtils.getCt());
                                ChatBean chatBean = JSON.parseObject(socketMsgUtils.getCt2(), ChatBean.class);
                                LogUtil.e("aaaaagit1", "aaaaaa"+chatBean.getGift_name());
                                chatBean.setUid(socketMsgUtils.getUid());
                                chatBean.setAction(socketMsgUtils.getAction());
                                chatBean.setMsgType(socketMsgUtils.getMsgtype());
                                chatBean.setNicename(socketMsgUtils.getUname());
                                chatBean.setAvatar(socketMsgUtils.getUHead());
                                chatBean.setTitle(chatBean.getNicename()+"送给主播"+chatBean.getGift_name());
                                chatBean.setType("2");
                                LogUtil.e("aaaaagit", chatBean.getTitle());
                                mChatServer.onShowSendGift(chatBean);
                            }else if (action == 18){//系统推出

                                // Sent by doSendMessage with action 18 and msgtype 1.
                                mChatServer.onSystemNot(NOTICE, socketMsgUtils.getStream());
                            }else if (action == 80){//送红包
                                // The red envelope payload comes from ct, which sendRed fills with
                                // the id argument, and is shown through the same onShowSendGift
                                // path as gifts.
                                ChatBean chatBean = JSON.parseObject(socketMsgUtils.getCt(), ChatBean.class);
                                chatBean.setUid(socketMsgUtils.getUid());
                                chatBean.setAction(socketMsgUtils.getAction());
                                chatBean.setMsgType(socketMsgUtils.getMsgtype());
                                chatBean.setNicename(socketMsgUtils.getUname());
                                chatBean.setAvatar(socketMsgUtils.getUHead());
                                mChatServer.onShowSendGift(chatBean);
                            }else if (action == 90){//答题
                                // The question is parsed from the raw element's msg array, first
                                // entry, not from SocketMsgUtils fields, because sendAnswer puts
                                // question_id, question_title, type, checks and options directly
                                // on that entry.
                                QuestionBean info = JSON.parseObject(JSON.parseObject(jsonArray.getString(i))
                                        .getJSONArray("msg").getJSONObject(0).toString(), QuestionBean.class);
                                mChatServer.answer(info);
                            }

                            break;
                        case NOTICE + 2:
                            if (action == 0) {
                                LogUtil.e("aaahea", socketMsgUtils.getHeart()+"    "+socketMsgUtils.getUid()+" "+socketMsgUtils.getUname()+
                                socketMsgUtils.getUHead()+socketMsgUtils.getCt());
                                ChatBean chatBean = new ChatBean();
                                chatBean.setUid(socketMsgUtils.getUid());
                                chatBean.setAction(socketMsgUtils.getAction());
                                chatBean.setMsgType(socketMsgUtils.getMsgtype());
                                chatBean.setNicename(socketMsgUtils.getUname());
                                chatBean.setAvatar(socketMsgUtils.getUHead());
                                chatBean.setContent(socketMsgUtils.getCt());

                                // retcode 409002 marks the message with the ShutUpUser method;
                                // getRetcode is dereferenced directly, so a message without it
                                // throws and ends the batch.
                                if (socketMsgUtils.getRetcode().equals("409002")){
                                    chatBean.setMethod("ShutUpUser");
                                }
                                LogUtil.e("aaaheart", socketMsgUtils.getHeart());
                                // heart "1" turns the chat line into a type 4 entry whose title is
                                // nickname plus content; any other value, including null, gives a
                                // plain type 1 line.
                                if ("1".equals(socketMsgUtils.getHeart())){

                                    chatBean.setType("4");
                                    chatBean.setTitle(chatBean.getNicename()+chatBean.getContent());

                                }else {
                                    chatBean.setType("1");
                                }

                                mChatServer.onMessageListen(chatBean);
                            }
                            break;

                        // Link-mic messages with msgtype 10 are passed on whole for every action,
                        // 1 to 6 as sent by the sendWheat methods, leaving it to setWheat to tell
                        // them apart by action.
                        case NOTICE + 10:
                            WheatBean wheatBean = new WheatBean();
                            wheatBean.setAction(socketMsgUtils.getAction());
                            wheatBean.setTouid(socketMsgUtils.getTouid());
                            wheatBean.setUhead(socketMsgUtils.getUhead());
                            wheatBean.setUid(socketMsgUtils.getUid());
                            wheatBean.setUname(socketMsgUtils.getUname());
                            wheatBean.setPlayurl(socketMsgUtils.getPlayurl());
                            wheatBean.setPlayitems(socketMsgUtils.getPlayitems());
                            // state is copied only when non-empty, so messages without it, which
                            // only sendWheatRefused adds, keep whatever state the new WheatBean
                            // starts with.
                            if (!TextUtils.isEmpty(socketMsgUtils.getState())){
                                wheatBean.setState(socketMsgUtils.getState());
                            }
                            LogUtil.e("push", wheatBean.getPlayurl());
                            mChatServer.setWheat(wheatBean);
                            break;
                        // Moderation messages: action 10 is the broadcast from closeLive, 1 a
                        // notice such as a mute from sendReport, 13 an admin change from
                        // sendAdmin.
                        case PRIVELEGE:
                            if (action == 10){
                                mChatServer.onSystemNot(SYSTEM_NOT, "");
                            }
                            if (action == 1){
                                ChatBean chatBean = new ChatBean();
                                chatBean.setTitle(socketMsgUtils.getCt());
                                chatBean.setMethod(socketMsgUtils.get_method_());
                                // Only a mute carries a target user; other action 1 notices show
                                // just the ct text as title.
                                if ("ShutUpUser".equals(socketMsgUtils.get_method_())){
                                    chatBean.setTouid(socketMsgUtils.getTouid());
                                    chatBean.setToname(socketMsgUtils.getToname());
                                }
                                chatBean.setType("5");
                                mChatServer.onMessageListen(chatBean);
                            }
                            // Matches sendAdmin, whose ct already holds the full text about the
                            // target gaining or losing admin status.
                            if (action == 13){
                                ChatBean chatBean = new ChatBean();
                                chatBean.setType("5");
                                chatBean.setTouid(socketMsgUtils.getTouid());
                                chatBean.setToname(socketMsgUtils.getToname());
                                chatBean.setUid(socketMsgUtils.getUid());
                                chatBean.setUname(socketMsgUtils.getUname());
                                chatBean.setTitle(socketMsgUtils.getCt());
                                mChatServer.onMessageListen(chatBean);
                            }
                            break;
                        // These msgtype values are accepted but nothing is done with them, as with
                        // any value not listed.
                        case JOIN_CHAT:

                            break;
                        case JINHUA_GAME_MSG:

                            break;
                        case LINKMIC + 1:

                            break;
                        case SUPUERMAN:

                            break;
                        case GLOBALNEWS:

                            break;

                        default:
                            break;
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        }
    };

    /**
     * The server answers "conn" with an array; each element fires onConnect, true for "ok" and
     * false otherwise, so a multi-element reply produces several callbacks.
     */
    private Emitter.Listener onConn = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONArray jsonArray = (JSONArray) args[0];
            LogUtil.e("socket", "连接接过");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    if (jsonArray.getString(i).equals("ok")) {
                        mChatServer.onConnect(true);
                    } else {
                        mChatServer.onConnect(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private Emitter.Listener onBrodcaseMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e("socket", args + "我的消息");

        }
    };

    /**
     * Runs on the library's "connect" event, registered by connect(); it sends the stored uid,
     * nickname and avatar as "conn", without token or room fields.
     */
    private Emitter.Listener onConnListen = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            JSONObject dataJson = new JSONObject();
            try {
                Socketinfo socketinfo = new Socketinfo();
                socketinfo.setHead(SaveInfo.getHead(context));
                socketinfo.setNickname(SaveInfo.getNickname(context));
                socketinfo.setUid(SaveInfo.getUid(context));
                dataJson.put("uid", socketinfo.getUid());
                dataJson.put("nickname", socketinfo.getNickname());
                dataJson.put("avatar", socketinfo.getHead());
                mSocket.emit("conn", dataJson);
                // Removing before adding keeps exactly one copy of onHandshakeListen, since this
                // listener runs again on every connect event.
                mSocket.off("conn", onHandshakeListen);
                mSocket.on("conn", onHandshakeListen);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener onHandshakeListen = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e("握手成功", args[0] + "");
        }
    };
    private Emitter.Listener onBackSend = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e("返回来的信息", args[0] + "");
        }
    };

    /**
     * Announces leaving the room with action 1 and msgtype 0, which receivers route to the leave
     * branch; ct is the user map serialized to a JSON string, as the join and leave parsing with
     * Gson expects.
     */
    public void doOutRoom(Context context) {
        if (mSocket == null) {
            return;
        }
        Map<String, String> map1 = new HashMap<>();
        map1.put("avatar", SaveInfo.getHead(context));
        map1.put("id", SaveInfo.getUid(context));
        map1.put("level", SaveInfo.getLevel(context));
        map1.put("level_icon", "");
        map1.put("user_nicename", SaveInfo.getNickname(context));
        Map<String, String> map = new HashMap<>();
        map.put("_method_", "disconnect");
        map.put("uid", SaveInfo.getUid(context));
        map.put("ct", JSON.toJSONString(map1));
        map.put("action", "1");
        map.put("msgtype", "0");
        // The envelope is built by concatenating text around one serialized map instead of
        // serializing a list as the other senders do.
        String json11 = "{msg:[" + JSON.toJSONString(map) + "]}";
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }

    /**
     * Sends a SendMsg with action 0 and msgtype 0; in chat-only mode receivers handle it as a
     * SendMsg chat line, while in the per-element loop msgtype 0 with action 0 reaches the join
     * branch.
     */
    public void doSendmessger(Context context, String msg) {
        if (mSocket == null) {
            return;
        }
        Map<String, String> map1 = new HashMap<>();
        map1.put("avatar", SaveInfo.getHead(context));
        map1.put("id", SaveInfo.getUid(context));
        map1.put("level", SaveInfo.getLevel(context));
        map1.put("level_icon", "");
        map1.put("user_nicename", SaveInfo.getNickname(context));
        map1.put("tittle", msg);
        Map<String, String> map = new HashMap<>();
        map.put("_method_", "SendMsg");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("uhead", SaveInfo.getHead(context));
        map.put("ct", JSON.toJSONString(map1));
        map.put("action", "0");
        map.put("msgtype", "0");
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, String>>> map2 = new HashMap<>();
        map2.put("msg", list);
        // Serializes to a msg key holding a one-element list, the envelope shape shared by most
        // senders in this class.
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }
    /**
     * Starts a link-mic request: action 1 of the msgtype 10 sequence, where 2 accepts, 3 refuses,
     * 4 sends stream addresses, 5 reports an error and 6 closes.
     */
    public void sendWheat(){
        Map<String, String> map = new HashMap<>();
        map.put("_method_", "ConnectVideo");
        map.put("action", "1");
        map.put("msgtype", "10");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("uhead", SaveInfo.getHead(context));
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, String>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }

    /**
     * Sends a red envelope notice with action 80 and msgtype 1, handled in the receiving gift
     * branch; ct carries only the id argument.
     */
    public void sendRed(String id,String money, String count){
        Map<String, Object> map = new HashMap<>();
        map.put("_method_", "SendRedEnvelopes");
        map.put("action", "80");
        map.put("msgtype", "1");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("uhead", SaveInfo.getHead(context));
        map.put("ct", id);

        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, Object>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }

    /**
     * Broadcasts a quiz question with action 90 and msgtype 1; the question fields sit on the list
     * entry itself, which is where the receiving branch reads them.
     */
    public void sendAnswer(QuestionBean info){
        Map<String, Object> map = new HashMap<>();
        map.put("_method_", "Answer");
        map.put("action", "90");
        map.put("msgtype", "1");
        map.put("question_id", info.getQuestion_id());
        map.put("question_title", info.getQuestion_title());
        map.put("type", info.getType());
        map.put("checks", info.getChecks());
        map.put("options", info.getOptions());
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, Object>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }

    /**
     * Mutes a user: _method_ ShutUpUser with action 1 and msgtype 4 makes receivers fill touid and
     * toname; the ct text states a five-minute mute, but nothing here sets a duration.
     */
    public void sendReport(String id,String name){
        Map<String, Object> map = new HashMap<>();
        map.put("_method_", "ShutUpUser");
        map.put("action", "1");
        map.put("msgtype", "4");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("uhead", SaveInfo.getHead(context));
        map.put("touid", id);
        map.put("toname", name);
        map.put("ct", name+"被禁言5分钟");

        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, Object>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }
    /**
     * Accepts a link-mic request for touid and sends, as playitems, one userid, playurl and
     * pushurl entry per WheatBean, in list order; an empty list sends an empty playitems array.
     */
    public void sendWheatAccept(String touid, List<WheatBean> maps){
        List<Map<String, String>> listw = new ArrayList<>();
        for (int i = 0; i < maps.size(); i++){
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userid", maps.get(i).getUid());
            mMap.put("playurl", maps.get(i).getPlayurl());
            mMap.put("pushurl", maps.get(i).getPush());
            LogUtil.e("cccc", maps.get(i).getPush()+"");
            listw.add(mMap);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("_method_", "ConnectVideo");
        map.put("action", "2");
        map.put("msgtype", "10");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("touid", touid);
        map.put("playitems", listw);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, Object>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }


    /**
     * Refuses a link-mic request with action 3; state is the only field that the receiving branch
     * copies conditionally.
     */
    public void sendWheatRefused(String touid, String state){
        Map<String, String> map = new HashMap<>();
        map.put("_method_", "ConnectVideo");
        map.put("action", "3");
        map.put("msgtype", "10");
        map.put("state", state);
        map.put("uid", SaveInfo.getUid(context));

        map.put("uname", SaveInfo.getNickname(context));
        map.put("touid", touid);

        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, String>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }
    /**
     * Shares this user's play and push stream addresses with action 4.
     */
    public void sendWheatAddress(String playurl,String push){
        Map<String, String> map = new HashMap<>();
        map.put("_method_", "ConnectVideo");
        map.put("action", "4");
        map.put("msgtype", "10");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("playurl", playurl);
        map.put("pushurl", push);

        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, String>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }
    /**
     * Reports a link-mic failure with action 5 and no target user.
     */
    public void sendWheatError(){
        Map<String, String> map = new HashMap<>();
        map.put("_method_", "ConnectVideo");
        map.put("action", "5");
        map.put("msgtype", "10");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));

        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, String>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }
    /**
     * Ends a link-mic session with touid using action 6.
     */
    public void sendWheatClose(String touid){
        Map<String, String> map = new HashMap<>();
        map.put("_method_", "ConnectVideo");
        map.put("action", "6");
        map.put("msgtype", "10");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("touid", touid);

        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, String>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }

    /**
     * Sends a like as SendMsg with action 2 and msgtype 0, which receivers handle as SEND_CHAT in
     * the NOTICE branch; setMyUserInfo is not called, so whatever user fields receivers show come
     * from SocketMsgUtils.
     */
    public void doSendlike(String msg) {
        if (mSocket == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        SocketMsgUtils.getNewJsonMode()
                .set_method_("SendMsg")
                .setAction("2")
                .setMsgtype("0")
                .setCt(msg)
                .build()
                .sendMessage(mSocket);
    }

    /**
     * 断开连接
     */
    public void close() {

        // The specific off calls come before off(), which removes every remaining listener,
        // including the reconnect ones; close then shuts the connection and the field is cleared
        // so later calls return early.
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off("conn");
            mSocket.off("broadcastingListen");
            mSocket.off();
            mSocket.close();
            mSocket = null;
        }
    }

    /**
     * Sends a SystemNot with action 18 and msgtype 1, which receivers turn into onSystemNot with
     * code NOTICE.
     */
    public void doSendMessage(String msg) {
        if (mSocket == null) {
            return;
        }
        SocketMsgUtils.getNewJsonMode()
                .set_method_("SystemNot")
                .setAction("18")
                .setMsgtype("1")
                .setCt(msg)
                .build()
                .sendMessage(mSocket);
    }

    /**
     * Announces a kick as KickUser with action 2 and msgtype 4; the receiving moderation branch
     * only handles actions 1, 10 and 13, so no callback fires for it there.
     */
    public void doSetKick(UserInfo mUser, UserInfo mToUser) {

        if (mSocket == null) {
            return;
        }
        SocketMsgUtils.getNewJsonMode()
                .set_method_("KickUser")
                .setAction("2")
                .setMsgtype("4")
                .setMyUserInfo(context)
                .set2UserInfo(mToUser)
                .setCt(mToUser.getNickname() + "被踢出房间")
                .build()
                .sendMessage(mSocket);
    }

    /**
     * 直播间发送礼物
     */

    public void doSendGift(Context context, String msg) {
        // Sends a gift with action 0 and msgtype 1, which reaches the onShowSendGift path; level
        // and timestamp go out as empty strings.
        if (mSocket != null) {
            Map<String, String> map1 = new HashMap<>();
            map1.put("_method_", "SendGift");
            map1.put("action", "0");
            map1.put("msgtype", "1");
            map1.put("ct", msg);
            map1.put("level", "");
            map1.put("uid", SaveInfo.getUid(context));
            map1.put("timestamp", "");
            map1.put("uname", SaveInfo.getNickname(context));
            map1.put("uhead", SaveInfo.getHead(context));
            // Like doOutRoom, the envelope is concatenated around a single map instead of
            // serialized from a list.
            String json11 = "{msg:[" + JSON.toJSONString(map1) + "]}";
            LogUtil.e("ssss", json11);
            if (mSocket != null)
                mSocket.emit("broadcast", json11);
        }
    }
    /**
     * status "1" announces that toName became an admin and any other value that the admin role was
     * removed; receivers show ct as the title in the action 13 branch.
     */
    public void sendAdmin(String touid,String toName,String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("_method_", "SystemNot");
        map.put("action", "13");
        map.put("msgtype", "4");
        map.put("uid", SaveInfo.getUid(context));
        map.put("uname", SaveInfo.getNickname(context));
        map.put("touid", touid);
        map.put("toname", toName);
        map.put("status", status);
        if ("1".equals(status)){
            map.put("ct", toName+"成为管理员");
        }else
            map.put("ct", toName+"房间管理员身份被取消");

        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        Map<String, List<Map<String, Object>>> map2 = new HashMap<>();
        map2.put("msg", list);
        String json11 = JSON.toJSONString(map2);
        LogUtil.e("ssss", json11);
        if (mSocket != null)
            mSocket.emit("broadcast", json11);
    }

    /**
     * Announces the end of the broadcast with action 10 and msgtype 4; receivers turn it into
     * onSystemNot(SYSTEM_NOT, "").
     */
    public void closeLive() {
        if (mSocket == null) {
            return;
        }
        LogUtil.e("sssssss", "00000000");
        SocketMsgUtils.getNewJsonMode()
                .set_method_("CloseLive")
                .setAction("10")
                .setMsgtype("4")
                .setCt("主播下播")
                .build()
                .sendMessage(mSocket);
    }

    /**
     * Sends a like with the light method and no content, routed the same way as doSendlike.
     */
    public void doSendLit() {
        if (mSocket == null) {
            return;
        }
        SocketMsgUtils.getNewJsonMode()
                .set_method_("light")
                .setAction("2")
                .setMsgtype("0")
                .build()
                .sendMessage(mSocket);
    }

    /**
     * 单聊
     **/
    public void doSendLetter(Context context, String msg, String touid) {
        //userID+对方ID+时间戳+1000内的随机数
        long timeStamp = System.currentTimeMillis();
        // The message id joins the local uid, touid, the current time in milliseconds and a random
        // number from 0 to 999 without separators, for example uid "12", touid "34", time 987 and
        // random 5 give "12349875".
        Random random = new Random();
        int i = random.nextInt(1000);
        String mSgid = SaveInfo.getUid(context) + touid + timeStamp + i;

        // With no socket the user sees a short toast and nothing is sent.
        if (mSocket == null) {
            Toast.makeText(context, "Socket没有初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mSocket != null) {
            mSocket.connect();

            JSONObject dataJson = new JSONObject();
            try {
                dataJson.put("uid", touid);
                dataJson.put("msg", msg);
                dataJson.put("msgid", mSgid);
                dataJson.put("extra", "");
                mSocket.emit("sendmsg", dataJson);
                // Removing before adding keeps a single onBackSend registration no matter how many
                // letters are sent.
                mSocket.off("sendmsg", onBackSend);
                mSocket.on("sendmsg", onBackSend);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener is added before connecting so a "sendmsg" event arriving right after connection
     * is not missed; each call adds another listener.
     */
    public void doReiceveLetter(Context context, Emitter.Listener listener) {
        if (mSocket != null) {
            mSocket.on("sendmsg", listener);
            mSocket.connect();
        }

    }

    /**
     * Needs init to have run first, since mSocket is used without a null check.
     */
    public void onMessage() {

        mSocket.on("sendmsg", onBrodcaseMessage);
    }
    /**
     * Opens the socket with a lighter handshake than connectSocket: the "conn" event is sent by
     * onConnListen once the library reports a connection, and the same message and error handlers
     * are shared.
     */
    public void connect(Socketinfo socketinfo) {
        if (mSocket == null)
            return;
        try {
            mSocket.connect();
            mSocket.on("connect", onConnListen);
            mSocket.on("broadcastingListen", onMessage);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("error", onError);
            // On each reconnect it re-sends uid, nickname and avatar from the captured socketinfo
            // and replaces the handshake listener, so only one copy stays registered.
            mSocket.on("reconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    TLog.log("重连");
                    JSONObject dataJson = new JSONObject();
                    try {
                        dataJson.put("uid", socketinfo.getUid());
                        dataJson.put("nickname", socketinfo.getNickname());
                        dataJson.put("avatar", socketinfo.getHead());
                        mSocket.emit("conn", dataJson);
                        mSocket.off("conn", onHandshakeListen);
                        mSocket.on("conn", onHandshakeListen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtil.e("socket", "3333333333");
        } catch (Exception e1) {

        }

    }

    /**
     * Same teardown as close: listeners removed, socket closed and the field nulled.
     */
    public void clos() {

        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off("conn");
            mSocket.off("broadcastingListen");
            mSocket.off();
            mSocket.close();
            mSocket = null;
        }
    }
}
