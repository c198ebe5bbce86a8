/*
 * Holds two int codes and six text values behind plain accessors, with no validation of any of
 * them.
 */
package com.norvarel.jinzhu.m.bean;

public class Certificationbean {
    /**
     * status and auth_type are primitive ints, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0, while the String fields read null when unset. This differs from
     * ChapterBean and ClassAndTeacherInfo, where a field named status is a String.
     */
    private int status;
    private int auth_type;
    private String reason;
    private String name;
    private String card_id;
    private String card_up;
    private String card_down;
    private String license;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_up() {
        return card_up;
    }

    public void setCard_up(String card_up) {
        this.card_up = card_up;
    }

    public String getCard_down() {
        return card_down;
    }

    public void setCard_down(String card_down) {
        this.card_down = card_down;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
