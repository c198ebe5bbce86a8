/*
 * Runs the two-tab course management screen, where tab 0 and tab 1 each show a CourseFragment
 * created with a "type" argument of "0" or "1". init wires the tab helper and builds both
 * fragments, and a tab click stores the index in selectedPage and changes the add button label.
 * selectedPage then decides which fragment refresh() reloads and which type is sent to
 * AddCourseActivity. Coming back from that activity under request code 1000 refreshes the current
 * tab, so init must have run before refresh or onActivityResult.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.AddCourseActivity;
import com.norvarel.jinzhu.v.fragment.CourseFragment;
import com.norvarel.jinzhu.v.interfaces.CourseManagementActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;

import java.util.ArrayList;
import java.util.List;

public class CourseManagementActivityLogic {
    CourseManagementActivityView Iview;
    Activity activity;

    public CourseManagementActivityLogic(CourseManagementActivityView Iview, Activity activity) {
        this.Iview = Iview;
        this.activity = activity;
    }


    /**
     * Hands the colors, pages, pager, tabs and titles to ViewPagerAndTabUtls and listens for its
     * tab clicks. It then creates both fragments and passes them to the view. selectedPage is not
     * set here, so it keeps its default of 0 until a tab is clicked.
     */
    public void init(int[] textcolor, List<View> list, ViewPager viewPager, List<View> tabs, List<TextView> titles, Context context
    ) {
        LogUtil.e("ssstabeee","list  "+list.size());
        ViewPagerAndTabUtls viewPagerAndTabUtls = new ViewPagerAndTabUtls(textcolor, list, viewPager, tabs, titles, context
        );
        viewPagerAndTabUtls.initView();
        viewPagerAndTabUtls.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Positions other than 0 and 1 leave both selectedPage and the label unchanged.
                switch (pos) {
                    case 0:
                        selectedPage=0;
                        // Tab 0 sets the label to "add live course" and tab 1 sets it to "add
                        // video course".
                        Iview.setAddCourse("添加直播课程");
                        break;
                    case 1:
                        selectedPage=1;
                        Iview.setAddCourse("添加视频课程");
                        break;
                }
            }
        });

        List<Fragment> list1 = new ArrayList<>();
        courseFragment = new CourseFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type","0");
        courseFragment.setArguments(bundle);
        courseFragment1 = new CourseFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("type","1");
        courseFragment1.setArguments(bundle1);
        list1.add(courseFragment);
        list1.add(courseFragment1);
        Iview.setViewPageData(list1);

    }

    private CourseFragment courseFragment;
    private CourseFragment courseFragment1;


    /**
     * Any selectedPage other than 0 reloads the second fragment. Both fields are only assigned in
     * init.
     */
    public void refresh() {
        if (selectedPage == 0) {
            courseFragment.refresh();
        } else {
            courseFragment1.refresh();
        }

    }

    public int getPos() {
        return selectedPage;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.addcourse:
                Intent intent = new Intent(activity, AddCourseActivity.class);
                // The tab index is sent as an int extra named "type". For example, with the second
                // tab selected the value is 1.
                intent.putExtra("type", selectedPage);
                activity.startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Defaults to 0, so before any tab click the first tab counts as selected for refresh and for
     * adding a course.
     */
    private int selectedPage;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked, so any return from the add screen refreshes the selected tab,
        // including a cancel.
        if (requestCode == 1000) {
            refresh();
        }

    }
}
