/*
 * Holds four text values with matching getters and setters. count stays a String, so code that
 * sorts or adds counts must parse it first, and Integer.parseInt throws on a null or non-digit
 * value.
 */
package com.norvarel.jinzhu.m.bean;

public class BookClass {
    private String aid;
    private String name;
    private String icon;
    private String count;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
