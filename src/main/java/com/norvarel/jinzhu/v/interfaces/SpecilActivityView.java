/*
 * Takes Fragment pages, a Classbean list for the titles, and an int index for the selected type.
 */
package com.norvarel.jinzhu.v.interfaces;

import android.support.v4.app.Fragment;

import com.norvarel.jinzhu.m.bean.Classbean;

import java.util.List;

public interface SpecilActivityView {
    void setViewPagerData(List<Fragment> fragments);

    void setTitle(List<Classbean> data);

    void setSelecttype(int index);

}
