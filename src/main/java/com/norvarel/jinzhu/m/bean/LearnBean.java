/*
 * Bundles the learning page's book sections as five lists with getters and setters; each list is
 * held by reference and is null until its setter runs.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

/**
 * 学习页面的实体类（图书）
 */

public class LearnBean {
    private List<Advertising> sider;
    /**
     * goodBooks and guesslike share the GoodBook element type, just as education and workBooks
     * share WorkBook, so a list fits either setter of its pair without conversion.
     */
    private List<GoodBook> goodBooks; // 精品图书
    private List<GoodBook> guesslike; // 猜你喜欢
    private  List<WorkBook> education; //  专业教育图书
    private  List<WorkBook> workBooks; //  偏好工作图书


    public List<Advertising> getSider() {
        return sider;
    }

    public void setSider(List<Advertising> sider) {
        this.sider = sider;
    }

    public List<GoodBook> getGoodBooks() {
        return goodBooks;
    }

    public void setGoodBooks(List<GoodBook> goodBooks) {
        this.goodBooks = goodBooks;
    }

    public List<GoodBook> getGuesslike() {
        return guesslike;
    }

    public void setGuesslike(List<GoodBook> guesslike) {
        this.guesslike = guesslike;
    }

    public List<WorkBook> getEducation() {
        return education;
    }

    public void setEducation(List<WorkBook> education) {
        this.education = education;
    }

    public List<WorkBook> getWorkBooks() {
        return workBooks;
    }

    public void setWorkBooks(List<WorkBook> workBooks) {
        this.workBooks = workBooks;
    }
}
