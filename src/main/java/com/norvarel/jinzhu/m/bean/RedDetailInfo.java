/*
 * Mutable holder that pairs two number strings with a list of RedInfo entries; it only stores what
 * it is given and checks nothing.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

public class RedDetailInfo {
    private String number;
    private String current_number;
    /**
     * Null until setLoglist runs; getLoglist returns that same list object, so changes made
     * through it show up here too.
     */
    private List<RedInfo> loglist;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCurrent_number() {
        return current_number;
    }

    public void setCurrent_number(String current_number) {
        this.current_number = current_number;
    }

    public List<RedInfo> getLoglist() {
        return loglist;
    }

    public void setLoglist(List<RedInfo> loglist) {
        this.loglist = loglist;
    }
}
