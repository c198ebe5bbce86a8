/*
 * Shows a special-topic screen: a horizontal strip of class types above a pager of fragments, both
 * filled through SpecilActivityLogic. The activity builds that logic with itself as the
 * SpecilActivityView and asks it for data with the "spid" extra. The logic calls back setTitle,
 * setViewPagerData and setSelecttype to fill the strip, attach the pages and highlight one of
 * three filter buttons. Every click on those buttons, on search or on cancel is handed straight to
 * the logic. Tapping a strip item moves the selection flag to it, switches the pager to the same
 * index and asks the logic to refresh that index.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.p.SpecilActivityLogic;
import com.norvarel.jinzhu.v.adapter.ClassAdapter;
import com.norvarel.jinzhu.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.SpecilActivityView;
import com.norvarel.jinzhu.v.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class SpecilActivity extends BaseActivity implements SpecilActivityView,View.OnClickListener {

    TextView news;
    TextView study;
    TextView all;
    LinearLayout search;
    TextView cancle;
    RecyclerView classtypelist;
    /**
     * Swipe paging is turned off in init, so pages change only through taps on the strip.
     */
    CustomViewPager classlist;
    List<Fragment> list;
    /**
     * Index of the selected strip item; it starts at 0, so the first item counts as selected
     * before any tap.
     */
    private int old = 0;
    /**
     * List shared with classAdapter; setTitle refills it in place so the adapter sees the new
     * items.
     */
    List<Classbean> classbeans;
    private ClassAdapter classAdapter;
    private ClassAndTeacherAdapter andTeacherAdapter;
    SpecilActivityLogic logic;
    String specilid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specil);
        // Read before init because init passes it to logic.getdata; if the extra is absent, null
        // is passed.
        specilid=getIntent().getStringExtra("spid");
        init();
    }

    public void init() {
        news=findViewById(R.id.news);
        study=findViewById(R.id.study);
        all=findViewById(R.id.all);
        search=findViewById(R.id.search);
        cancle=findViewById(R.id.cancle);
        classtypelist=findViewById(R.id.classtypelist);
        classlist=findViewById(R.id.classlist);
        list = new ArrayList<>();
        //头部rcv数据
        classbeans = new ArrayList<>();
        classAdapter = new ClassAdapter(classbeans, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classtypelist.setLayoutManager(linearLayoutManager);
        classtypelist.setAdapter(classAdapter);
        classlist.setPagingEnabled(false);
        // The logic is created after the views and the adapter are bound, so any callback it
        // makes, such as setTitle, finds them ready.
        logic=new SpecilActivityLogic(this,this);
        logic.getdata(specilid);
        listener();
    }

    public void listener() {
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A tap on the item already selected does nothing and triggers no refresh.
                if(old==pos){
                    return;
                }else{
                    // The new item is flagged before the old one is cleared. For example, with old
                    // 0 and a tap on 2, item 2 becomes selected, item 0 is cleared and old becomes
                    // 2. The strip index is used directly as the pager index.
                    classbeans.get(pos).setSelector(true);
                    classbeans.get(old).setSelector(false);
                    classlist.setCurrentItem(pos);
                    old=pos;
                    classAdapter.notifyDataSetChanged();
                    classtypelist.smoothScrollToPosition(pos);
                    classlist.setCurrentItem(pos);
                    logic.refesh(pos);
                }
            }
        });
        cancle.setOnClickListener(this);
        all.setOnClickListener(this);
        news.setOnClickListener(this);
        study.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void setViewPagerData(List<Fragment> list) {
        // A new adapter is built on every call, replacing any pages set before.
        ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),list);
        classlist.setAdapter(viewPagerAdapter);
    }

    @Override
    public void setTitle(List<Classbean> list) {
        classbeans.clear();
        classbeans.addAll(list);
        classAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelecttype(int i) {
        // The values 1, 2 and 3 highlight all, study and news in blue and turn the other two gray;
        // any other value leaves the buttons unchanged.
        switch (i){
            case 1:
                all.setBackgroundResource(R.drawable.retangle_60_blue);
                study.setBackgroundResource(R.drawable.retangle_60_gray);
                news.setBackgroundResource(R.drawable.retangle_60_gray);
                break;
            case 2:
                all.setBackgroundResource(R.drawable.retangle_60_gray);
                study.setBackgroundResource(R.drawable.retangle_60_blue);
                news.setBackgroundResource(R.drawable.retangle_60_gray);
                break;
            case 3:
                all.setBackgroundResource(R.drawable.retangle_60_gray);
                study.setBackgroundResource(R.drawable.retangle_60_gray);
                news.setBackgroundResource(R.drawable.retangle_60_blue);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A single listener serves all five views; the logic tells them apart by the view passed
        // in.
        logic.onClick(view);
    }
}
