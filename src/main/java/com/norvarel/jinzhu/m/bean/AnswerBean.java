/*
 * Holds five text values and two flags, with a plain getter and setter for each and no
 * conversions. It implements Serializable, so an instance can be put whole into an Intent extra or
 * Bundle; with no serialVersionUID declared, the JVM derives one from the class shape, so adding
 * or removing a field breaks reading copies serialized before.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

public class AnswerBean implements Serializable {
    private String option_name;
    private String option_title;
    private String is_check;
    private String num;
    private String nums;
    /**
     * Both flags start false, and their accessors drop the "is" on the setter side, so the bean
     * properties are named open and selector.
     */
    private boolean isOpen;
    private boolean isSelector;

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOption_title() {
        return option_title;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
