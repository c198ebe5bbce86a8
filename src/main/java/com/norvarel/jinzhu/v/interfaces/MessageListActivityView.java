/*
 * Takes a ChatInfo list through a single setdata call.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.ChatInfo;

import java.util.List;

public interface MessageListActivityView {
    void setdata(List<ChatInfo> data);
}
