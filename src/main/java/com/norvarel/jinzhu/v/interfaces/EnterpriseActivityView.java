/*
 * Takes Fragment pages for a pager and an EnterpriseDetailinfo bean; the bean arrives through a
 * method named setClassDetailData.
 */
package com.norvarel.jinzhu.v.interfaces;

import android.support.v4.app.Fragment;

import com.norvarel.jinzhu.m.bean.EnterpriseDetailinfo;

import java.util.List;

public interface EnterpriseActivityView {
    void setViewPager(List<Fragment> fragments);

    void setClassDetailData(EnterpriseDetailinfo enterpriseDetailinfo);
}
