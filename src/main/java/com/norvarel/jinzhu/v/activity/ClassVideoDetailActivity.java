/*
 * Hosts one course's video page. It reads the course id, chapter id and starting progress from the
 * launching Intent, builds two tabs (course details and chapter set), and creates
 * ClassVideoDetailActivityLogic, which calls back through the view interfaces to fill in purchase
 * state, sections, the seek bar and the play button. Audio playback and screen casting block each
 * other by checking whether the other's status views are visible. Casting state arrives as app
 * MessageEvent codes in receiveEvent and as UPnP transport states in onEventBus. Lifecycle calls
 * are forwarded to the logic, and a full wake lock is held from onResume to onPause.
 */
package com.norvarel.jinzhu.v.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.bean.MediaPlayerInfo;
import com.norvarel.jinzhu.m.bean.Mediainfo;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.p.ClassVideoDetailActivityLogic;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.interfaces.ClassDetailActivityView;
import com.norvarel.jinzhu.v.interfaces.MediaPlayerActivityView;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.widget.CommomDialog;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.AVTransportInfo;
import com.yanbo.lib_screen.event.ControlEvent;
import com.yanbo.lib_screen.manager.ControlManager;
import com.yanbo.lib_screen.utils.VMDate;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The single logic object serves as the presenter for all four implemented view interfaces, so
 * most callbacks here are invoked by it rather than by the framework.
 */
