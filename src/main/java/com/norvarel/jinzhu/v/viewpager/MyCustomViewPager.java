package com.norvarel.jinzhu.v.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.norvarel.jinzhu.v.widget.CustomViewPager;

/**
 * Pager of the tab screens; the same pager as CustomViewPager.
 */
public class MyCustomViewPager extends CustomViewPager {
    public MyCustomViewPager(Context context) {
        super(context);
    }

    public MyCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
