/*
 * Wraps one fastjson object that serves both sent and received messages. To send, chain the
 * setters, each of which puts a string and returns this, then call build and sendMessage. To read,
 * getFormatJsonMode picks out the message object and the getters read its fields by key.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;

import java.util.Collections;
import java.util.Map;

import io.socket.client.Socket;

/**
 * One live-room socket message. Built with getNewJsonMode() and the setters, then sent as
 * {"msg":[{...}]} on "broadcast"; read with getFormatJsonMode() from a received element, whose
 * fields come back as text (a nested object or array as its JSON).
 */
public class SocketMsgUtils {
    /**
     * The only state; the object stays mutable after build().
     */
    private final JSONObject msg;

    private SocketMsgUtils(JSONObject msg) {
        this.msg = msg;
    }

    public static SocketMsgUtils getNewJsonMode() {
        // true creates an ordered object, so keys are written in the order they were set.
        return new SocketMsgUtils(new JSONObject(true));
    }

    /**
     * Reads msg[0] of {"msg":[{...}]}, or the object itself when it has no msg array.
     */
    public static SocketMsgUtils getFormatJsonMode(String json) {
        // Malformed JSON is not caught here; the parse error reaches the caller.
        JSONObject object = JSON.parseObject(json);
        JSONArray array = object.getJSONArray("msg");
        // {"msg":[{"action":"x"}]} gives {"action":"x"}. A plain {"action":"x"}, or one with
        // "msg":[], is used whole. Only the first element is read.
        return new SocketMsgUtils(array != null && !array.isEmpty() ? array.getJSONObject(0) : object);
    }

    private SocketMsgUtils set(String key, String value) {
        // put replaces an existing key, so setting the same field twice keeps the last value.
        msg.put(key, value);
        return this;
    }

    public SocketMsgUtils set_method_(String method) {
        return set("_method_", method);
    }

    public SocketMsgUtils setAction(String action) {
        return set("action", action);
    }

    public SocketMsgUtils setMsgtype(String msgtype) {
        return set("msgtype", msgtype);
    }

    // 发送者: the saved user
    public SocketMsgUtils setMyUserInfo(Context context) {
        set("uid", SaveInfo.getUid(context));
        set("uname", SaveInfo.getNickname(context));
        // Fills the sender fields uid, uname and uhead from the values saved by SaveInfo.
        return set("uhead", SaveInfo.getHead(context));
    }

    // 对方
    public SocketMsgUtils set2UserInfo(UserInfo toUser) {
        set("touid", toUser.getUser_id());
        // Fills the recipient's id and nickname; a null toUser throws here.
        return set("toname", toUser.getNickname());
    }

    public SocketMsgUtils setCt(String ct) {
        return set("ct", ct);
    }

    public SocketMsgUtils setHeart(String heart) {
        return set("heart", heart);
    }

    public SocketMsgUtils build() {
        // Returns the same instance without any check or copy.
        return this;
    }

    public void sendMessage(Socket socket) {
        // For example, fields {"action":"a","ct":"hi"} are sent as
        // {"msg":[{"action":"a","ct":"hi"}]}. The message goes out as a JSON string, not as an
        // object.
        Map<String, Object> body = Collections.<String, Object>singletonMap("msg", Collections.singletonList(msg));
        String json = JSON.toJSONString(body);
        // Logged through LogUtil, so only while TLog.DEBUG is on.
        LogUtil.e("ssss", json);
        socket.emit("broadcast", json);
    }

    public String get_method_() {
        // getString returns null for an absent key, and turns a non-string value into its text.
        return msg.getString("_method_");
    }

    public String getAction() {
        return msg.getString("action");
    }

    public String getMsgtype() {
        return msg.getString("msgtype");
    }

    public String getUid() {
        return msg.getString("uid");
    }

    public String getUname() {
        return msg.getString("uname");
    }

    public String getUHead() {
        return msg.getString("uhead");
    }

    // same field as getUHead
    public String getUhead() {
        // Both spellings read the same "uhead" key.
        return getUHead();
    }

    public String getName() {
        // This getter and the ones for ct2, retcode, stream, playurl, playitems and state have no
        // matching setter; these fields are only read from received messages.
        return msg.getString("name");
    }

    public String getCt() {
        return msg.getString("ct");
    }

    public String getCt2() {
        return msg.getString("ct2");
    }

    public String getHeart() {
        return msg.getString("heart");
    }

    public String getRetcode() {
        return msg.getString("retcode");
    }

    public String getStream() {
        return msg.getString("stream");
    }

    public String getTouid() {
        return msg.getString("touid");
    }

    public String getToname() {
        return msg.getString("toname");
    }

    public String getPlayurl() {
        return msg.getString("playurl");
    }

    public String getPlayitems() {
        return msg.getString("playitems");
    }

    public String getState() {
        return msg.getString("state");
    }
}
