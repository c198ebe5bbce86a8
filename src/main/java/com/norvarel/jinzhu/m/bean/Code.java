/*
 * Holds one string, codeid, which stays null until setCodeid assigns it.
 */
package com.norvarel.jinzhu.m.bean;

/**
 * 验证码实体类
 */

public class Code {
    private String codeid;
    public String getCodeid() {
        return codeid;
    }
    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }
}
