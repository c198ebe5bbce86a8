/*
 * Holds four text values and one flag, each with a plain getter and setter.
 */
package com.norvarel.jinzhu.m.bean;

public class BookCollection {
    private String book_id;
    private String book_name;
    private String thumb;
    private String is_end;
    /**
     * Starts false, so unlike the text fields it never reads as null; its accessors isEmpty and
     * setEmpty give the bean property the name empty. is_end is text too, so any test on it
     * compares Strings rather than numbers.
     */
    private boolean isEmpty;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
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

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
