/*
 * Lists the user's own courses on two tabs, live and video, as a thin view layer over
 * CourseManagementActivityLogic. init collects the tab views and titles and hands them to the
 * logic object, which calls back through the CourseManagementActivityView methods to install the
 * pager fragments and set the add-course text. Clicks and activity results are forwarded to the
 * logic object without local handling.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.CourseManagementActivityLogic;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.interfaces.CourseManagementActivityView;
import com.norvarel.jinzhu.v.viewpager.MyCustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class CourseManagementActivity extends BaseActivity implements CourseManagementActivityView, View.OnClickListener {
    TextView addcourse;
    TextView live;
    TextView video;
    View liveview;
    View videoview;
    LinearLayout back;
    PercentTextView title;
    MyCustomViewPager rcv;
    CourseManagementActivityLogic logic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursemanagement);
        init();
    }

    @Override
    public void init() {
        addcourse = (TextView) findViewById(R.id.addcourse);
        live = (TextView) findViewById(R.id.live);
        video = (TextView) findViewById(R.id.video);
        liveview = (View) findViewById(R.id.liveview);
        videoview = (View) findViewById(R.id.videoview);
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        rcv = (MyCustomViewPager) findViewById(R.id.rcv);
        title.setText("我的课程");

        // The logic object gets this activity both as its context and as its view, and must exist
        // before logic.init runs because that call may call back into setViewPageData.
        logic = new CourseManagementActivityLogic(this, this);
        // The views, tabs and titles lists are index-aligned: index 0 is the live tab and index 1
        // the video tab.
        int[] textcolor = {R.color.textcolor, R.color.color_51};
        List<View> views = new ArrayList<>();
        views.add(liveview);
        views.add(videoview);
        List<View> tabs = new ArrayList<>();
        tabs.add(live);
        tabs.add(video);
        List<TextView> titles = new ArrayList<>();
        titles.add(live);
        titles.add(video);
        logic.init(textcolor, views, rcv, tabs, titles,this);

        listener();
    }

    @Override
    public void listener() {
        addcourse.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void setViewPageData(List<Fragment> list) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        rcv.setAdapter(viewPagerAdapter);
    }

    @Override
    public void setAddCourse(String text) {
        addcourse.setText(text);
    }

    @Override
    public void onClick(View view) {
        logic.onClick(view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the results still reach the framework and fragments before the logic
        // object sees them.
        super.onActivityResult(requestCode, resultCode, data);
        logic.onActivityResult(requestCode, resultCode, data);
    }
}
