/*
 * Wraps one rtmp address string in a Serializable bean with a getter and setter.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

public class PullAddressbean implements Serializable {
    private String rtmp;

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
