/*
 * Holds the data for a live video session with co-hosting: viewer and host strings, stream and
 * socket settings, and nested Socketinfo, PullAddressbean and Extra objects, all behind plain
 * getters and setters. It keeps two PullAddressbean references, pull and pull_mic, which are set
 * and read independently. As a Serializable class, writing an instance also writes every non-null
 * nested object, so those objects must be serializable or the write fails with
 * NotSerializableException. With no serialVersionUID declared, the runtime derives one from the
 * class shape, so adding or removing fields makes older serialized copies unreadable.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * 直播——视频连麦
 */

public class LivePlayerInfo implements Serializable {
    /**
     * The viewer count is text; parse it before comparing, since as strings "100" comes before
     * "99".
     */
    private String nums;  //观看人数

    private String stream;

    private String cdn_name;

    private String user_id;

    private String app_name;

    private String nickname;

    private String sex;

   private String avatar;

    private String thumb;

    private String title;

    private String live_type;

    private String socket_url;

    /**
     * leval, level_icon, level_anchor and level_anchor_icon are four separate strings; nothing
     * derives an icon from a level.
     */
    private String leval;

    private String level_icon;

    private String level_anchor;

    private String level_anchor_icon;

    private String u_type;

    /**
     * The vote total is text and nothing here adds to it, so updating the count means parsing,
     * adding and setting a new string.
     */
    private String votes_total; //累积票数

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
    }


    private Socketinfo socket_handle;

    /**
     * pull and pull_mic are separate fields, so they share an object only if a caller passes the
     * same one to both setters.
     */
    private PullAddressbean pull;

    private String is_follow;
    private String answer_id;//房间号

    /**
     * The mic state is a string flag with no defined values in this class.
     */
    private String link_mic; //是否在麦上
    private PullAddressbean pull_mic;

    /**
     * extra and socket_handle are nested objects that are null until set, so check them before
     * use.
     */
    private Extra extra;



    public String getLink_mic() {
        return link_mic;
    }

    public void setLink_mic(String link_mic) {
        this.link_mic = link_mic;
    }

    public PullAddressbean getPull_mic() {
        return pull_mic;
    }

    public void setPull_mic(PullAddressbean pull_mic) {
        this.pull_mic = pull_mic;
    }


    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getCdn_name() {
        return cdn_name;
    }

    public void setCdn_name(String cdn_name) {
        this.cdn_name = cdn_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public PullAddressbean getPull() {
        return pull;
    }

    public void setPull(PullAddressbean pull) {
        this.pull = pull;
    }

    public String getSocket_url() {
        return socket_url;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public Socketinfo getSocket_handle() {
        return socket_handle;
    }

    public void setSocket_handle(Socketinfo socket_handle) {
        this.socket_handle = socket_handle;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }

    public String getLeval() {
        return leval;
    }

    public void setLeval(String leval) {
        this.leval = leval;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public void setLevel_icon(String level_icon) {
        this.level_icon = level_icon;
    }

    public String getLevel_anchor() {
        return level_anchor;
    }

    public void setLevel_anchor(String level_anchor) {
        this.level_anchor = level_anchor;
    }

    public String getLevel_anchor_icon() {
        return level_anchor_icon;
    }

    public void setLevel_anchor_icon(String level_anchor_icon) {
        this.level_anchor_icon = level_anchor_icon;
    }


}
