/*
 * Carries a book entry, made of aid, book_name, author and thumb strings, plus an isEmpty flag
 * with plain accessors.
 */
package com.norvarel.jinzhu.m.bean;

public class GoodBook {
    private String aid;
    private String book_name;
    private String author;
    private String thumb;
    /**
     * isEmpty defaults to false and only setEmpty writes it; it does not check the other fields.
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
