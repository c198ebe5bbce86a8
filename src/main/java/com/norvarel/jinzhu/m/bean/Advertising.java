/*
 * Holds three text values, each null until its setter runs; the setters store whatever they are
 * given, null included, with no checks or trimming.
 */
package com.norvarel.jinzhu.m.bean;

public class Advertising {
    private String title;
    private String cover;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
