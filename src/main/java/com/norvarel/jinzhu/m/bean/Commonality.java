/*
 * Pairs a code string with an info string; both start null and are stored with no validation.
 */
package com.norvarel.jinzhu.m.bean;

public class Commonality {
    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
