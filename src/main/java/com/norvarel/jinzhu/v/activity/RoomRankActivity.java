/*
 * Shows a gift contribution ranking for one anchor as four swipeable pages, one per period: day,
 * week, month and all time. init builds one RoomRankFragment per period. Each fragment learns its
 * period through a "type" argument and the anchor through "id", and the fragments go to a
 * ViewPagerAdapter on the custom pager. The tab labels and indicator views go to
 * ViewPagerAndTabUtls together with that pager. The anchor id must be read from the intent before
 * init, because every fragment's arguments take it at creation.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.fragment.RoomRankFragment;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.viewpager.MyCustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class RoomRankActivity extends BaseActivity {
    TextView allrank;
    View allview;
    String anchorid;
    LinearLayout back;
    TextView dayrank;
    View dayview;
    List<Fragment> fragmentList;
    TextView monthrank;
    View monthview;
    MyCustomViewPager mvp;
    RoomRankFragment roomRankFragment;
    List<View> tabs;
    PercentTextView title;
    List<TextView> titles;
    List<View> views;
    TextView weekrank;
    View weekview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roomrank);
        // Must be set before init runs, because the fragment arguments built there read this
        // field.
        anchorid = getIntent().getStringExtra("id");
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        dayview = findViewById(R.id.dayview);
        weekview = findViewById(R.id.weekview);
        monthview = findViewById(R.id.monthview);
        allview = findViewById(R.id.allview);
        dayrank = findViewById(R.id.dayrank);
        weekrank = findViewById(R.id.weekrank);
        monthrank = findViewById(R.id.monthrank);
        allrank = findViewById(R.id.allrank);
        mvp = findViewById(R.id.mvp);
        // views, titles, tabs and fragmentList are all filled in the same day, week, month, all
        // order, so index i in each list refers to the same period; reordering one list without
        // the others would pair tabs with the wrong pages.
        views = new ArrayList<>();
        titles = new ArrayList<>();
        tabs = new ArrayList<>();
        fragmentList = new ArrayList<>();
        views.add(dayview);
        views.add(weekview);
        views.add(monthview);
        views.add(allview);
        titles.add(dayrank);
        titles.add(weekrank);
        titles.add(monthrank);
        titles.add(allrank);
        // tabs holds the very same four TextView objects as titles; the two lists are still passed
        // separately to ViewPagerAndTabUtls below.
        tabs.add(dayrank);
        tabs.add(weekrank);
        tabs.add(monthrank);
        tabs.add(allrank);
        // Each fragment gets its own Bundle holding its period key and the anchor id; the four
        // blocks differ only in the type string.
        RoomRankFragment roomRankFragment = new RoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "anchor_day");
        bundle.putString("id", anchorid);
        roomRankFragment.setArguments(bundle);
        RoomRankFragment roomRankFragment1 = new RoomRankFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "anchor_week");
        bundle1.putString("id", anchorid);
        roomRankFragment1.setArguments(bundle1);
        RoomRankFragment roomRankFragment2 = new RoomRankFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "anchor_month");
        bundle2.putString("id", anchorid);
        roomRankFragment2.setArguments(bundle2);
        RoomRankFragment roomRankFragment3 = new RoomRankFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "anchor_all");
        bundle3.putString("id", anchorid);
        roomRankFragment3.setArguments(bundle3);
        fragmentList.add(roomRankFragment);
        fragmentList.add(roomRankFragment1);
        fragmentList.add(roomRankFragment2);
        fragmentList.add(roomRankFragment3);

        // Two color resource ids go to the tab helper along with the view lists; initView runs
        // before the adapter is set on the pager.
        int[] textcolors = new int[]{R.color.textcolor, R.color.colot_153};
        ViewPagerAndTabUtls utls = new ViewPagerAndTabUtls(textcolors, views, mvp, tabs, titles, this);
        utls.initView();
        ViewPagerAdapter viewptadapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mvp.setAdapter(viewptadapter);
        title.setText("礼物贡献榜");
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
