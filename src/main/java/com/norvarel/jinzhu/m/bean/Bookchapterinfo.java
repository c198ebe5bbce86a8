/*
 * Holds five text values behind plain getters and setters, all null until set.
 */
package com.norvarel.jinzhu.m.bean;

public class Bookchapterinfo {
    private String aid;
    private String title;
    private String content;
    /**
     * prev_id and next_id hold only text, not references to other Bookchapterinfo objects, and a
     * null or empty value gets no special handling here; following them is up to the caller.
     */
    private String prev_id;
    private String next_id;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrev_id() {
        return prev_id;
    }

    public void setPrev_id(String prev_id) {
        this.prev_id = prev_id;
    }

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }
}
