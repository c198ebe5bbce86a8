/*
 * Serializable holder for a socket session's identity and room details: user id, nickname, head
 * image, token, room number and stream.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object with no custom
 * code.
 */
public class Socketinfo implements Serializable {
    private String uid;
    private String nickname;
    private String head;
    /**
     * The token is an ordinary field, so it is written out with the rest whenever the object is
     * serialized.
     */
    private String token;
    private String roomnum;
    private String stream;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
