/*
 * Mutable holder of an aid and a name, both Strings that stay null until set.
 */
package com.norvarel.jinzhu.m.bean;

public class StartLiventerpriseEInfo {
    private String aid;
    private String name;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
