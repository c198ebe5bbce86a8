/*
 * Mutable holder for a teacher's profile: identity, two avatar fields, sex, three levels, three
 * type fields, follow and fan counts, a follow flag, counts of courses, rooms and books, and an
 * info URL. Every field is a String that starts null and keeps whatever its setter receives.
 */
package com.norvarel.jinzhu.m.bean;

public class TeacherDetailinfo {
    private String id;
    private String nickname;
    /**
     * avatar and user_avatar are separate fields, and nothing here copies one into the other, so a
     * caller must choose which one to show.
     */
    private String avatar;
    private String user_avatar;
    private String sex;
    private String level;
    private String level_anchor;
    private String vip_level;
    /**
     * user_type, u_type and current_u_type are stored side by side; this class neither relates
     * them nor picks one.
     */
    private String user_type;
    private String u_type;
    private String current_u_type;
    /**
     * follows, fans and votes_total are counts held as text; parse them before any arithmetic and
     * expect null when no value was set.
     */
    private String follows;
    private String fans;
    private String votes_total;
    /**
     * is_follow is a String rather than a boolean, so a follow check is a string comparison
     * against whatever value the source uses.
     */
    private String is_follow;
    /**
     * course_count, room_count and book_count are also text counts, and they are independent of
     * any list held elsewhere.
     */
    private String course_count;
    private String room_count;
    private String book_count;
    /**
     * info_url is kept as given, with no check that it forms a valid URL.
     */
    private String info_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }

    public String getCurrent_u_type() {
        return current_u_type;
    }

    public void setCurrent_u_type(String current_u_type) {
        this.current_u_type = current_u_type;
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

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getBook_count() {
        return book_count;
    }

    public void setBook_count(String book_count) {
        this.book_count = book_count;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }
}
