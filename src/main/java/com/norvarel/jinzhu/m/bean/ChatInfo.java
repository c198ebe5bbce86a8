/*
 * Holds three text values and one nested ChatInfo, each behind a plain getter and setter.
 */
package com.norvarel.jinzhu.m.bean;

public class ChatInfo {
    private String msgtype;
    private String content;
    private String create_time;
    /**
     * The setter stores the given object itself, not a copy, so later changes to it show through
     * here; it is null until set, and each nested instance can hold another, so a walk down the
     * chain must stop at null.
     */
    private ChatInfo new_msg;

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public ChatInfo getNew_msg() {
        return new_msg;
    }

    public void setNew_msg(ChatInfo new_msg) {
        this.new_msg = new_msg;
    }
}
