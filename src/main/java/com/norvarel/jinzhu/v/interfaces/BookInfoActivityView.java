/*
 * For a paged screen: it takes the Fragment pages as one list, a BookInfo bean, and three separate
 * int index updates.
 */
package com.norvarel.jinzhu.v.interfaces;

import android.support.v4.app.Fragment;

import com.norvarel.jinzhu.m.bean.BookInfo;

import java.util.List;

public interface BookInfoActivityView {
    void setViewPager(List<Fragment> fragments);

    void setRefresh(int index);

    void setSectioninfo(int index);

    void setSelectorsetion(int index);

    void setBookInfoData(BookInfo bookInfo);

}
