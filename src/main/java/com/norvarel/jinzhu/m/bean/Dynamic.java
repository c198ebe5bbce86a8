/*
 * Describes one content item: identifiers, titles, thumb, music and page addresses, time strings,
 * collection data, and a column name and icon. It also carries group and item ints and four
 * booleans that other code sets through the setters. Nothing in the class links these values or
 * enforces a rule between them. Every field starts at null, 0 or false until a setter runs.
 */
package com.norvarel.jinzhu.m.bean;

public class Dynamic {
    private String id;
    private String cid;
    private String title;
    private String thumb;
    private String music;
    private String url;
    private String h5url;
    private String time;
    private String shorttitle;
    private String create_time;
    /**
     * collection_count is a String, so a count must be parsed before any arithmetic.
     */
    private String collection_count;
    /**
     * is_collection is an int, not a boolean; it reads 0 when unset, and the setter stores any
     * value it is given.
     */
    private int is_collection;
    private String column_name;
    private String column_icon;
    /**
     * group and item are plain ints that default to 0, so an untouched instance reports 0 for
     * both.
     */
    private int group;
    private int item;
    /**
     * isSelector, isShowSelector, isdelecSelector and isUpload are independent flags, all false on
     * construction; setting one never changes another.
     */
    private boolean isSelector;
    private boolean isShowSelector;
    private boolean isdelecSelector;
    private boolean isUpload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_icon() {
        return column_icon;
    }

    public void setColumn_icon(String column_icon) {
        this.column_icon = column_icon;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    /**
     * The accessors are isSelector and setSelector, so bean tools that derive names from accessors
     * see a property called selector.
     */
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

    /**
     * Unlike the other flags, this accessor keeps the whole field name as isIsdelecSelector, so
     * the derived property name is isdelecSelector.
     */
    public boolean isIsdelecSelector() {
        return isdelecSelector;
    }

    public void setIsdelecSelector(boolean isdelecSelector) {
        this.isdelecSelector = isdelecSelector;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
