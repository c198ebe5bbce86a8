/*
 * Mutable holder for a shareable item with an aid, a display name and share_url, stored as given
 * with no URL checking; each field starts null.
 */
package com.norvarel.jinzhu.m.bean;

public class ShareInfo {
    private String aid;
    private String name;
    private String share_url;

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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
