package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Ties a row of tabs to a ViewPager. tabs, titles and views (the underline of each tab, may be
 * null) are index-aligned with the pages. Tapping tab i shows page i; swiping to a page selects
 * its tab. The selected title gets textColors[0] and shows its underline, the others get
 * textColors[1] (colour resource ids). Each change of selection is reported to the listener.
 */
public class ViewPagerAndTabUtls implements View.OnClickListener {
    private Context context;
    private int[] textColors;
    private List<View> views;
    private ViewPager viewPager;
    private List<View> tabs;
    private List<? extends TextView> titles;
    private OnItemClickListener onItemClickListener;
    /**
     * Selected index; -1 until init selects the pager's current page.
     */
    private int current = -1;

    public ViewPagerAndTabUtls(int[] textColors, List<View> views, ViewPager viewPager, List<View> tabs, List<? extends TextView> titles, Context context) {
        this(context, textColors, views, viewPager, tabs, titles);
    }

    public ViewPagerAndTabUtls(Context context, int[] textColors, List<View> views, ViewPager viewPager, List<View> tabs, List<? extends TextView> titles) {
        this.context = context;
        this.textColors = textColors;
        this.views = views;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.titles = titles;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Hooks up the tabs and the pager and selects the pager's current page (reported to a
     * listener that is already set).
     */
    public void init() {
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void initView() {
        init();
    }

    @Override
    public void onClick(View v) {
        int index = tabs.indexOf(v);
        if (index < 0) {
            return;
        }
        viewPager.setCurrentItem(index);
        select(index);
    }

    private void select(int position) {
        if (position == current) {
            return;
        }
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(context.getResources().getColor(i == position ? textColors[0] : textColors[1]));
        }
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                views.get(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }
}
