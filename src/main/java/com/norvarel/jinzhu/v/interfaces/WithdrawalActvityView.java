/*
 * Takes a WithdrawalInfo list and a money string, and returns money and aid strings.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.WithdrawalInfo;

import java.util.List;

public interface WithdrawalActvityView {

    void setdata(List<WithdrawalInfo> datas);
    void setMoney(String money);

    String getmoney();

    String getAid();
}
