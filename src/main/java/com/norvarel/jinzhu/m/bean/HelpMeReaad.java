/*
 * Holds an entry's aid, title, content and create_time strings plus an isEmpty flag, all read and
 * written without checks.
 */
package com.norvarel.jinzhu.m.bean;

public class HelpMeReaad {
    private String aid;
    private String title;
    private String content;
    /**
     * create_time is kept as a String exactly as it was set; no date parsing happens here.
     */
    private String create_time;
    /**
     * isEmpty defaults to false and is independent of the other fields.
     */
    private boolean isEmpty;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
