/*
 * Mutable holder that links a picture to a course id and a video type, all Strings stored without
 * checks.
 */
package com.norvarel.jinzhu.m.bean;

public class Trailer {
    private String pictrue;
    private String course_id;
    /**
     * video_type is free text, and no set of allowed values is enforced here.
     */
    private String video_type;

    public String getPictrue() {
        return pictrue;
    }

    public void setPictrue(String pictrue) {
        this.pictrue = pictrue;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
}
