/*
 * Holds an aid, name and money string together with an isSelector flag.
 */
package com.norvarel.jinzhu.m.bean;

public class PayitemBean {
    private String aid;
    private String name;
    private String money;
    /**
     * isSelector starts false, and setSelector changes only this instance, so nothing here clears
     * the flag on other items.
     */
    private boolean isSelector;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
