/*
 * Holds one coupon's details as text, plus two local flags. Per the sample above, the coupon type
 * is a string, "1" for a fixed reduction and "2" for a discount. The amounts are decimal strings
 * such as "50.00", so callers must parse them before doing arithmetic. The selection and
 * blank-coupon flags are not in that sample and both default to false.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * Describe:优惠券的信息
 */
public class LotteryInfo implements Serializable {
    /**
     * "aid": 2,//[int] 优惠券编号
     * "name": "满500减50test",//优惠券名称
     * "type": "1",//优惠券类型1、满减 2、打折
     * "coupon_money": "50.00",// 优惠券金额
     * "actually_money": "0.00",// 实际购买金额
     * "indate": 9,//过期时间，正整数表示月份
     * "texture": "铂金券",//券种类描述
     * "min_money": "500.00",//使用使用满减额
     * "shorttitle": "满减优惠",//优惠券简称 如 满减、打折
     * "content": "满500减50test"//券的名称及内容
     */

    private String aid;
    private String name;
    /**
     * Compare with the strings "1" or "2", not with numbers, because the value is kept as received
     * text.
     */
    private String type;
    /**
     * Decimal text such as "50.00"; parse it before arithmetic, since string order differs from
     * numeric order ("9.00" sorts after "50.00").
     */
    private String coupon_money;
    private String actually_money;
    /**
     * Kept as text even though the sample gives a whole number of months, such as 9; parse before
     * comparing.
     */
    private String indate;
    private String texture;
    /**
     * The spending threshold, such as "500.00", that the sample pairs with a 50.00 reduction; held
     * as text like the other amounts.
     */
    private String min_money;
    private String shorttitle;
    private String content;
    /**
     * Local selection state with no counterpart in the server sample; false until setSeletor is
     * called.
     */
    private boolean isSeletor;

    /**
     * Returns the blank-coupon flag declared further down, which is false unless setEmpty(true)
     * was called.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    //空白优惠券
    private boolean isEmpty;

    public boolean isSeletor() {
        return isSeletor;
    }

    public void setSeletor(boolean seletor) {
        isSeletor = seletor;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getActually_money() {
        return actually_money;
    }

    public void setActually_money(String actually_money) {
        this.actually_money = actually_money;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
