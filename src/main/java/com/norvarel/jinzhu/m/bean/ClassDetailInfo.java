/*
 * Carries the details of one course as a Serializable set of strings plus one list of avatar
 * strings, with a getter and setter per field and no logic of its own. Fields are declared in two
 * blocks, the second for album, column, video type and rebate data, but both blocks behave the
 * same. A fresh instance has every field null, and nothing here parses counts, prices or flags, so
 * callers convert the text themselves. Being Serializable, an instance can go through Java
 * serialization, which also requires the list stored in user_avatars to be serializable.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情实体类
 */
public class ClassDetailInfo implements Serializable{

    /**
     * The course id is separate from aid below; this class does not link the two.
     */
    private String cid;  //课程id
    /**
     * The outline is a single string; any structure inside it is left to callers.
     */
    private String outline; //课程大纲提纲
    /**
     * Counts such as comment_count, collection_count and study_number are strings; compare them as
     * numbers only after parsing, since as text "100" comes before "99".
     */
    private String comment_count;  //课程评论数量
    private String collection_count;  //课程收藏数量
    private String crowd;  //适宜人群
    private String notice;  //学习须知
    /**
     * vip_level and vip_level_name are independent fields; setting one never updates the other.
     */
    private String vip_level;  //会员级别
    private String teacher_id;  //老师id
    private String title;  //课程标题
    private String aid;  //当前课程id
    /**
     * The price is text with no currency or format check; convert it before arithmetic, for
     * example parse "19.90" to a decimal rather than joining strings.
     */
    private String price;   //课程标价
    private String vip_level_name;
    private String study_number;  //学员人数
    private String intro; //课程简介
    /**
     * The live status is an uncoded string; the class defines no allowed values.
     */
    private String live_status;  //直播状态
    /**
     * is_collection, is_buy and is_follow are string flags; this class gives them no boolean
     * meaning, so callers must compare the exact text.
     */
    private String is_collection;  //是否收藏
    private String is_buy; //是否购买
    private String thumb;  //封面
    private String teacher_name;  //老师名称
    /**
     * last_live_date is text, not a date type, so no parsing or time-zone handling happens here.
     */
    private String last_live_date;
    private String last_live_title;
    private String is_follow;   //是否关注
    private String teacher_avatar;  //老师头像
    /**
     * The setter keeps the caller's list reference and the getter returns it, so later changes to
     * that list show through this object; it is null until set.
     */
    private List<String> user_avatars;   //观看用户头像列表
    private String teacher_intro; //老师简介

    public String getTeacher_intro() {
        return teacher_intro;
    }

    public void setTeacher_intro(String teacher_intro) {
        this.teacher_intro = teacher_intro;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Placing these fields after the first accessors has no effect, because Java fields may appear
     * anywhere in a class body.
     */
    private String special_id;  //专辑id
    private String special_price;  //专辑价格
    private String special_thumb;  //专辑封面
    private String special_name;  //专辑名称
    private String column_icon;  //专栏icon
    private String column_name;  //专栏名称
    private String video_type;  //视频类型
    private String check_live_title;
    /**
     * The rebate ratio is kept as text; the class does not check its range or format.
     */
    private String rebate;  //佣金比例


    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getSpecial_thumb() {
        return special_thumb;
    }

    public void setSpecial_thumb(String special_thumb) {
        this.special_thumb = special_thumb;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public String getColumn_icon() {
        return column_icon;
    }

    public void setColumn_icon(String column_icon) {
        this.column_icon = column_icon;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    /**
     * getCheck_live_title and its setter are separated by the rebate accessors but still form one
     * property pair.
     */
    public String getCheck_live_title() {
        return check_live_title;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setCheck_live_title(String check_live_title) {
        this.check_live_title = check_live_title;
    }

    public List<String> getUser_avatars() {
        return user_avatars;
    }

    public void setUser_avatars(List<String> user_avatars) {
        this.user_avatars = user_avatars;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getVip_level_name() {
        return vip_level_name;
    }

    public void setVip_level_name(String vip_level_name) {
        this.vip_level_name = vip_level_name;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getLast_live_date() {
        return last_live_date;
    }

    public void setLast_live_date(String last_live_date) {
        this.last_live_date = last_live_date;
    }

    public String getLast_live_title() {
        return last_live_title;
    }

    public void setLast_live_title(String last_live_title) {
        this.last_live_title = last_live_title;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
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

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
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

    public String getStudy_number() {
        return study_number;
    }

    public void setStudy_number(String study_number) {
        this.study_number = study_number;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
