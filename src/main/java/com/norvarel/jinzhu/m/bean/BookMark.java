/*
 * Holds three text values and a flag; the flag starts false and is the only field that never reads
 * as null, while the text fields stay null until set. Setters take any value without checks.
 */
package com.norvarel.jinzhu.m.bean;

public class BookMark {
    private String aid;
    private String chapter_id;
    private String desc;
    private boolean isEmpty;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
