/*
 * Holds one money record: change_type, remark, create_time, change_money, change_votes and
 * describe strings, an int imageId and an isEmpty flag.
 */
package com.norvarel.jinzhu.m.bean;

public class MoneyInfo {
    private String change_type;
    private String remark;
    private String create_time;
    /**
     * change_money and change_votes are Strings, so amounts are kept as text with no parsing, sign
     * handling or rounding here.
     */
    private String change_money;
    private String change_votes;
    private String describe;
    /**
     * imageId is an int that defaults to 0 and is not derived from change_type; it holds whatever
     * setImageId last stored.
     */
    private int imageId;
    /**
     * isEmpty starts false and only setEmpty changes it.
     */
    private boolean isEmpty;

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChange_money() {
        return change_money;
    }

    public void setChange_money(String change_money) {
        this.change_money = change_money;
    }

    public String getChange_votes() {
        return change_votes;
    }

    public void setChange_votes(String change_votes) {
        this.change_votes = change_votes;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
