/*
 * Shows one enterprise's detail page. onCreate reads the "id" extra. init binds the views and a
 * tab listener. listener then wires the clicks, creates EnterpriseActivitylogic and asks it for
 * that id's detail. The logic reports back through EnterpriseActivityView and OnRefreshListener:
 * setViewPager installs the pages and tab titles, setClassDetailData fills the header, and
 * onRefresh/onLoad end the pull gestures. Clicks go unchanged to logic.onclick, and
 * pull-to-refresh and load-more pass the selected tab position so the logic knows which page to
 * reload. The collapsing app bar only recolors the back button and label.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.EnterpriseDetailinfo;
import com.norvarel.jinzhu.p.EnterpriseActivitylogic;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.interfaces.EnterpriseActivityView;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.AppBarStateChangeListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/*企业详情界面*/
public class EnterpriseActivity extends BaseActivity implements View.OnClickListener, EnterpriseActivityView ,OnRefreshListener{
     AppBarLayout appbarlayout;
     PercentTextView content;
     EnterpriseActivitylogic logic;
     /**
      * Overwritten in onCreate by the Intent's "id" extra; getStringExtra returns null when that
      * extra is absent, so this empty default does not survive a missing extra.
      */
     private String id="";
     ImageView iv;
     GifImageView livegif;
     PercentTextView time,classnum,classtitless;
     LinearLayout buyclassll,back,call,sharell,timell,commentll,likell,open;
     private ImageView classlogo;
     /*选项*/
     TabLayout tabl;
     /*横向滚动view*/
     CustomViewPager cvp;
     /*关注*/
     PercentTextView attention;
     /*会场标题*/
     PercentTextView classtitle,classprice,livetitle,teachername,openc;
     /*老师头像*/
     CircleImageView teacherhead ,head1,head2,head3;
     ImageView lotteryiv,backlogo;
     TextView backname;
     ConstraintLayout teacherbg;
     /**
      * position is the selected tab index, written by the tab listener and passed to the logic on
      * refresh and load-more; states becomes 0 when the app bar is fully expanded and 1 when fully
      * collapsed, and intermediate states leave it as it was.
      */
     private int position,states;
     SmartRefreshLayout refreshlayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_enterprise);
        // Must be read before init, because init calls listener, which passes id to
        // logic.addClassDetail.
        id=getIntent().getStringExtra("id");
        LogUtil.e("###id",id);
        init();
    }

    @Override
    public void init() {
        openc=findViewById(R.id.openc);
        open=findViewById(R.id.open);
        teachername=findViewById(R.id.teachername);
        head1=findViewById(R.id.head1);
        head2=findViewById(R.id.head2);
        head3=findViewById(R.id.head3);
        attention=findViewById(R.id.attention);
        teacherhead=findViewById(R.id.teacherhead);
        teacherbg=findViewById(R.id.teacherbg);
        cvp=findViewById(R.id.cvp);
        livetitle=findViewById(R.id.livetitle);
        appbarlayout=findViewById(R.id.appbarlayout);
        tabl=findViewById(R.id.tabl);
        back=findViewById(R.id.back);
        backlogo=findViewById(R.id.backlogo);
        backname=findViewById(R.id.backname);
        sharell=findViewById(R.id.sharell);
        call=findViewById(R.id.call);
        buyclassll=findViewById(R.id.buyclassll);
        classtitle=findViewById(R.id.classtitle);
        classprice=findViewById(R.id.classprice);
        classnum=findViewById(R.id.classnum);
        classlogo=findViewById(R.id.classlogo);
        refreshlayout=findViewById(R.id.refreshlayout);
        classtitless=findViewById(R.id.title);
        time=findViewById(R.id.time);
        iv=findViewById(R.id.iv);
        livegif=findViewById(R.id.livegif);
        content=findViewById(R.id.num);
        // Registered before any tab is added, so selecting the first tab in addTab(...,true) below
        // already runs it and sets position and the refresh flags. Tab 0 allows both refresh and
        // load-more, tab 1 only refresh; any other position keeps the previous flags.
        tabl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position=tab.getPosition();
                switch (position){
                    case 0:
                        refreshlayout.setEnableRefresh(true);
                        refreshlayout.setEnableLoadMore(true);
                        break;
                    case 1:
                        refreshlayout.setEnableRefresh(true);
                        refreshlayout.setEnableLoadMore(false);
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Three tabs are added with the first selected; setupWithViewPager in setViewPager later
        // repopulates the tabs from the pager adapter.
        tabl.addTab(tabl.newTab(),true);
        tabl.addTab(tabl.newTab());
        tabl.addTab(tabl.newTab());

        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        call.setOnClickListener(this);
        teacherbg.setOnClickListener(this);
        sharell.setOnClickListener(this);
        head1.setOnClickListener(this);
        head2.setOnClickListener(this);
        head3.setOnClickListener(this);
        classnum.setOnClickListener(this);
        buyclassll.setOnClickListener(this);

        // Created only after every view is bound; any click, refresh or load-more calls into
        // logic, so nothing may reach those handlers before this line.
        logic=new EnterpriseActivitylogic(this,this);

        // Requests the detail for the id read in onCreate.
        logic.addClassDetail(id);

        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows the white arrow and label over the header image; collapsed
                // switches to the dark arrow and text color so they stay visible on the plain bar.
                if (state == State.EXPANDED) {
                    states=0;
                    backlogo.setBackgroundResource(R.drawable.left_arrow_withe);
                    backname.setTextColor(getResources().getColor(R.color.withe));
                    //展开状态
                }else if(state == State.COLLAPSED){
                    states=1;
                    backlogo.setBackgroundResource(R.drawable.left_arrow);
                    backname.setTextColor(getResources().getColor(R.color.textcolor));
                    //折叠状态
                }
            }
        });
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // position is the selected tab, so the logic loads more for that page only;
                // load-more is disabled on tab 1 by the tab listener.
                logic.onLoading(position);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                logic.onRefresh(position);
            }
        });

    }

    @Override
    public void onClick(View view) {
        logic.onclick(view);
    }

    @Override
    public void setViewPager(List<Fragment> list) {
        ViewPagerAdapter adapter=new ViewPagerAdapter(getSupportFragmentManager(),list);
        cvp.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so switching among neighbouring
        // pages does not recreate their fragments.
        cvp.setOffscreenPageLimit(2);
        tabl.setupWithViewPager(cvp);
        // Requires the adapter to supply at least two pages, because getTabAt returns null for a
        // missing index.
        tabl.getTabAt(0).setText("记录");
        tabl.getTabAt(1).setText("介绍");
        // Posted so it runs after the current message, once setupWithViewPager has created the tab
        // views that setIndicator resizes.
        tabl.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabl,40,40);
            }
        });
    }


    @Override
    public void setClassDetailData(EnterpriseDetailinfo date) {
        teachername.setText(date.getCompany_name());
        // Only the exact string "0" shows the not-followed label; any other value, including null,
        // shows the followed label.
        if (TextUtils.equals("0",date.getIs_follow())){
            attention.setText("去关注");
        }else {
            attention.setText("已关注");
        }
        classtitle.setText(date.getCompany_name());
        classprice.setText("房间号  "+date.getCompany_id());
        classnum.setText(date.getUser_count()+"人");
        Glide.with(this).load(date.getPicture()).into(classlogo);
        Glide.with(this).load(date.getPicture()).into(teacherhead);
        // The three avatars load only when exactly three are present; null or any other size
        // leaves head1 to head3 unchanged.
        if (date.getLase_three_avatar()!=null&&date.getLase_three_avatar().size()==3){
            Glide.with(this).load(date.getLase_three_avatar().get(0)).into(head1);
            Glide.with(this).load(date.getLase_three_avatar().get(1)).into(head2);
            Glide.with(this).load(date.getLase_three_avatar().get(2)).into(head3);
        }
        // "1".equals(...) tolerates a null status, which hides the layout like any value other
        // than "1".
        if ("1".equals(date.getLive_status())){
            buyclassll.setVisibility(View.VISIBLE);
        }else {
            buyclassll.setVisibility(View.GONE);
        }
        // isEmpty is true for both null and "", so either counts as a public room.
        if (TextUtils.isEmpty(date.getToken())){
            openc.setText("公开");//公开，不需要密码
        }else {
            openc.setText("私密");//私密房间

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 20000 with RESULT_OK the label follows the returned "attention" flag, and a
        // missing flag reads as false, i.e. not followed.
        if (requestCode == 20000&& resultCode==RESULT_OK){
        if (intent.getBooleanExtra("attention",false)){
            attention.setText("已关注");
        }else {
            attention.setText("去关注");
        }
        }
        // Request 10000 reloads the detail whatever the result code.
        if (requestCode == 10000) {
            logic.addClassDetail(id);
        }
        // Every result is also handed to the share library so its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Reads TabLayout's private "slidingTabIndicator" field (support 28) by reflection. Each tab view gets width 0 and
     * weight 1, so tabs share the width equally, plus dp margins converted with the system display
     * metrics. Example: 40dp at density 2.0 gives 80px; the (int) cast truncates fractions.
     */
    public  void setIndicator (TabLayout tabs , int leftDip , int rightDip){
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace(); }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so the dp margins alone set the gap around each tab.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Redraws each tab with its new layout params.
            child.invalidate();
        }
    }

    @Override
    public void onRefresh() {
        // Finishes only while a refresh is running, so a call when idle does nothing.
        if(refreshlayout.isRefreshing()){
            refreshlayout.finishRefresh();
        }
    }

    @Override
    public void onLoad() {
        // Ends the load-more animation only while one is running.
        if (refreshlayout.isLoading()){
            refreshlayout.finishLoadMore();
        }
    }
}
