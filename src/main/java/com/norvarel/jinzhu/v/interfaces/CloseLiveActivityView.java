/*
 * Takes one CloseLiveInfo bean through setData.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.CloseLiveInfo;

public interface CloseLiveActivityView {
    void setData(CloseLiveInfo closeLiveInfo);
}
