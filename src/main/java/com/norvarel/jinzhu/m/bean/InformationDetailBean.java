/*
 * Holds id, name, icon, short_title and h5url strings, each with a plain getter and setter and no
 * validation.
 */
package com.norvarel.jinzhu.m.bean;

public class InformationDetailBean {
    private String id;
    private String name;
    private String icon;
    private String short_title;
    /**
     * h5url is stored and returned unchanged; nothing here checks it or builds it from the other
     * fields.
     */
    private String h5url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }
}
