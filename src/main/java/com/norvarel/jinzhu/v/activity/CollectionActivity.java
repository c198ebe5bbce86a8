/*
 * Hosts two collection lists in one pager, with CollectionFragment on the first page and
 * MusicCollectionFragment on the second, each tied to a tab label. init builds the fragment list
 * and the matching tab and title lists. It then hands the pager, tabs, titles and colours to
 * ViewPagerAndTabUtls, which links tab clicks to pages. The back view closes the screen.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.fragment.CollectionFragment;
import com.norvarel.jinzhu.v.fragment.MusicCollectionFragment;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout back;
    PercentTextView myclass;
    PercentTextView study;
    CustomViewPager vp;
    private int selectoion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectionandmusic);
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        myclass = (PercentTextView) findViewById(R.id.myclass);
        study = (PercentTextView) findViewById(R.id.studycomplete);
        vp = (CustomViewPager) findViewById(R.id.vp);
        vp.setPagingEnabled(false);
        // Two colour resource ids passed to the tab helper along with the title views it styles.
        int[] texcolors = new int[]{R.color.blue, R.color.textcolor};
        // Index order must match across tabs, titles and the fragment list: position 0 is myclass
        // with CollectionFragment, and position 1 is study with MusicCollectionFragment.
        List<View> tabs = new ArrayList<>();
        tabs.add(myclass);
        tabs.add(study);
        List<PercentTextView> titles = new ArrayList<>();
        titles.add(myclass);
        titles.add(study);
        studyFragment = new CollectionFragment();
        buyFragment = new MusicCollectionFragment();
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(studyFragment);
        list.add(buyFragment);
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
        ViewPagerAndTabUtls viewPagerAndTabUtls = new ViewPagerAndTabUtls(CollectionActivity.this, texcolors, null, vp, tabs, titles);
        viewPagerAndTabUtls.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Records the last tab position the helper reports; it is only stored here.
                selectoion = pos;
            }
        });
        // The helper is initialised after its click listener is set, so the listener is in place
        // before the helper starts handling tabs.
        viewPagerAndTabUtls.init();
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
    }
    CollectionFragment studyFragment;
    MusicCollectionFragment buyFragment;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
