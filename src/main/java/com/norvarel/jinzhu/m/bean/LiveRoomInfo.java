/*
 * Describes a live room as string fields for host profile, levels, stream and socket details, plus
 * nested Socketinfo and Extra objects, each with a getter and setter and no logic. It shares most
 * field names with LivePlayerInfo but has an rtmp string and no pull addresses, user_id, u_type or
 * is_follow. Being Serializable, writing an instance also writes a non-null socket_handle and
 * extra, so their classes must be serializable too; with no serialVersionUID declared, changing
 * the fields changes the derived one.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * 直播间实体bean
 */

public class LiveRoomInfo implements Serializable{
    /**
     * The viewer count is text; convert it to a number before arithmetic.
     */
    private String nums;  //观看人数

    private String stream;

    private String cdn_name;

    private String app_name;

    private String nickname;

    private String sex;

   private String avatar;

    private String thumb;

    private String title;

    private String live_type;

    /**
     * rtmp is a single string with no format check; this class does not build it from stream,
     * cdn_name or app_name.
     */
    private String rtmp;

    private String socket_url;

    private String leval;

    private String level_icon;

    private String level_anchor;

    private String level_anchor_icon;

    private Socketinfo socket_handle;
    /**
     * The room number is stored on its own; nothing here links it to stream or socket_url.
     */
    private String answer_id;//房间号 直播间

    private String link_mic; //是否在麦上

    /**
     * The total is kept as text, so to change it a caller parses, adds and sets a new string.
     */
    private String votes_total; //累积票数

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
    }

    public String getLink_mic() {
        return link_mic;
    }

    public void setLink_mic(String link_mic) {
        this.link_mic = link_mic;
    }

    /**
     * Declaring this field after the accessors above has no effect on behavior; like
     * socket_handle, it is null until set.
     */
    private Extra extra;

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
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

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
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

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
}
