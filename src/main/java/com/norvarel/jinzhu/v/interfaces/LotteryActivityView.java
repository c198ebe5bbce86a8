/*
 * Takes a LotteryInfo list through setData, or an error call with no arguments.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.LotteryInfo;

import java.util.List;

public interface LotteryActivityView {
    void setData(List<LotteryInfo> lotteryInfoList);
    void error();
}
