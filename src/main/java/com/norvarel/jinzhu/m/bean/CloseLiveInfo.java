/*
 * Holds five text values behind plain accessors. nums, times and total_fee stay Strings, so they
 * can be shown as set, but any sum or comparison must parse them first, and a null from an unset
 * field would make that parse throw.
 */
package com.norvarel.jinzhu.m.bean;

public class CloseLiveInfo {
    private String title;
    private String avatar;
    private String nums;
    private String times;
    private String total_fee;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
