/*
 * Builds the first-run pager from three GuidepageFragment instances, each given its page index (0,
 * 1, 2) through the "type" argument, and hands them to the pager through ViewPagerAdapter.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.fragment.GuidepageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide: three GuidepageFragment pages; the last one opens the main screen.
 */
public class GuidepageActivity extends BaseActivity {
    ViewPager vp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidepage);
        init();
    }

    @Override
    public void init() {
        vp = findViewById(R.id.vp);
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            GuidepageFragment fragment = new GuidepageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
    }

    /**
     * Nothing to wire up: the pager is the only view init sets up.
     */
    @Override
    public void listener() {

    }
}
