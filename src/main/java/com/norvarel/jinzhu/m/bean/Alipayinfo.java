/*
 * Holds a single text value, null until set and stored unchecked.
 */
package com.norvarel.jinzhu.m.bean;

public class Alipayinfo {
    private String orderinfo;

    public String getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }
}
