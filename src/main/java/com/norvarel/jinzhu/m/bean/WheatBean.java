/*
 * Serializable holder for one user entry: uid, name and head image, a target uid, action and state
 * strings, play and push addresses and a playitems string, plus an int position and a loading
 * flag.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * The fields are Strings, an int and a boolean, so default serialization covers them all without
 * custom code.
 */
public class WheatBean implements Serializable {
    private String uid;
    private String uname;
    private String uhead;
    private String touid;
    private String action;
    private String state;
    private String playurl;
    private String push;
    private String playitems;
    /**
     * Defaults to 0 until setPostion runs, which looks the same as a real first position.
     */
    private int postion;
    /**
     * The accessors are isLoading and setLoading, so a bean-style mapper sees a property named
     * loading; it is false until set.
     */
    private boolean isLoading;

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

    public String getUhead() {
        return uhead;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getPlayitems() {
        return playitems;
    }

    public void setPlayitems(String playitems) {
        this.playitems = playitems;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
