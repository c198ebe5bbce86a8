/*
 * Holds course_id, chapter_id and room_id strings with plain accessors.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * Implements Serializable so that instances can go through Java serialization; every field is a
 * String, which is itself serializable.
 */
public class Extra implements Serializable {
    private String course_id;
    private String chapter_id;
    private String room_id;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
