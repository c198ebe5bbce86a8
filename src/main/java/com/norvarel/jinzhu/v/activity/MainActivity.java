/*
 * Sets up a four-page pager driven by ViewPagerAndTab, whose tab picks call refresh. The study
 * page at index 2 is swapped in late: the adapter hands out a blank Fragment until studyOpened is
 * set, then notifyDataSetChanged replaces it with studyAndBuyFragment. refresh runs on each tab
 * pick and on every resume and decides whether to reload the study or my page. onResume also shows
 * the go-live button by user type, and the go-live dialog's choice reaches StartLiveActivity as a
 * string type.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SharedPreUtil;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.dialog.LivePusherSelectorDialog;
import com.norvarel.jinzhu.v.fragment.HomeFragment;
import com.norvarel.jinzhu.v.fragment.LearnFragment;
import com.norvarel.jinzhu.v.fragment.MyFragment;
import com.norvarel.jinzhu.v.fragment.StudyAndBuyFragment;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTab;
import com.norvarel.jinzhu.v.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the bottom bar of ViewPagerAndTab over home, books, study and my. Teachers and
 * enterprises (user_type 1 and 2) also get the go-live entry.
 */
public class MainActivity extends BaseActivity {
    CustomViewPager viewpager;
    View startlive;
    /**
     * Kept as fields so refresh can call them directly; they are the same instances given to the
     * adapter.
     */
    StudyAndBuyFragment studyAndBuyFragment;
    MyFragment myFragment;
    ViewPagerAdapter adapter;
    /** The login-gated study page stays a blank page until a logged-in user first opens it. */
    boolean studyOpened;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        // A push opened on a cold start arrives here as the type and id extras.
        ((AppAplication) getApplication()).logic(getIntent().getStringExtra("type"), getIntent().getStringExtra("id"));
    }

    @Override
    public void init() {
        viewpager = findViewById(R.id.viewpager);
        startlive = findViewById(R.id.startlive);
        studyAndBuyFragment = new StudyAndBuyFragment();
        myFragment = new MyFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeFragment());
        list.add(new LearnFragment());
        list.add(studyAndBuyFragment);
        list.add(myFragment);
        viewpager.setPagingEnabled(false);
        // With four pages, a limit of 3 keeps every created page alive, so pages keep their state
        // across tab switches.
        viewpager.setOffscreenPageLimit(3);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list) {
            @Override
            public Fragment getItem(int position) {
                // Until studyOpened is set, page 2 is an empty Fragment that is not in list, which
                // getItemPosition relies on to drop it later.
                return position == 2 && !studyOpened ? new Fragment() : super.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                // The real study page gets id 4 (list.size()) instead of 2, so it is not taken for
                // the blank page created under id 2.
                return position == 2 && studyOpened ? list.size() : position;
            }

            @Override
            public int getItemPosition(Object object) {
                // After notifyDataSetChanged the ViewPager asks each shown page for its position;
                // POSITION_NONE for the blank placeholder makes it remove that page and build page
                // 2 again through getItem, while pages from list stay in place.
                return list.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }
        };
        viewpager.setAdapter(adapter);
        listener();
    }

    @Override
    public void listener() {
        new ViewPagerAndTab(this, viewpager).setOnItemSelectoinListener(new ViewPagerAndTab.OnItemSelectoin() {
            @Override
            public void onItemSelection(int position) {
                refresh(position);
            }
        });
        startlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LivePusherSelectorDialog dialog = new LivePusherSelectorDialog(MainActivity.this);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        // -1 means the dialog closed without a choice, so no live screen opens.
                        if (dialog.getType() != -1) {
                            Intent intent = new Intent(MainActivity.this, StartLiveActivity.class);
                            intent.putExtra("type", String.valueOf(dialog.getType()));
                            startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String type = SharedPreUtil.getString(this, "user_type");
        // Checked on each resume, so a user type changed elsewhere updates the button on return.
        startlive.setVisibility("1".equals(type) || "2".equals(type) ? View.VISIBLE : View.GONE);
        // Reloads the page in view on return, just as a tab pick would.
        refresh(viewpager.getCurrentItem());
    }

    /**
     * The study and my pages load the user's data each time they are shown, once logged in. The
     * study page is put in place the first time; it loads itself then.
     */
    private void refresh(int position) {
        if (CommonConfig.isLogin(this)) {
            return;
        }
        if (position == 2 && !studyOpened) {
            studyOpened = true;
            adapter.notifyDataSetChanged();
        } else if (position == 2 && studyAndBuyFragment.isAdded()) {
            studyAndBuyFragment.reshfresh();
        } else if (position == 3 && myFragment.isAdded()) {
            myFragment.getdata();
        }
    }
}
