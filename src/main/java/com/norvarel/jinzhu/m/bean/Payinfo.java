/*
 * Holds a merchant order number and payable price, both as text, so the price must be parsed
 * before any arithmetic.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

/**
 * Describe:支付商户订单赋初值
 */
public class Payinfo implements Serializable {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    private String pay_price;
}
