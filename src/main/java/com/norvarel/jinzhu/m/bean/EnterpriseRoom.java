/*
 * Pairs an aid string with a company_id string; both are null until set and are stored exactly as
 * given.
 */
package com.norvarel.jinzhu.m.bean;

public class EnterpriseRoom {
    private String aid;
    private String company_id;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
