/*
 * Gathers the data for one playable item: identifiers, title, name and thumb; teacher and course
 * references; the teacher's nickname and avatar; price, purchase and follow status; video type and
 * id; a free_time value; and a list of Mediainfo playback entries. Every field except playback is
 * a String, and each has a plain getter and setter with no validation or conversion.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

public class MediaPlayerInfo {
    private String aid;
    private String title;
    private String name;
    private String thumb;
    /**
     * course_id, pid and teacher_id are stored only as strings; this class does not resolve them
     * to other objects.
     */
    private String course_id;
    private String pid;
    private String teacher_id;
    private String nickname;
    private String avatar;
    /**
     * price, is_buy, is_follow and free_time are all Strings, so any numeric or yes/no meaning
     * must be parsed by the caller, and an unset value is null.
     */
    private String price;
    private String is_buy;
    private String is_follow;
    private String video_type;
    private String video_id;
    private String free_time;
    /**
     * setPlayback keeps the given list reference, so later changes to that list show through
     * getPlayback, and a null list stays null.
     */
    private List<Mediainfo> playback;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    public List<Mediainfo> getPlayback() {
        return playback;
    }

    public void setPlayback(List<Mediainfo> playback) {
        this.playback = playback;
    }
}
