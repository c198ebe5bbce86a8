/*
 * Describes one course entry made of course_id, course_title, thumb, teacher_name, chapter_count
 * and video_type strings, plus an isEmpty flag.
 */
package com.norvarel.jinzhu.m.bean;

public class MyBuyClassInfo {
    private String course_id;
    private String course_title;
    private String thumb;
    private String teacher_name;
    /**
     * chapter_count is text, not an int, so it must be parsed before it is used as a number, and
     * it is null when unset.
     */
    private String chapter_count;
    /**
     * video_type is stored as given; this class does not interpret or restrict its values.
     */
    private String video_type;
    /**
     * isEmpty defaults to false and is independent of the other fields.
     */
    private boolean isEmpty;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
