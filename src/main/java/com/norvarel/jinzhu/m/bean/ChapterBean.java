/*
 * Holds ten text values behind plain getters and setters, none parsed or checked.
 */
package com.norvarel.jinzhu.m.bean;

public class ChapterBean {
    private String aid;
    private String title;
    /**
     * status is a String here, unlike the int status in Certificationbean, so checks on it compare
     * text, as in "1".equals(getStatus()), rather than numbers.
     */
    private String status;
    private String video_id;
    private String video_url;
    private String chapter_id;
    private String is_end;
    /**
     * progress, duration and time are text even though they look numeric; dividing progress by
     * duration means parsing both, so "30" and "120" give 30 / 120 = 0.25, and a null or
     * non-numeric value would make Integer.parseInt throw.
     */
    private String progress;
    private String duration;
    private String time;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
