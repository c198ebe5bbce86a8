/*
 * Holds eighteen text fields behind plain getters and setters, with no checks, defaults or
 * conversions. Implementing Serializable lets an instance be put whole into an Intent extra or
 * Bundle; every field is a String, which is serializable, so no field blocks that. With no
 * serialVersionUID declared, the JVM computes one from the class shape, so adding, removing or
 * retyping a field makes older serialized copies fail to read back.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

public class ChatBean implements Serializable {
    private String id;
    private String uid;
    private String uname;
    /**
     * nicename and user_nicename are separate fields; setting one leaves the other untouched, so
     * code that shows a name must pick which to read and may find one of them null.
     */
    private String nicename;
    private String user_nicename;
    private String avatar;
    private String title;
    private String content;
    private String type;
    private String action;
    /**
     * ChatInfo has a field spelled msgtype; the two names differ in case, so any mapping that
     * matches names exactly treats them as different keys.
     */
    private String msgType;
    private String method;
    private String touid;
    private String toname;
    private String gift_name;
    private String zip_name;
    /**
     * money is text; summing amounts means parsing each one, and a null value would make that
     * parse throw.
     */
    private String money;
    private String red_envelopes_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getZip_name() {
        return zip_name;
    }

    public void setZip_name(String zip_name) {
        this.zip_name = zip_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRed_envelopes_id() {
        return red_envelopes_id;
    }

    public void setRed_envelopes_id(String red_envelopes_id) {
        this.red_envelopes_id = red_envelopes_id;
    }
}
