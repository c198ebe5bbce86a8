package com.norvarel.jinzhu.v.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the tab screens; the same one-page-per-fragment adapter as ViewPagerAdapter.
 */
public class MyTabViewPagerAdapter extends ViewPagerAdapter {
    public MyTabViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