public class ClassVideoDetailActivity extends BaseActivity implements View.OnClickListener, ClassDetailActivityView, OnRefreshListener,MediaPlayerActivityView {
    ClassVideoDetailActivityLogic logic;
    ConstraintLayout videobottom;
    TXCloudVideoView play;
    private TextView tv;
    private ImageView classlogo, proved;
    PercentTextView attention;
    PercentTextView content;
    private RelativeLayout top;
    private LinearLayout bottom;
    ConstraintLayout teacherbg;
    CircleImageView teacherhead;
    ImageView start2;
    ImageView start;
    ImageView buyiv;
    ImageView start3;
    private ImageView screen;
    CustomViewPager cvp;
    ImageView likelogo;
    private TextView coursedetail, coursersets;
    private View courserdetailview, coursersetsview;
    LinearLayout call, back;
    ImageView backlogo;
    private ImageView likell;
    TextView backname;
    private ImageView player, audioPic, vedioPic, share, loadingvideo;
    private TextView existAudio, existText, exixtDevice;
    private LinearLayout llExixtDevice;
    private TextView currentPosition, alltime, vipbuy, courserbuy, num;
    private SeekBar rangeSeekBar;
    private int states = 1;
    /**
     * Mirrors the course's collection state. It is seeded by setClassDetailData and flipped on
     * each setCollection call, and it chooses both the like icon and the toast text.
     */
    private boolean isLike;
    /**
     * Screen width in pixels measured once at creation; onConfigurationChanged sizes the video
     * from it in both orientations.
     */
    private int width;
    ClassDetailInfo classDetailData;
    /**
     * Written by setPlayers and read after request 1002 returns, to decide whether the start2
     * button reappears.
     */
    private boolean isStaring;
    /**
     * getStringExtra returns null when the extra is absent, so this can be null despite the
     * empty-string initializer; it is passed as is to addClassDetail.
     */
    private String id = "";
    /**
     * Index of the selected section; -1 means none yet, and setSectioninfo then selects section 0
     * and loads its video.
     */
    private int old = -1;
    /**
     * prograssvideo is the start progress from the Intent (0 if missing); prograsse follows every
     * seek bar change.
     */
    private int prograssvideo = 0, prograsse = 0;
    /**
     * Last position the user dragged the seek bar to; it is sent to the cast device through
     * seekCast.
     */
    private int currProgress = 0;
    /**
     * Stays null if no PowerManager is available; onResume and onPause check for that before
     * touching it.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Chapter id from the Intent, returned to the logic through getchapterid.
     */
    private String chapterid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classvideodetail);
        // The wake lock is only created here. It is acquired in onResume and released in onPause,
        // so the screen stays on only while the page is in front.
        PowerManager powerManager = (PowerManager) getSystemService(this.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        id = getIntent().getStringExtra("id");
        chapterid = getIntent().getStringExtra("chapterid");
        prograssvideo = getIntent().getIntExtra("prograssvideo", 0);
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Measured in the starting orientation and never refreshed, so a later rotation does not
        // change width.
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // init must run after id, chapterid and width are set, because it creates the logic and
        // immediately requests the course details for id.
        init();
    }

    @Override
    public void init() {
        vipbuy = findViewById(R.id.vipbuy);
        courserbuy = findViewById(R.id.courserbuy);
        num = findViewById(R.id.num);
        share = findViewById(R.id.share);
        loadingvideo = findViewById(R.id.loadingvideo);
        likell = findViewById(R.id.likell);
        classlogo = findViewById(R.id.classlogo);
        player = findViewById(R.id.playe);
        coursersetsview = findViewById(R.id.coursersetsview);
        coursedetail = findViewById(R.id.coursedetail);
        coursersets = findViewById(R.id.coursersets);
        courserdetailview = findViewById(R.id.courserdetailview);
        call = findViewById(R.id.call);
        videobottom = findViewById(R.id.videobottom);
        proved = findViewById(R.id.proved);
        top = findViewById(R.id.top);
        start = findViewById(R.id.start);
        buyiv = findViewById(R.id.buyiv);
        start2 = findViewById(R.id.start2);
        start3 = findViewById(R.id.start3);
        screen = findViewById(R.id.screen);
        bottom = findViewById(R.id.bottom);
        rangeSeekBar = findViewById(R.id.progress);
        alltime = findViewById(R.id.totalDuration);
        attention = findViewById(R.id.attention);
        teacherhead = findViewById(R.id.teacherhead);
        teacherbg = findViewById(R.id.teacherbg);
        cvp = findViewById(R.id.cvp);
        play = findViewById(R.id.play);
        back = findViewById(R.id.back);
        backlogo = findViewById(R.id.backlogo);
        backname = findViewById(R.id.backname);
        audioPic = findViewById(R.id.audio_pic);
        existAudio = findViewById(R.id.exist_audio);
        existText = findViewById(R.id.exist_text);
        vedioPic = findViewById(R.id.vedio_pic);
        llExixtDevice = findViewById(R.id.ll_exixt_device);
        exixtDevice = findViewById(R.id.exixt_device);
        currentPosition = findViewById(R.id.currentPosition);
        tv= findViewById(R.id.tv);
        // Both tabs use the same colour resource for their title text.
        int[] textcolor = {R.color.textcolor, R.color.textcolor};
        List<View> views = new ArrayList<>();
        views.add(courserdetailview);
        views.add(coursersetsview);
        List<TextView> titles = new ArrayList<>();
        titles.add(coursedetail);
        titles.add(coursersets);
        List<View> tabs = new ArrayList<>();
        tabs.add(coursedetail);
        tabs.add(coursersets);
        // The views, tabs and titles lists must stay in the same order: index 0 is course details
        // and index 1 is the chapter set.
        ViewPagerAndTabUtls viewPagerAndTabUtls = new ViewPagerAndTabUtls(textcolor, views, cvp, tabs, titles, this);
        viewPagerAndTabUtls.initView();
        // Called last, so that every view the listeners touch is already bound.
        listener();
    }

    @Override
    public void listener() {
        vipbuy.setOnClickListener(this);
        courserbuy.setOnClickListener(this);
        loadingvideo.setOnClickListener(this);
        share.setOnClickListener(this);
        likell.setOnClickListener(this);
        back.setOnClickListener(this);
        proved.setOnClickListener(this);
        screen.setOnClickListener(this);
        player.setOnClickListener(this);
        play.setOnClickListener(this);
        start2.setOnClickListener(this);
        start3.setOnClickListener(this);
        buyiv.setOnClickListener(this);
        start.setOnClickListener(this);
        back.setOnClickListener(this);
        audioPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either casting indicator being visible means a video cast is running; the toast
                // says audio can't be played during a video cast.
                if (llExixtDevice.getVisibility() == View.VISIBLE || tv.getVisibility()==View.VISIBLE) {
                    Toast.makeText(ClassVideoDetailActivity.this, "正在进行视频投放，无法进行音频播放！", Toast.LENGTH_SHORT).show();
                } else {
                    // These two views act as the "audio active" flag. The video-cast button checks
                    // them, and events 2 and 5 hide them again.
                    existAudio.setVisibility(View.VISIBLE);
                    existText.setVisibility(View.VISIBLE);
                    logic.setAudioStar();
                }
            }
        });
        existAudio.setOnClickListener(this);
        vedioPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the audio check: while the audio indicators are visible, casting is
                // refused with a toast saying audio is playing.
                if (existAudio.getVisibility() == View.VISIBLE || existText.getVisibility() == View.VISIBLE) {
                    Toast.makeText(ClassVideoDetailActivity.this, "正在进行音频播放，无法进行视频投放！", Toast.LENGTH_SHORT).show();
                } else {
                    logic.setTouScreenStar();
                }
            }
        });
        exixtDevice.setOnClickListener(this);

        // Created here, after all views are bound. Every forwarded click, lifecycle call and
        // callback below relies on it being non-null.
        logic = new ClassVideoDetailActivityLogic(this, this,this);
        logic.addClassDetail(id);


        // onProgressChanged also fires for programmatic setProgress calls, so prograsse follows
        // playback as well as user drags.
        rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.e("seekbar", "" + progress);
                prograsse = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the local player seeks through the logic, and the same position is
                // sent to the cast device, so both stay in step.
                logic.onStopTrackingTouch(seekBar.getProgress());
                currProgress=seekBar.getProgress();
                seekCast(currProgress);
            }
        });
        // Binds the TXCloudVideoView to the logic's player; this happens after the detail request
        // has been issued.
        logic.initMediaPlayer(play);

    }
    /**
     * Formats the seek bar value with VMDate.toTimeString and asks ControlManager to move the cast
     * device there. Success shows a toast saying the progress was set; errors are ignored. Event 6
     * also reaches this after a delay.
     */
    private void seekCast(int currentProgress) {
        String target = VMDate.toTimeString(currentProgress);
        ControlManager.getInstance().seekCast(target, new ControlCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(ClassVideoDetailActivity.this, "视频播放进度成功!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int statusCode, String errorMsg) {

            }
        });
    }
    @Override
    public void onClick(View view) {
        // Every view registered with this listener is routed to a single dispatcher in the logic,
        // which tells them apart by the View passed in.
        logic.onclick(view);
    }

    @Override
    public void setViewPager(List<Fragment> list) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        cvp.setAdapter(viewPagerAdapter);
        // With a limit of 1 and exactly two pages, both fragments stay alive while the user
        // switches tabs.
        cvp.setOffscreenPageLimit(1);
    }

    @Override
    public void setClassDetailData(ClassDetailInfo data) {
        LogUtil.e("setclasssdetial", "setClassDetailData");
        this.classDetailData = null;
        this.classDetailData = data;
        // Shows the study count followed by "人" (people).
        num.setText(data.getStudy_number() + "人");
        // Comparing the literal with equals avoids a null check: only "1" counts as collected, and
        // null or any other value counts as not collected.
        if ("1".equals(data.getIs_collection())) {
            isLike = true;
            likell.setBackgroundResource(R.drawable.like_withe);
        } else {
            isLike = false;
            likell.setBackgroundResource(R.drawable.like_yellow);
        }
        // A purchased course ("1") hides the purchase bar; any other value, null included, shows
        // it.
        if ("1".equals(data.getIs_buy())) {
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }
        // A vip_level of "-1" hides the VIP purchase option; every other value shows it.
        if ("-1".equals(data.getVip_level())) {
            vipbuy.setVisibility(View.GONE);
        } else {
            vipbuy.setVisibility(View.VISIBLE);
        }
        // Single-course purchase label followed by the price in the app's coin unit.
        courserbuy.setText("单课程购买 " + data.getPrice() + "金猪币");
    }


    @Override
    public String getid() {
        return null;
    }

    @Override
    public void setattention(boolean state) {

    }

    @Override
    public void setCollection(boolean collection) {
        // The icon and toast follow the flipped flag, so successive calls alternate between
        // "removed from collection" and "collected".
        if (isLike) {
            isLike = false;
            LogUtil.toast(this,"取消收藏成功！");
            likell.setBackgroundResource(R.drawable.like_yellow);
        } else {
            isLike = true;
            LogUtil.toast(this,"收藏成功！");
            likell.setBackgroundResource(R.drawable.like_withe);
        }
    }

    @Override
    public void setSectioninfo(int size) {
        LogUtil.e("aaaaa", "" + size);
        // For size 3 on the first call (old == -1), iteration i=0 sets old to 0, marks it selected
        // and requests the video for section 0's aid; i=1 and i=2 only check free_time.
        // classDetailData must already be set, and free_time must be a numeric string, or
        // Integer.parseInt throws NumberFormatException.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Classbean classbean = new Classbean();
                classbean.setName("" + (i + 1));
                if (old == i) {
                    classbean.setSelector(true);
                    if (Integer.parseInt(logic.setLogicmedia(old).getFree_time()) > 0) {
                        classbean.setState(true);
                    }
                }
                if (old == -1 && i == 0) {
                    old = 0;
                    classbean.setSelector(true);
                    logic.getVideoData(logic.setLogicmedia(i).getAid(), i);
                }
                // For an unpurchased course, a section with free_time above 0 is flagged as freely
                // watchable.
                if ("0".equals(classDetailData.getIs_buy())) {
                    if (Integer.parseInt(logic.setLogicmedia(i).getFree_time()) > 0) {
                        classbean.setState(true);
                    }
                }
            }
        }
    }

    @Override
    public void setSeekbarMax(int max) {
        rangeSeekBar.setMax(max);
    }

    @Override
    public void setSelectorsetion(int position) {
        // A purchased course shows start2 and hides start. An unpurchased course depends on the
        // section's free_time: above 0 shows start, and 0 or below shows the buy icon and calls
        // logic.buy().
        if ("1".equals(classDetailData.getIs_buy())) {
            start2.setVisibility(View.VISIBLE);
            start.setVisibility(View.GONE);
        } else {
            if (Integer.parseInt(logic.setLogicmedia(position).getFree_time()) > 0) {
                buyiv.setVisibility(View.GONE);
                if (start.getVisibility() == View.GONE) {
                    start.setVisibility(View.VISIBLE);
                }
            } else {
                buyiv.setVisibility(View.VISIBLE);
                start.setVisibility(View.GONE);
                logic.buy();
            }
        }
        // classlogo is restored if an earlier call or event hid it, so the cover shows again while
        // the new section loads.
        if (classlogo.getVisibility() == View.GONE) {
            classlogo.setVisibility(View.VISIBLE);
        }
        // The selected section's video is requested only when the logic has media at that
        // position.
        if (logic.setLogicmedia(position) != null) {
            logic.getVideoData(logic.setLogicmedia(position).getAid(), position);
        }
    }


    @Override
    public void setAlltime(String data) {
        alltime.setText(data);
    }

    @Override
    public void setMintime(String data) {

    }

    @Override
    public void setSelectoinData(List<Mediainfo> data) {

    }

    @Override
    public void setShowview() {
        proved.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHideview() {
        proved.setVisibility(View.GONE);
    }

    @Override
    public void drawlayout(boolean open) {

    }

    @Override
    public String getchapterid() {
        return chapterid;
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
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            logic.onRefresh(2);
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            logic.addClassDetail(id);
            logic.setDirectoryFragment(true);
            if (isStaring) {
                start2.setVisibility(View.GONE);
            } else {
                start2.setVisibility(View.VISIBLE);
            }
            start.setVisibility(View.GONE);
            proved.setVisibility(View.GONE);
        }
        if (requestCode == 20000 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("attention", false)) {
                attention.setText("已关注");
            } else {
                attention.setText("去关注");
            }
        }
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            logic.starts();
        }
        if (requestCode == 10000) {
            logic.addClassDetail(id);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserinf(MediaPlayerInfo data) {

    }

    @Override
    public void setBottomVisiable(int visiable) {
        // The top and bottom control bars always share one visibility value.
        videobottom.setVisibility(visiable);
        top.setVisibility(visiable);
    }

    @Override
    public void setSharecount(String data) {

    }

    @Override
    public void setComentcount(String data) {

    }

    @Override
    public void selectoin(int position) {

    }

    @Override
    public void setProgressBar(int progress) {
        rangeSeekBar.setProgress(progress);
    }

    @Override
    public void setProgressBuffer(int buffer) {
        // Buffered progress appears as the seek bar's secondary track behind the played position.
        rangeSeekBar.setSecondaryProgress(buffer);
    }

    @Override
    public void setPlayers(boolean isplayer) {
        // Besides swapping the icon, each change is mirrored to the cast device through playCast
        // or pauseCast. The start3 overlay is visible only while paused.
        isStaring = isplayer;
        if (isplayer) {
            player.setBackgroundResource(R.drawable.stop_withe);
            logic.playCast();
            start3.setVisibility(View.GONE);
        } else {
            player.setBackgroundResource(R.drawable.start_withe);
            start3.setVisibility(View.VISIBLE);
            logic.pauseCast();
        }
    }

    @Override
    public void setStartVisible(int btatevisiable) {
        // Start buttons and the course cover share one visibility value.
        start.setVisibility(btatevisiable);
        start2.setVisibility(btatevisiable);
        classlogo.setVisibility(btatevisiable);
    }

    @Override
    public void setScreen(boolean isfall) {
        // Fullscreen hides the purchase bar and switches proved to its landscape background;
        // leaving fullscreen restores both.
        if (isfall) {
            bottom.setVisibility(View.GONE);
            proved.setBackgroundResource(R.drawable.proved_landscape);
        } else {
            bottom.setVisibility(View.VISIBLE);
            proved.setBackgroundResource(R.drawable.proved_portrait);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The logic resumes before the wake lock is taken. Every acquire here is paired with the
        // release in onPause.
        logic.onResme();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logic.onPuse();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the logic free its player after the framework teardown.
        logic.onDestory();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        // A null event is ignored; any code not listed below has no effect.
        if (event != null) {
            if (event.getCode() == 2) {

                // Codes 2 and 5 both clear the audio indicators, which lets the video-cast button
                // work again.
                existAudio.setVisibility(View.GONE);
                existText.setVisibility(View.GONE);
            }
            else if (event.getCode() == 4) {

                // Clears the casting indicators and makes classlogo INVISIBLE, not GONE, so it
                // keeps its layout space, before the logic switches back to local video.
                llExixtDevice.setVisibility(View.GONE);
                classlogo.setVisibility(View.INVISIBLE);
                tv.setVisibility(View.GONE);
                logic.setVdioStar();
            }
            else if (event.getCode() == 3) {
                // Starts casting from the seek bar's current position.
                logic.starTouPing(rangeSeekBar.getProgress());
            }
            else if (event.getCode() == 5) {
                existAudio.setVisibility(View.GONE);
                existText.setVisibility(View.GONE);
            }
            else if (event.getCode() == 6) {
                //主线程执行投屏跳转
                final int progress = rangeSeekBar.getProgress();
                // The progress is captured when the event arrives, not when the runnable runs. A
                // Handler built without arguments posts to the current thread's looper, and the
                // seek is sent after 3000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        seekCast(progress);
                    }
                }, 3 * 1000);
            }
            else if (event.getCode() == 7) {
                // Shows the casting indicators. Their visibility is the "casting" flag read by the
                // audio button and by code 8.
                llExixtDevice.setVisibility(View.VISIBLE);
                classlogo.setVisibility(View.INVISIBLE);
                tv.setVisibility(View.VISIBLE);
            }
            else if (event.getCode() == 8) {
                // Exit request. While casting, the user must confirm: confirming drops the cast
                // callbacks, stops the cast, destroys the logic and finishes, while cancelling
                // keeps the page. Without a cast, the activity finishes at once.
                if (llExixtDevice.getVisibility() == View.VISIBLE) {
                    new CommomDialog(this, R.style.dialog, "正在进行投屏，是否确认退出？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //停止
                                ControlManager.getInstance().unInitScreenCastCallback();
                                logic.stopCast();
                                logic.onDestory();
                                finish();
                            }
                        }
                    }).setTitle("提示").show();
                } else {
                    logic.onDestory();
                    finish();
                }
            }

        }
    }

    // UPnP中使用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlEvent mediaEvent) {
        // Nothing happens when the event has no transport info or its state string is empty.
        AVTransportInfo transportInfo = mediaEvent.getAvtInfo();
        if (transportInfo == null || TextUtils.isEmpty(transportInfo.getState())) {
            return;
        }

        //投屏状态
        if (transportInfo.getState().equals("TRANSITIONING")) {

            // State names are matched exactly and case-sensitively against the UPnP transport
            // state strings.
            ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);

        } else if (transportInfo.getState().equals("PLAYING")) {
            //投屏中播放

            ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);

            // Playing on the device resumes the local side through the logic and shows the stop
            // icon with the start3 overlay hidden.
            logic.onResme();
            player.setBackgroundResource(R.drawable.stop_withe);
            start3.setVisibility(View.GONE);
            isStaring=false;
        } else if (transportInfo.getState().equals("PAUSED_PLAYBACK")) {

            ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);

            // A pause on the device pauses locally and shows the start icon and the start3
            // overlay.
            logic.onPuse();
            player.setBackgroundResource(R.drawable.start_withe);
            start3.setVisibility(View.VISIBLE);
            isStaring=true;
        } else if (transportInfo.getState().equals("STOPPED")) {
            //投屏停止
            ControlManager.getInstance().setState(ControlManager.CastState.STOPED);

            // A stopped cast ends this activity.
            finish();
        } else {
            // Any unrecognised state is recorded as stopped and also finishes the activity.
            ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
            finish();
        }
    }
    /**
     ** 监听横竖屏切换
     ** @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.e("aaaaaa",newConfig.orientation+"   1  1");
        // One LayoutParams object is changed and then applied to both play and proved, so the
        // overlay always matches the video's size.
        ViewGroup.LayoutParams layoutParams = play.getLayoutParams();
        switch (newConfig.orientation) {
            //处理横竖屏切换显示
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait gives 16:9 video, e.g. width 1080 gives a height of 1080 * 0.5625 =
                // 607.5, truncated to 607.
                layoutParams.width = width;
                layoutParams.height = (int) (width * 0.5625);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape goes fullscreen. The height reuses the width measured at creation,
                // which equals the landscape screen height only if the activity started in
                // portrait.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = width;
                break;
            default:
                break;
        }
        play.setLayoutParams(layoutParams);
        proved.setLayoutParams(layoutParams);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For back, super.onKeyDown is skipped and false is returned, so default back handling
            // is not started here and the logic decides what happens.
            logic.onKeyDown(keyCode, event);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
