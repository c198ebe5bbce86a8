/*
 * Holds chapter_id, title and desc as text plus one flag whose bean property is named empty. Text
 * fields read null until set, the flag reads false until setEmpty(true) runs, and no setter
 * validates its argument.
 */
package com.norvarel.jinzhu.m.bean;

public class BookNote {
    private String chapter_id;
    private String title;
    private String desc;
    private boolean isEmpty;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
