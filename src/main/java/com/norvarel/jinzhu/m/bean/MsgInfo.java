/*
 * Holds one chat entry: text, timestamp text, sender nickname, avatar, user ID and message ID. The
 * type code tells sending, receiving and date rows apart. Fields are public, so they can be read
 * directly or through the matching getters and setters.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

public class MsgInfo implements Serializable{
    /**
     * SEND, FROM and DATA are the values stored in MesType: 0 sent, 1 received, 2 date divider.
     */
    public final static int SEND = 0x00;
    public final static int FROM = 0x01;
    public final static int DATA = 0x02;  //弹出日期
    /**
     * A fixed ID keeps serialized instances readable after compatible class changes; changing it
     * makes stored instances fail to deserialize.
     */
    private static final long serialVersionUID = 2547176615174080482L;
    public long id;
    public int MesType; // 消息类型0发送消息，1是接收消息，2是日期对话
    public String Messages;
    public String SendData;
    public String Nickname;
    public String Head;  //用户头像
    public String Uid; //用户ID
    public String Meid; //msgId;

    /**
     * Copies each argument into the field of the same position; _id becomes id.
     */
    public MsgInfo(long _id, int MesType, String Messages, String SendData, String Nickname, String Head, String Uid, String Meid) {
        this.id = _id;
        this.MesType = MesType;
        this.Messages = Messages;
        this.SendData = SendData;
        this.Nickname = Nickname;
        this.Head = Head;
        this.Uid = Uid;
        this.Meid = Meid;
    }

    /**
     * Leaves every field at its default: id 0, string fields null and MesType 0, which equals
     * SEND.
     */
    public MsgInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMesType() {
        return MesType;
    }

    public void setMesType(int mesType) {
        MesType = mesType;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    public String getSendData() {
        return SendData;
    }

    public void setSendData(String sendData) {
        SendData = sendData;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getMeid() {
        return Meid;
    }

    public void setMeid(String meid) {
        Meid = meid;
    }
}
