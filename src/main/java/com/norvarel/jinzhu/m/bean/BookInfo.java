/*
 * Carries sixteen text values, each with a getter returning the stored reference and a setter that
 * overwrites it unchecked. Every field, including the numeric-looking price, score and the counts,
 * is a String and starts null, so display code can show them directly but arithmetic or comparison
 * needs a null check and a parse first. No field depends on another, so the setters may run in any
 * order.
 */
package com.norvarel.jinzhu.m.bean;

public class BookInfo {
    private String aid;
    private String book_name;
    private String author;
    private String thumb;
    private String short_title;
    private String description;
    /**
     * Held as text: comparing "10" and "9" as Strings puts "10" first, so ordering by price needs
     * a numeric parse, for example Double.parseDouble("9.9") gives 9.9.
     */
    private String price;
    private String score;
    /**
     * The counts are Strings as well; adding one to read_count means parsing, incrementing and
     * calling setRead_count with the new text, so "41" becomes 41, then 42, then "42".
     */
    private String read_count;
    private String comment_count;
    private String collection;
    private String word_number;
    private String book_number;
    private String create_time;
    private String from_username;
    private String vip_button_name;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getWord_number() {
        return word_number;
    }

    public void setWord_number(String word_number) {
        this.word_number = word_number;
    }

    public String getBook_number() {
        return book_number;
    }

    public void setBook_number(String book_number) {
        this.book_number = book_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFrom_username() {
        return from_username;
    }

    public void setFrom_username(String from_username) {
        this.from_username = from_username;
    }

    public String getVip_button_name() {
        return vip_button_name;
    }

    public void setVip_button_name(String vip_button_name) {
        this.vip_button_name = vip_button_name;
    }
}
