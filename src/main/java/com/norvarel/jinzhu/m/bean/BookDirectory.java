/*
 * Holds one chapter entry of a book's directory as plain string fields with paired getters and
 * setters; nothing is computed or validated, and every field stays null until its setter runs.
 */
package com.norvarel.jinzhu.m.bean;

/**
 * 图书章节目录的实体类
 */
public class BookDirectory {
    private String aid;  //章节id

    /**
     * The sort position is text, so ordering by this string is lexical: "10" sorts before "9"
     * unless callers parse it to a number first.
     */
    private String sort;   //章节序号

    private String title;  //章节标题

    private String desc;  //章节描述

    /**
     * Also a string, so parse it before summing chapter lengths.
     */
    private String word_number;  //章节字数

    private String create_time; //创建时间

    private String vip_level;
    /**
     * Stored as text with no range check; callers convert it to an int themselves.
     */
    private String curr_page;   //当前阅读到多少页
    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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

    public String getWord_number() {
        return word_number;
    }

    public void setWord_number(String word_number) {
        this.word_number = word_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(String curr_page) {
        this.curr_page = curr_page;
    }
}
