/*
 * Holds one question: aid, title, question_id, question_title, type, checks and nums strings; two
 * AnswerBean lists named options and option; and the flags isBoolean and isSend. Because it
 * implements Serializable, serializing an instance with a non-empty list also needs AnswerBean to
 * be serializable.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {
    private String aid;
    private String title;
    private String question_id;
    private String question_title;
    private String type;
    private String checks;
    /**
     * options and option are separate fields with separate accessors; setting one leaves the other
     * unchanged, and each keeps the list reference it is given.
     */
    private List<AnswerBean> options;
    private String nums;
    private List<AnswerBean> option;
    private boolean isBoolean;
    /**
     * isSend defaults to false and only setSend changes it.
     */
    private boolean isSend;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChecks() {
        return checks;
    }

    public void setChecks(String checks) {
        this.checks = checks;
    }

    public List<AnswerBean> getOptions() {
        return options;
    }

    public void setOptions(List<AnswerBean> options) {
        this.options = options;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public List<AnswerBean> getOption() {
        return option;
    }

    public void setOption(List<AnswerBean> option) {
        this.option = option;
    }

    /**
     * This getter is named getIsBoolean rather than isIsBoolean, so bean tools that derive names
     * from accessors see a property called isBoolean.
     */
    public boolean getIsBoolean() {
        return isBoolean;
    }

    public void setIsBoolean(boolean isBoolean) {
        this.isBoolean = isBoolean;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }
}
