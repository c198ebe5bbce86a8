/*
 * For a paged screen: it takes the Fragment pages, a ClassDetailInfo bean, two index updates and a
 * collection flag, and returns a chapter id string.
 */
package com.norvarel.jinzhu.v.interfaces;

import android.support.v4.app.Fragment;

import com.norvarel.jinzhu.m.bean.ClassDetailInfo;

import java.util.List;

public interface ClassDetailActivityView {
    void setViewPager(List<Fragment> fragments);

    void setSectioninfo(int index);

    void setSelectorsetion(int index);

    void setClassDetailData(ClassDetailInfo classDetailInfo);

    String getchapterid();

    void setCollection(boolean issc);

}
