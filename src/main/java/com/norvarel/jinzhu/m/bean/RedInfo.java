/*
 * Mutable holder for one entry of a RedDetailInfo list: a token, two money amounts, an is_max
 * value, a nickname and avatar, and a creation time, all kept as text.
 */
package com.norvarel.jinzhu.m.bean;

public class RedInfo {
    private String red_envelopes_token;
    private String after_money;
    /**
     * The amounts are Strings, so any sum or comparison must parse them first and cope with null
     * or non-numeric text.
     */
    private String money;
    /**
     * is_max is text, not a boolean, so testing it is a string comparison, and null means it was
     * never set.
     */
    private String is_max;
    private String nickname;
    private String avatar;
    /**
     * create_time is stored as given; no date parsing or time zone is applied here.
     */
    private String create_time;

    public String getRed_envelopes_token() {
        return red_envelopes_token;
    }

    public void setRed_envelopes_token(String red_envelopes_token) {
        this.red_envelopes_token = red_envelopes_token;
    }

    public String getAfter_money() {
        return after_money;
    }

    public void setAfter_money(String after_money) {
        this.after_money = after_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIs_max() {
        return is_max;
    }

    public void setIs_max(String is_max) {
        this.is_max = is_max;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
