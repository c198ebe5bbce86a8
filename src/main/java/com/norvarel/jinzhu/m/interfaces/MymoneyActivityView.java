/*
 * View contract for a money screen: show pay items, place an order, return the chosen item.
 */
package com.norvarel.jinzhu.m.interfaces;

import com.norvarel.jinzhu.m.bean.PayitemBean;

import java.util.List;

public interface MymoneyActivityView {
    void setData(List<PayitemBean> data);
    void setPayorder();
    PayitemBean selectorItem();
}
