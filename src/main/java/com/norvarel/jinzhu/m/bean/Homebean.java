/*
 * Groups the home screen's sections into one object: a live-course count string, one Trailer and
 * six typed lists, each exposed through a getter and setter. The lists are stored by reference and
 * stay null until set, so callers must check for null before iterating rather than expecting empty
 * lists.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

/**
 * 首页实体类
 */

public class Homebean {

    /**
     * The count is a string; parse it before doing arithmetic or comparing it with zero.
     */
    private String liveCourseCount;  //直播频道的直播数量
    /**
     * This is a single Trailer object, not a list, and it is null when never set.
     */
    private Trailer new_students;  //学员优惠券的推送
    private List<ClassAndTeacherInfo> fineCourse;//  每日精品课程
    private List<HomeClassInfo> special;//  专辑封面和专辑id
    /**
     * Its elements are the same LiveInfo type used for live list items in this package.
     */
    private List<LiveInfo> lastLiveCourse;//轮播直播封面
    private List<Advertising> sider;//首页轮播数据
    private List<InformationBean> news ;//资讯内容
    private List<WorkBook> booklist ;//免费图书


    public Trailer getNew_students() {
        return new_students;
    }

    public void setNew_students(Trailer new_students) {
        this.new_students = new_students;
    }

    public List<LiveInfo> getLastLiveCourse() {
        return lastLiveCourse;
    }

    public void setLastLiveCourse(List<LiveInfo> lastLiveCourse) {
        this.lastLiveCourse = lastLiveCourse;
    }

    public List<HomeClassInfo> getSpecial() {
        return special;
    }

    public void setSpecial(List<HomeClassInfo> special) {
        this.special = special;
    }

    public String getLiveCourseCount() {
        return liveCourseCount;
    }

    public void setLiveCourseCount(String liveCourseCount) {
        this.liveCourseCount = liveCourseCount;
    }

    public List<Advertising> getSider() {
        return sider;
    }

    public void setSider(List<Advertising> sider) {
        this.sider = sider;
    }

    public List<InformationBean> getNews() {
        return news;
    }

    public void setNews(List<InformationBean> news) {
        this.news = news;
    }

    public List<ClassAndTeacherInfo> getFineCourse() {
        return fineCourse;
    }

    public void setFineCourse(List<ClassAndTeacherInfo> fineCourse) {
        this.fineCourse = fineCourse;
    }

    public List<WorkBook> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<WorkBook> booklist) {
        this.booklist = booklist;
    }
}
