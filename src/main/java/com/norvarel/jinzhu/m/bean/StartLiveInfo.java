/*
 * Mutable holder for the details of starting a live session: an aid, the course id, a title and a
 * start time.
 */
package com.norvarel.jinzhu.m.bean;

public class StartLiveInfo {
    private String aid;
    private String course_id;
    private String title;
    /**
     * start_time is kept as raw text; any formatting or comparison is left to the caller.
     */
    private String start_time;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
