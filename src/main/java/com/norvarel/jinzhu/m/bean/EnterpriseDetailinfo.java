/*
 * Describes one enterprise as plain fields: mostly strings plus one list of avatar strings, each
 * with a getter and setter and no validation. Unlike the course and live-room beans, it is not
 * Serializable, so it can't be written with ObjectOutputStream or passed where a Serializable is
 * required. Every field starts null.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

/**
 * 企业详情
 */
public class EnterpriseDetailinfo {
    private String company_id;
    private String company_name;
    private String company_picture;
    private String name;
    private String picture;
    /**
     * The token is only stored and returned; the class neither checks nor transforms it.
     */
    private String token;
    /**
     * my_is_user, is_follow and live_status are flag-like strings with no defined values here;
     * callers compare the raw text.
     */
    private String my_is_user;
    /**
     * The user count is text; parse it before comparing, since as strings "100" comes before "99".
     */
    private String user_count;
    private String is_follow;
    private String live_status;
    /**
     * This is a single String despite the plural name, unlike lase_three_avatar, which is a List;
     * this class does no splitting.
     */
    private String company_pictures;
    private String phone;
    private String true_name;
    private String description;
    /**
     * The creation time is kept as text with no date parsing.
     */
    private String company_create_time;
    private String address;
    /**
     * The setter keeps the caller's list by reference and the getter returns that same list, so
     * edits on either side are shared; it is null until set.
     */
    private List<String> lase_three_avatar;
    /**
     * The room id is independent of company_id; nothing here relates them.
     */
    private String room_id;
    public List<String> getLase_three_avatar() {
        return lase_three_avatar;
    }
    public void setLase_three_avatar(List<String> lase_three_avatar) {
        this.lase_three_avatar = lase_three_avatar;
    }
    public String getRoom_id() {
        return room_id;
    }
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_picture() {
        return company_picture;
    }

    public void setCompany_picture(String company_picture) {
        this.company_picture = company_picture;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMy_is_user() {
        return my_is_user;
    }

    public void setMy_is_user(String my_is_user) {
        this.my_is_user = my_is_user;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getCompany_pictures() {
        return company_pictures;
    }

    public void setCompany_pictures(String company_pictures) {
        this.company_pictures = company_pictures;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompany_create_time() {
        return company_create_time;
    }

    public void setCompany_create_time(String company_create_time) {
        this.company_create_time = company_create_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
