/*
 * Holds one slide set: its image addresses, title, cover and whether it has been bought. isbuy
 * defaults to false, so a set counts as unbought unless the flag is set.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

public class PPTBean {

    private List<String> imags; //ppt图片
    private String name; //ppt标题
    private boolean isbuy; //是否已购买  true为已经购买，false为未购买
    private String logo; //封面



    public List<String> getImags() {
        return imags;
    }

    public void setImags(List<String> imags) {
        this.imags = imags;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * True only after setIsbuy(true); the getter name doubles the "is" prefix because the field
     * itself is named isbuy.
     */
    public boolean isIsbuy() {
        return isbuy;
    }

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
