/*
 * Carries special_id, thumb, title, aid, name and icon strings together with an int imgId, each
 * with a plain getter and setter.
 */
package com.norvarel.jinzhu.m.bean;

public class HomeClassInfo {
    private String special_id;
    private String thumb;
    private String title;
    private String aid;
    private String name;
    private String icon;
    /**
     * imgId is an int that defaults to 0, while the String fields default to null; the class does
     * not check what value it holds.
     */
    private int imgId;

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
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

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
