/*
 * Describes a room entry: room_id, name and picture, the company name and picture, a token,
 * live_status, a playback_conunt count and an isEmpty flag, all with plain accessors.
 */
package com.norvarel.jinzhu.m.bean;

public class MeetingRoom {
    private String room_id;
    private String name;
    private String picture;
    private String company_name;
    private String company_picture;
    /**
     * token is stored and returned unchanged; the class neither checks nor clears it.
     */
    private String token;
    private String live_status;
    /**
     * playback_conunt is a String, so the count must be parsed before arithmetic; its accessors
     * keep the same spelling, getPlayback_conunt and setPlayback_conunt.
     */
    private String playback_conunt;
    /**
     * isEmpty defaults to false and only setEmpty changes it.
     */
    private boolean isEmpty;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_picture() {
        return company_picture;
    }

    public void setCompany_picture(String company_picture) {
        this.company_picture = company_picture;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getPlayback_conunt() {
        return playback_conunt;
    }

    public void setPlayback_conunt(String playback_conunt) {
        this.playback_conunt = playback_conunt;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
