/*
 * Mutable holder for one course in a study list: its id, title, thumbnail, teacher name, a chapter
 * count and a list of ChapterBean entries.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

public class StudyBean {
    private String course_id;
    private String title;
    private String thumb;
    private String teacher_name;
    /**
     * chapter_count is text and is set separately from list, so nothing keeps it equal to
     * list.size().
     */
    private String chapter_count;
    /**
     * Null until setList runs; getList returns that same list object.
     */
    private List<ChapterBean> list;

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

    public List<ChapterBean> getList() {
        return list;
    }

    public void setList(List<ChapterBean> list) {
        this.list = list;
    }
}
