/*
 * Holds twenty-nine text values and two flags behind plain getters and setters; none of them is
 * parsed, checked or derived from another. Text fields read null until set and the two flags read
 * false. Because fields such as course_id, teacher_id, user_id and anchor_id are independent,
 * setting one never fills in another, and callers decide which to read for a given instance.
 */
package com.norvarel.jinzhu.m.bean;

public class ClassAndTeacherInfo {
    /**
     * aid, teacher_id, video_type and live_status share names with int fields in
     * CacheMoreVideoInfo but are Strings here, so copying between the two classes needs
     * Integer.parseInt, which throws on null or non-digit text.
     */
    private String aid;
    private String course_id;
    private String title;
    private String thumb;
    private String price;
    private String teacher_id;
    private String teacher_name;
    /**
     * teacher_avatar, avatar and user_avatar are three separate fields; setting one does not fill
     * the others, so one instance can carry a value in only one of them.
     */
    private String teacher_avatar;
    private String study_number;
    private String chapter_count;
    private String video_type;
    private String live_status;
    /**
     * is_buy and is_follow are text, not booleans, so a test must compare Strings; an unset value
     * is null and calling equals on it throws, so the constant belongs on the left of the
     * comparison.
     */
    private String is_buy;
    private String vip_level;
    private String vip_level_name;
    private String description;
    /**
     * status is a String here while Certificationbean keeps an int of the same name, so values do
     * not compare across the two classes without conversion.
     */
    private String status;
    private String classtype;
    private String user_id;
    private String nickname;
    private String avatar;
    private String user_avatar;
    private String characteristic;
    private String intro;
    /**
     * course_count and fans are counts kept as text; showing "1200" needs no parse, but adding one
     * means parsing to 1200, incrementing to 1201 and setting "1201" back.
     */
    private String course_count;
    private String fans;
    private String is_follow;
    private String user_type;
    private String anchor_id;
    /**
     * Both flags start false; their accessors isEmpty/setEmpty and isIsclass/setIsclass give bean
     * properties named empty and isclass.
     */
    private boolean isEmpty;
    private boolean isclass;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getStudy_number() {
        return study_number;
    }

    public void setStudy_number(String study_number) {
        this.study_number = study_number;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_level_name() {
        return vip_level_name;
    }

    public void setVip_level_name(String vip_level_name) {
        this.vip_level_name = vip_level_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClasstype() {
        return classtype;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public boolean isIsclass() {
        return isclass;
    }

    public void setIsclass(boolean isclass) {
        this.isclass = isclass;
    }
}
