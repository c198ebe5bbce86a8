/*
 * Mutable, serializable holder of a user's profile: id, token and login name, display data,
 * levels, balances and counts, an expiry, several flag-like fields, a book and chapter position,
 * and WeChat link fields. Every field is a String with a plain getter and setter and no checking,
 * so each starts null and keeps exactly what it was given.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * With only String fields, default serialization writes the whole profile, token included, with no
 * custom code.
 */
public class UserInfo implements Serializable {
    private String user_id;
    /**
     * The token is an ordinary field: getToken returns it and serialization writes it like any
     * other value.
     */
    private String token;
    private String nickname;
    private String avatar;
    private String sex;
    /**
     * Kept as text, so leading zeros and a plus sign survive; no format is checked.
     */
    private String mobile;
    private String user_login;
    private String user_type;
    private String vip_level;
    /**
     * level, level_anchor and level_progress are separate values; nothing here derives progress
     * from a level or keeps them in step.
     */
    private String level;
    private String level_anchor;
    private String level_progress;
    /**
     * money, votes and votes_total are amounts stored as Strings; parse them before any arithmetic
     * and handle null.
     */
    private String money;
    private String votes;
    private String votes_total;
    private String follows;
    private String fans;
    /**
     * course_collect and coupons_count are counts held as text, not tied to any list.
     */
    private String course_collect;
    private String coupons_count;
    /**
     * expire_time is stored raw, so any expiry check must parse or compare it outside this class.
     */
    private String expire_time;
    /**
     * binding_wechat, is_paypass and add_book are flag-like values kept as Strings, so tests on
     * them are string comparisons, and null means never set.
     */
    private String binding_wechat;
    private String true_name;
    private String is_paypass;
    private String add_book;
    /**
     * book_id and chapter_id are set independently, and nothing checks that the chapter belongs to
     * the book.
     */
    private String book_id;
    private String chapter_id;
    private String wx_unionid;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_anchor() {
        return level_anchor;
    }

    public void setLevel_anchor(String level_anchor) {
        this.level_anchor = level_anchor;
    }

    public String getLevel_progress() {
        return level_progress;
    }

    public void setLevel_progress(String level_progress) {
        this.level_progress = level_progress;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getCourse_collect() {
        return course_collect;
    }

    public void setCourse_collect(String course_collect) {
        this.course_collect = course_collect;
    }

    public String getCoupons_count() {
        return coupons_count;
    }

    public void setCoupons_count(String coupons_count) {
        this.coupons_count = coupons_count;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getBinding_wechat() {
        return binding_wechat;
    }

    public void setBinding_wechat(String binding_wechat) {
        this.binding_wechat = binding_wechat;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getIs_paypass() {
        return is_paypass;
    }

    public void setIs_paypass(String is_paypass) {
        this.is_paypass = is_paypass;
    }

    public String getAdd_book() {
        return add_book;
    }

    public void setAdd_book(String add_book) {
        this.add_book = add_book;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getWx_unionid() {
        return wx_unionid;
    }

    public void setWx_unionid(String wx_unionid) {
        this.wx_unionid = wx_unionid;
    }
}
