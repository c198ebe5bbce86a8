/*
 * Shows free classes as a horizontal tab strip of categories above a pager of FreeClassFragment
 * pages. onCreate runs init (views and empty lists), initData (tab layout, TabAdapter and the
 * asynchronous category request) and initEvent (listeners), in that order. When categories arrive,
 * a leading "全部" tab is added, one fragment is built per tab with an "id" argument, and the pager
 * adapter is attached. Tab clicks move the pager and page swipes highlight the tab, while
 * savdCheckedIndex and mCurrentIndex carry the selection through onResume and saved instance
 * state.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.fragment.FreeClassFragment;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.viewpager.MyCustomViewPager;
import com.norvarel.jinzhu.v.viewpager.MyTabViewPagerAdapter;
import com.norvarel.jinzhu.v.viewpager.TabAdapter;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class FreeClassActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout back;
    PercentTextView title;

    /**
     * tab 栏相关
     **/
    // tab
    private ArrayList<Classbean> mTabItemBeanArrayList;
    // tab表
    private RecyclerView mTabRecycleView;
    private TabAdapter mTabAdapter;
    // viewPager
    private MyCustomViewPager mViewPager;
    private MyTabViewPagerAdapter viewPagerAdapter;

    private List<Fragment> fragmentList;// fragment集合

    /**
     * Selected position reapplied in onResume and saved in instance state; 0 selects the first
     * tab.
     */
    private int savdCheckedIndex = 0;
    /**
     * Position currently shown; -1 means none, so the tab-click guard never skips the next click.
     */
    private int mCurrentIndex = -1;

    FreeClassFragment classFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class);

        // 初始化控件和数据集合
        init();

        // 初始化动态加载的部分
        initData();

        // 初始化点击事件
        initEvent();


    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (PercentTextView) findViewById(R.id.title);
        title.setText("免费课");



        mTabRecycleView = (RecyclerView) findViewById(R.id.recycler);
        mViewPager = (MyCustomViewPager) findViewById(R.id.vp);
        // tab数据源
        mTabItemBeanArrayList = new ArrayList<Classbean>();

        // 初始化fragment集合
        fragmentList = new ArrayList<>();


    }

    @Override
    public void listener() {

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 默认选中项
        setTabsDisplay(savdCheckedIndex);
        // Resetting to -1 makes the next tab click move the pager even if it hits the restored
        // position.
        mCurrentIndex = -1;
        setFragmentDisplay(savdCheckedIndex);
    }


    public void initData() {
        initTitle();

        // 主要是用于设置横向或纵向布局，如是横向的线性布局为 new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mTabRecycleView.setLayoutManager(linearLayoutManager);

        // initData runs once from onCreate, so the adapter is created here; the else branch only
        // refreshes an existing one.
        if (mTabAdapter == null) {
            mTabAdapter = new TabAdapter(this, mTabItemBeanArrayList);
            mTabRecycleView.setAdapter(mTabAdapter);
            mTabRecycleView.setSelected(true);
        } else {
            mTabAdapter.notifyDataSetChanged();
        }


    }

    private void initEvent() {
        // This needs mTabAdapter, so initEvent must run after initData has created it.
        mTabAdapter.setOnItemClickLitener(new TabAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the tab that is already shown does nothing.
                if (mCurrentIndex == position) {
                    return;
                }
                setFragmentDisplay(position);
                savdCheckedIndex = position;
                mCurrentIndex = position;
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight and the saved indexes in step when the user swipes
                // pages.
                setTabsDisplay(position);
                savdCheckedIndex = position;
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabsDisplay(int index) {
        if (mTabAdapter != null) {
            mTabAdapter.setSelected(index);
            mTabRecycleView.smoothScrollToPosition(index);
        }
    }

    private void setFragmentDisplay(int index) {
        // false jumps to the page without the slide animation.
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedCheckedIndex", savdCheckedIndex);
        outState.putInt("mCurrentIndex", mCurrentIndex);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The indexes are read here and applied by onResume, which runs after this method.
        savdCheckedIndex = savedInstanceState.getInt("selectedCheckedIndex");
        mCurrentIndex = savedInstanceState.getInt("mCurrentIndex");
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initTitle() {

        JsonDataConfig.classlistData(new HashMap<>(), new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The list is cleared, "全部" is put at index 0 and the server categories follow;
                // for example, 3 categories give 4 tabs and 4 fragments.
                mTabItemBeanArrayList.clear();
                Classbean classbean = new Classbean();
                classbean.setName("全部");
                mTabItemBeanArrayList.add(0, classbean);
                // data must be a collection of Classbean for this cast to hold.
                mTabItemBeanArrayList.addAll((Collection<? extends Classbean>) data);
                mTabAdapter.notifyDataSetChanged();

                for (int i = 0; i < mTabItemBeanArrayList.size(); i++) {
                    LogUtil.e("##mTabItemBeanArrayList",""+mTabItemBeanArrayList.size());
                    classFragment = new FreeClassFragment();
                    Bundle bundle = new Bundle();
                    // The first tab asks its fragment for category "0"; every other tab passes its
                    // category's aid.
                    if (i == 0){
                        bundle.putString("id","0");
                    }else {
                        bundle.putString("id", mTabItemBeanArrayList.get(i).getAid());

                    }
                    classFragment.setArguments(bundle);
                    fragmentList.add(classFragment);
                }


                /** 绑定viewPager 的适配器 ***/
                viewPagerAdapter = new MyTabViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                // The pager gets its adapter only once this response arrives.
                mViewPager.setAdapter(viewPagerAdapter);

            }

            // A failed request is ignored, leaving the tab strip and pager without pages.
            @Override
            public void error(String e) {

            }
        });
    }

}
