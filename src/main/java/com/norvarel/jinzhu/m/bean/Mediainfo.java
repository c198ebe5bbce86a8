/*
 * Holds a media duration and play address as text, plus a selection flag that starts false and
 * changes only through setSelctor.
 */
package com.norvarel.jinzhu.m.bean;

public class Mediainfo {
    private String duration;
    private String playurl;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isSelctor() {
        return isSelctor;
    }

    public void setSelctor(boolean selctor) {
        isSelctor = selctor;
    }

    private boolean isSelctor;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }
}
