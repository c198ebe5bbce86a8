/*
 * Shows a course's detail with a two-tab pager of live details and history. listener() creates
 * ClassDetailActivityLogic and asks it to load the course. The logic answers through
 * setClassDetailData, which picks one of three bottom-bar states: live now, upcoming with a
 * countdown, or hidden. The countdown and some activity results call addClassDetail(id) again, so
 * the same callback can run many times. The timer field is shared by these reloads, and onDestroy
 * cancels it.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.InformationBean;
import com.norvarel.jinzhu.p.ClassDetailActivityLogic;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.interfaces.ClassDetailActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyCountDownTimer;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseActivity implements ClassDetailActivityView, View.OnClickListener,OnRefreshListener {
    LinearLayout back,bottom,sharell;
    private ImageView classlogo;
    private boolean isLike;
    /**
     * The "" default is overwritten in onCreate by getStringExtra, which gives null when the extra
     * is absent.
     */
    private String id="";
    private String type="";
    TextView  time,coursename,courseContent,livedetail,history,appointment,enterRoom;
    View liveview,historyview,bottomview;
    ImageView play;
    CustomViewPager cvp;
    ClassDetailActivityLogic logic;
    private int states;
    /**
     * At most one countdown is kept here; each upcoming-state load replaces it and onDestroy
     * cancels it.
     */
    private MyCountDownTimer countDownTimer;
    private int position;
    List<InformationBean> informationBeans;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classdetail);
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        init();

    }


    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        sharell=findViewById(R.id.sharell);
        cvp=findViewById(R.id.cvp);
        play=findViewById(R.id.play);
        back=findViewById(R.id.back);
        time=findViewById(R.id.time);
        bottomview=findViewById(R.id.bottomview);
        bottom=findViewById(R.id.bottom);
        enterRoom=findViewById(R.id.enterRoom);
        coursename=findViewById(R.id.coursename);
        courseContent=findViewById(R.id.courseContent);
        livedetail=findViewById(R.id.livedetail);
        appointment=findViewById(R.id.appointment);
        liveview=findViewById(R.id.liveview);
        historyview=findViewById(R.id.historyview);
        history=findViewById(R.id.historylive);
        classlogo=findViewById(R.id.classlogo);
        // Both tabs get the same text color resource.
        int[] textcolor={R.color.textcolor,R.color.textcolor};
        List<View> views=new ArrayList<>();
        views.add(liveview);
        views.add(historyview);
        List<TextView> titles=new ArrayList<>();
        titles.add(livedetail);
        titles.add(history);
        List<View>tabs=new ArrayList<>() ;
        tabs.add(livedetail);
        tabs.add(history);
        // views, tabs and titles share one order: index 0 is the live detail tab and index 1 is
        // the history tab.
        ViewPagerAndTabUtls viewPagerAndTabUtls=new ViewPagerAndTabUtls(textcolor,views,cvp,tabs,titles,this);
        viewPagerAndTabUtls.initView();
        viewPagerAndTabUtls.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        listener();
    }

    @Override
    public void listener() {
        appointment.setOnClickListener(this);
        sharell.setOnClickListener(this);
        back.setOnClickListener(this);
        play.setOnClickListener(this);
        enterRoom.setOnClickListener(this);
        // Created after the click listeners are set, but in the same UI-thread call, so no click
        // can reach a null logic; addClassDetail starts the first load.
        logic=new ClassDetailActivityLogic(ClassDetailActivity.this,this);
        logic.addClassDetail(id);
    }

    @Override
    public void setViewPager(List<Fragment> fragmentList) {
        ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragmentList);
        cvp.setAdapter(viewPagerAdapter);
        // A limit of 2 keeps both pages alive while the other is shown.
        cvp.setOffscreenPageLimit(2);
    }

    @Override
    public void setClassDetailData(ClassDetailInfo data) {

        LogUtil.e("setclasssdetial","setClassDetailData");
        Glide.with(this).load(data.getThumb()).into(classlogo);
        coursename.setText(data.getTitle()+"--"+data.getTeacher_name());
        courseContent.setText(data.getIntro());
        // Live status "1" together with video type "1" means the course is live now: the countdown
        // is hidden and only the enter-room button shows.
        if ("1".equals(data.getLive_status())&&"1".equals(data.getVideo_type())) {
            time.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            appointment.setVisibility(View.GONE);
            enterRoom.setVisibility(View.VISIBLE);
        } else if(!TextUtils.isEmpty(data.getLast_live_date())&&!"0".equals(data.getLast_live_date())) {
            bottom.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            appointment.setVisibility(View.VISIBLE);
            enterRoom.setVisibility(View.GONE);
            // Repeated loads, for example from onFinish or onActivityResult, would otherwise leave
            // two timers writing into the same text view.
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
            // last_live_date holds the remaining seconds until the live starts
            countDownTimer=new MyCountDownTimer(Long.parseLong(data.getLast_live_date())*1000,1000);
            countDownTimer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
                @Override
                public void onStart(long l) {
                    // l is in milliseconds and becomes a dd:hh:mm:ss string, each part padded to
                    // two digits; for example l=90061000 gives 90061 s, so dd=1, hh=1, mm=1, ss=1
                    // and the text is "01:01:01:01". Days of 100 or more print all their digits.
                    long ss=(l/1000)%60;
                    long mm=((l/1000)/60)%60;
                    long  hh=((l/1000)/3600)%24;
                    long  dd=((l/1000)/3600)/24;
                    String times="";
                    if (dd<10){
                        times=times+"0"+dd;
                    }else {
                        times=times+dd;
                    }
                    if (hh<10){
                        times=times+":"+"0"+hh;
                    }else {
                        times=times+":"+hh;
                    }
                    if (mm<10){
                        times=times+":"+"0"+mm;
                    }else {
                        times=times+":"+mm;
                    }
                    if (ss<10){
                        times=times+":"+"0"+ss;
                    }else {
                        times=times+":"+ss;
                    }
                    time.setText(times);
                }

                @Override
                public void onFinish() {
                  // When the countdown ends, the detail is loaded again so the bottom bar is
                  // chosen anew from fresh data.
                  logic.addClassDetail(id);
                }
            });
            countDownTimer.start();
        } else {
            bottom.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);

        }
        // Is_collection "1" marks an existing booking: the appointment button gets its booked
        // label and is disabled so it can't be pressed again.
        if ("1".equals(data.getIs_collection())){
            isLike=true;
            appointment.setText("已预约");
            appointment.setEnabled(false);
        }else {
            isLike=false;
        }
    }

    @Override
    public void setCollection(boolean b) {
        // Flips the local isLike flag and picks the toast from its old value.
        if (isLike){
            isLike=false;
            LogUtil.toast(this,"取消收藏成功！");
        }else {
            isLike=true;
            LogUtil.toast(this,"收藏成功！");
            if (states==1){

            }
        }
    }

    @Override
    public void setSectioninfo(int count) {

    }

    @Override
    public void setSelectorsetion(int post) {
    }

    @Override
    public String getchapterid() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick writes into a destroyed screen.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        logic.onclick(view);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each check stands alone, so one result can trigger more than one reload.
        if (requestCode==1000&&resultCode==RESULT_OK&&position==2){
            logic.onRefresh(2);
        }
        // Result 1002 with RESULT_OK reloads the detail and tells the logic to refresh the
        // directory fragment.
        if (requestCode==1002&&resultCode==RESULT_OK){
            logic.addClassDetail(id);
            logic.setDirectoryFragment(true);
        }
        if (requestCode==20000&&resultCode==RESULT_OK){
            data.getBooleanExtra("attention", false);
        }
        // Request 10000 reloads the detail whatever the result code.
        if (requestCode==10000){
            logic.addClassDetail(id);
        }
        // Every result also goes to UMShareAPI so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
