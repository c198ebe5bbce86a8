/*
 * Takes a list of Sectioninfo entries in one setData call.
 */
package com.norvarel.jinzhu.v.interfaces;

import com.norvarel.jinzhu.m.bean.Sectioninfo;

import java.util.List;

public interface CacheMoreVideoActView {
    void setData(List<Sectioninfo> datasData);
}
