/*
 * Mutable holder for one school entry with its id, name, keywords, slug and thumbnail, each a
 * String that stays null until its setter runs; nothing is validated.
 */
package com.norvarel.jinzhu.m.bean;

public class Schoolbean {
    /**
     * The id is text, so comparing two entries needs equals, not ==.
     */
    private String id;
    private String school_name;
    private String keywords;
    private String slug;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
