/*
 * Represents one item of a live-course list as string fields plus a boolean isEmpty flag, each
 * with a getter and setter. Apart from that flag, which defaults to false, every field starts null
 * and is returned exactly as stored, with no parsing of price, counts or status.
 */
package com.norvarel.jinzhu.m.bean;

/**
 * 直播列表items[直播列表]
 */

public class LiveInfo {
    /**
     * aid and course_id are separate fields; nothing here keeps them in step.
     */
    private String aid;

	private String thumb;

    private String title;

    /**
     * The price is text; convert it before doing arithmetic on it.
     */
    private String price;

    /**
     * Several teacher names can share this one string; the class does not handle any separator
     * between them.
     */
    private String teacher_name; //老师名称(或者多个名称)

    private String study_number;  //学习人数

    private String column_name;  //专辑名称

    /**
     * The chapter count is a string, so "12" and "9" order lexically unless parsed.
     */
    private String chapter_count; //开课讲数

    private String live_status;   //直播状态

    /**
     * is_buy and live_status are raw strings; this class gives them no boolean or enum meaning.
     */
    private String is_buy; //是否购买

    private String video_type;//查询视频课程的类型

    private String teacher_id; //老师id

    private String course_id;  //课程id

    private String shorttitle; //课程短标题

    /**
     * This is the only non-string field, and it is a primitive, so it reads false until
     * setEmpty(true) is called and can never be null.
     */
    private boolean isEmpty;

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getStudy_number() {
        return study_number;
    }

    public void setStudy_number(String study_number) {
        this.study_number = study_number;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    /**
     * This boolean getter is named isEmpty and paired with setEmpty; it consults no other field.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
