/*
 * Mutable holder for one book entry: aid, name, thumbnail, short title, description, read count
 * and score as Strings, plus an isEmpty flag.
 */
package com.norvarel.jinzhu.m.bean;

public class WorkBook {
    private String aid;
    private String book_name;
    private String thumb;
    private String short_title;
    private String description;
    /**
     * read_count and score are numbers kept as text, so parse them before sorting or comparing,
     * since string order puts "10" before "9".
     */
    private String read_count;
    private String score;
    /**
     * isEmpty is not derived from the other fields. It is false until setEmpty(true) is called,
     * and its accessors expose a property named empty.
     */
    private boolean isEmpty;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
