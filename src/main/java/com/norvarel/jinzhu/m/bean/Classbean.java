/*
 * Holds six text values and two flags behind plain accessors, with no checks on any of them.
 */
package com.norvarel.jinzhu.m.bean;

public class Classbean {
    private String aid;
    private String name;
    private String icon;
    /**
     * money is text; a total over several items needs each parsed, so "5" and "12" give 17, while
     * joining the Strings instead would give "512".
     */
    private String money;
    private String zip_addr;
    private String zip_name;
    /**
     * Both flags start false and change only through setSelector and setState; nothing here ties
     * one flag to the other or to zip_addr.
     */
    private boolean isSelector;
    private boolean isState;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZip_addr() {
        return zip_addr;
    }

    public void setZip_addr(String zip_addr) {
        this.zip_addr = zip_addr;
    }

    public String getZip_name() {
        return zip_name;
    }

    public void setZip_name(String zip_name) {
        this.zip_name = zip_name;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public boolean isState() {
        return isState;
    }

    public void setState(boolean state) {
        isState = state;
    }
}
