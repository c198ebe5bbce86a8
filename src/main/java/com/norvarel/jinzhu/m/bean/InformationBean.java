/*
 * Groups a list of Dynamic items under a cid, name and icon, with a size string and two selection
 * flags. The news list is stored and returned as the same reference, so changes made through
 * getNews() show up in this bean.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

public class InformationBean {
    private String cid;
    private String name;
    private String icon;
    private List<Dynamic> news;
    /**
     * size is a String that is not computed from news, so its value can differ from the list's
     * length.
     */
    private String size;
    private boolean isSelector;
    private boolean isShowSelector;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public List<Dynamic> getNews() {
        return news;
    }

    /**
     * Keeps the given list reference as it is; passing null makes getNews() return null.
     */
    public void setNews(List<Dynamic> news) {
        this.news = news;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public boolean isShowSelector() {
        return isShowSelector;
    }

    public void setShowSelector(boolean showSelector) {
        isShowSelector = showSelector;
    }
}
