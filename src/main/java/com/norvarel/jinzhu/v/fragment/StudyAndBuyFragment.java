/*
 * Hosts two pages, a purchase list and a study plan, in a pager driven by two text tabs, and
 * remembers which tab was last clicked. init builds the views, the pages and a ViewPagerAndTabUtls
 * that links the tabs to the pager and reports tab clicks back through OnItemClickListener. The
 * remembered index lets reshfresh send a refresh request to only the visible page.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class StudyAndBuyFragment extends BaseFragment {
    PercentTextView myclass, study;
    //当前选中条目
    private int selectoion;
    CustomViewPager vp;
    StudyFragment studyFragment;
    BuyFragment buyFragment;

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_studyandbuy;
    }

    @Override
    public void init(View view) {
        myclass = view.findViewById(R.id.myclass);
        study = view.findViewById(R.id.studycomplete);
        vp = view.findViewById(R.id.vp);
        vp.setPagingEnabled(false);
        // Two colour resources handed to ViewPagerAndTabUtls together with the tabs; their order
        // is how the utility receives them.
        int[] texcolors = {R.color.blue, R.color.textcolor};
        List<View> tabs = new ArrayList<>();
        tabs.add(myclass);
        tabs.add(study);
        List<PercentTextView> titles = new ArrayList<>();
        titles.add(myclass);
        titles.add(study);
        studyFragment = new StudyFragment();
        buyFragment = new BuyFragment();


        // Page order must match the tab order and the reshfresh switch: index 0 is buyFragment
        // under the myclass tab, index 1 is studyFragment under the study tab.
        List<Fragment> list = new ArrayList<>();
        list.add(buyFragment);
        list.add(studyFragment);
        vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), list));
        ViewPagerAndTabUtls viewPagerAndTabUtls = new ViewPagerAndTabUtls(getContext(), texcolors, null, vp, tabs, titles);
        viewPagerAndTabUtls.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Only tab clicks update the index, so it stays in step with the page only while
                // pages change through the tabs.
                selectoion = pos;
            }
        });
        viewPagerAndTabUtls.init();
    }

    @Override
    public void logic() {

    }

    //刷新
    public void reshfresh() {
        // A position of 0 refreshes the purchase page and 1 the study page; any other value does
        // nothing.
        switch (selectoion) {
            case 0:
                buyFragment.reshfresh();
                break;
            case 1:
                studyFragment.refresh();
                break;
        }

    }
}
