/*
 * Takes a ChatInfo list through a single setData call.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.ChatInfo;

import java.util.List;

public interface MessageListDetailActivityView {


    void setData(List<ChatInfo> chatInfoList);
}
