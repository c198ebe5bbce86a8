/*
 * Works both ways: the implementer takes a LotteryInfo list and a UserInfo bean, and returns cid,
 * money and lottery id strings plus the ispay flag.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.LotteryInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;

import java.util.List;

public interface BuyClassActivityView {
    void setdata(List<LotteryInfo> datas);

    String getcid();
    boolean ispay();
    String getMoney();
    String getlotteryid();

    /**
     * Differs from setdata above only in letter case, so both methods must be implemented.
     */
    void setData(UserInfo datasData);
}
