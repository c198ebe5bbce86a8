/*
 * Groups the school home screen data: the school record, a list of sider entries, and two lists of
 * course and teacher entries. Each reference is null until its setter runs, so callers should
 * check before iterating.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

public class SchoolHomebean {

    private Schoolbean school;
    private List<Advertising> sider;
    /**
     * fineCourse and teacher share the element type ClassAndTeacherInfo, so the list a value comes
     * from is what tells them apart.
     */
    private List<ClassAndTeacherInfo> fineCourse;
    private List<ClassAndTeacherInfo> teacher;

    public List<Advertising> getSider() {
        return sider;
    }

    public void setSider(List<Advertising> sider) {
        this.sider = sider;
    }

    public List<ClassAndTeacherInfo> getFineCourse() {
        return fineCourse;
    }

    public void setFineCourse(List<ClassAndTeacherInfo> fineCourse) {
        this.fineCourse = fineCourse;
    }

    public List<ClassAndTeacherInfo> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<ClassAndTeacherInfo> teacher) {
        this.teacher = teacher;
    }

    public Schoolbean getSchool() {
        return school;
    }

    public void setSchool(Schoolbean school) {
        this.school = school;
    }
}
