/*
 * Carries a course's text fields (title, price, description, intro, outline, crowd and notice),
 * each a String with a plain getter and setter and no validation.
 */
package com.norvarel.jinzhu.m.bean;

public class CourseBean {
    private String title;
    /**
     * price is kept as a String, so no numeric parsing or rounding happens here; any caller that
     * computes with it must parse it first.
     */
    private String price;
    private String description;
    private String intro;
    private String outline;
    private String crowd;
    private String notice;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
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
}
