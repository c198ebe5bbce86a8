/*
 * Video playback screen that acts as the view side of a view/logic pair. It finds its widgets and
 * forwards every registered click, seek-bar release, lifecycle step, back key and activity result
 * to a MediaPlayerActivityLogic. The logic calls back through the setter methods to update the
 * play icon, seek bar, counts, user info and episode drawer. The "url" extra picks the layout
 * mode: with a URL it shows a titled top bar and hides the selection controls, and without one it
 * shows the selection button and panel and hides the top bar. The selection list and the index old
 * are shared by the adapter's click handler and the logic-driven selectoin() and
 * setSelectoinData().
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MediaPlayerInfo;
import com.norvarel.jinzhu.m.bean.Mediainfo;
import com.norvarel.jinzhu.p.MediaPlayerActivityLogic;
import com.norvarel.jinzhu.v.adapter.MediaPlayerSelectionAdapter;
import com.norvarel.jinzhu.v.interfaces.MediaPlayerActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放页面(v层)
 */


public class MediaPlayerActivity extends BaseActivity implements View.OnClickListener, MediaPlayerActivityView {
    //视频的界面
    private TXCloudVideoView sfc;
    //用户的头像
    private CircleImageView head;
    //用户的名字
    private PercentTextView name;
    //下方的评论分享界面
    private ConstraintLayout bottom;
    //下方评论
    private ImageView comment;
    //评论数
    private PercentTextView commentcount;
    //分享数
    private PercentTextView sharecount;
    //在线人数
    private PercentTextView onlinePeople;
    //关注
    private PercentTextView attention;
    //分享
    private ImageView share;
    //logic层的操作
    MediaPlayerActivityLogic logic;
    //关闭按钮
    private LinearLayout close;
    //全屏按钮
    private ImageView screen;
    //开始按钮
    private ImageView player;
    //播放进度条
    private SeekBar rangeSeekBar;
    //当前时间
    private TextView starttime;
    //总时间
    private TextView alltime;
    //选择集按钮
    private ImageView selectionimg;
    //上个页面传过来的id
    private String id;
    //传入的播放地址
    private String url;
    //侧拉菜单
    private DrawerLayout drawerLayou;
    //选择集的rv
    private RecyclerView selctionrv;
    //选择集的适配器
    private MediaPlayerSelectionAdapter selectionAdapter;
    //选择集相关的布局
    private ConstraintLayout relativeLayout;
    LinearLayout back;
    TextView titles;
    RelativeLayout topll;
    /**
     * Same list instance handed to the adapter, so changing an entry's selector flag and calling
     * notifyDataSetChanged is enough to redraw the drawer.
     */
    List<Mediainfo> list;
    /**
     * Index of the highlighted entry in list; it starts at 0 as an int default and is reset to 0
     * whenever selection data arrives.
     */
    private int old;
    private String title;
    /**
     * Created in onCreate, acquired in onResume and released in onPause, so it is held only while
     * the screen is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplayer);
        //避免锁屏
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            // If the PowerManager service is unavailable, mWakeLock stays null and the resume and
            // pause calls skip it.
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        // Extras are read before init() because init picks the layout mode from url, and
        // listener() hands url to the logic.
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        init();
    }

    @Override
    public void init() {
        topll = findViewById(R.id.topll);
        back = findViewById(R.id.back);
        titles = findViewById(R.id.title);
        selectionimg = findViewById(R.id.selectionimg);
        drawerLayou = findViewById(R.id.drawer_layout);
        selctionrv = findViewById(R.id.selctionrv);
        sfc = (TXCloudVideoView) findViewById(R.id.sfv);
        head = findViewById(R.id.headll);
        name = findViewById(R.id.redsendname);
        bottom = findViewById(R.id.bottom);
        relativeLayout = findViewById(R.id.relativeLayout);
        screen = findViewById(R.id.screen);
        comment = findViewById(R.id.comment);
        commentcount = findViewById(R.id.commentcount);
        sharecount = findViewById(R.id.sharecount);
        onlinePeople = findViewById(R.id.roompeople);
        attention = findViewById(R.id.attention);
        close = findViewById(R.id.close);
        player = findViewById(R.id.playe);
        rangeSeekBar = (SeekBar) findViewById(R.id.progress);
        starttime = findViewById(R.id.currentPosition);
        alltime = findViewById(R.id.totalDuration);
        share = findViewById(R.id.share);
        list = new ArrayList<>();
        //设置选择集rv的布局管理器
        selctionrv.setLayoutManager(new LinearLayoutManager(MediaPlayerActivity.this));
        //new上侧拉rv的适配器
        selectionAdapter = new MediaPlayerSelectionAdapter(list, MediaPlayerActivity.this);
        //设置selction的item点击
        selectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                LogUtil.e("media", pos + "    " + old);
                // Tapping the entry that is already highlighted does nothing, so the logic is not
                // asked to switch to the same episode again.
                if (old == pos)
                    return;
                // Example with old=2 and pos=5: entry 5 is flagged, entry 2 is unflagged,
                // logic.selection(5) runs, the drawer closes and old becomes 5.
                list.get(pos).setSelctor(true);
                if (old != -1)
                    list.get(old).setSelctor(false);
                logic.selection(pos);
                drawerLayou.closeDrawer(Gravity.LEFT);
                old = pos;
                // Two rows changed, so the whole list is refreshed.
                selectionAdapter.notifyDataSetChanged();
            }
        });
        //设置rv的适配器
        selctionrv.setAdapter(selectionAdapter);
        //根据是否传入url切换界面
        if (!TextUtils.isEmpty(url)) {
            selectionimg.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            topll.setVisibility(View.VISIBLE);
            // The title extra is shown only in URL mode, where the top bar is visible.
            titles.setText(title);
        } else {
            selectionimg.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            topll.setVisibility(View.GONE);
        }

        // listener() also constructs the logic, so it must run after every widget above has been
        // found.
        listener();
    }

    @Override
    public void listener() {
        //设置选择集的点击事件
        selectionimg.setOnClickListener(this);
        //关注图片的点击事件
        attention.setOnClickListener(this);
        //关闭按钮点击事件
        close.setOnClickListener(this);
        back.setOnClickListener(this);
        //开始按钮
        player.setOnClickListener(this);
        //分享按钮
        share.setOnClickListener(this);
        screen.setOnClickListener(this);
        // Taps on the video view go through the same onClick dispatch as the buttons.
        sfc.setOnClickListener(this);
        //进度条滑动的监听器事件
        rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the position at release is sent, so a drag produces a single seek instead
                // of one for every progress step.
                logic.onStopTrackingTouch(seekBar.getProgress());
            }
        });
        //设置侧拉菜单的监听器
        drawerLayou.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // A clickable drawer consumes taps on its own empty space instead of letting them
                // reach views behind it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The logic exists only from here on; every later callback, including onResume, relies on
        // onCreate having reached this line. It receives the video view and url, which may be null
        // or empty.
        logic = new MediaPlayerActivityLogic(this, this);
        logic.initMediaPlayer(sfc, url);
    }

    @Override
    public void onClick(View v) {
        // The logic gets the tapped view itself and decides what each view does.
        logic.onclick(v);
    }

    /**
     * 设置是否播放状态
     */
    @Override
    public void setPlayers(boolean b) {
        // true means playing, so the stop icon is shown; false shows the play icon.
        if (b)
            player.setBackgroundResource(R.drawable.stop);
        else
            player.setBackgroundResource(R.drawable.player);
    }

    /**
     * 设置进度条的最大值
     */
    @Override
    public void setSeekbarMax(int max) {
        rangeSeekBar.setMax(max);
    }

    /**
     * 设置总时长
     */
    @Override
    public void setAlltime(String time) {
        alltime.setText(time);
    }

    @Override
    public void setMintime(String time) {

    }

    /**
     * 设置分享数
     */
    @Override
    public void setSharecount(String time) {
        sharecount.setText(time);
    }

    /**
     * 设置评论数
     */
    @Override
    public void setComentcount(String time) {
        commentcount.setText(time);
    }

    /**
     * 没有url时隐藏分享和评论控件
     */
    @Override
    public void setHideview() {
        // INVISIBLE keeps the space these views take in the layout, so the surrounding views do
        // not shift.
        if (TextUtils.isEmpty(url)) {
            sharecount.setVisibility(View.INVISIBLE);
            commentcount.setVisibility(View.INVISIBLE);
            share.setVisibility(View.INVISIBLE);
            comment.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 没有url时同样隐藏分享和评论控件
     */
    @Override
    public void setShowview() {
        if (TextUtils.isEmpty(url)) {
            sharecount.setVisibility(View.INVISIBLE);
            commentcount.setVisibility(View.INVISIBLE);
            share.setVisibility(View.INVISIBLE);
            comment.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置进度条的进度
     */
    @Override
    public void setProgressBar(int progressBar) {
        LogUtil.e("ssssss", progressBar + "sssss");
        rangeSeekBar.setProgress(progressBar);
    }

    /**
     * 设置缓冲进度
     */
    @Override
    public void setProgressBuffer(int progressBuffer) {
        rangeSeekBar.setSecondaryProgress(progressBuffer);
    }

    @Override
    public String getid() {
        return id;
    }

    /**
     * 设置是否关注
     */
    @Override
    public void setattention(boolean b) {
        if (b)
            attention.setVisibility(View.INVISIBLE);
        else
            attention.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserinf(MediaPlayerInfo info) {
        // Glide loads the avatar asynchronously, tied to this activity's lifecycle.
        Glide.with(this).load(info.getAvatar()).into(head);
        name.setText(info.getNickname());
        onlinePeople.setText(info.getTitle());
        // is_follow is compared as the text "1"; null or any other value shows the follow button,
        // and "1" removes it with GONE.
        if ("1".equals(info.getIs_follow()))
            attention.setVisibility(View.GONE);
        else
            attention.setVisibility(View.VISIBLE);
        sharecount.setText("");
        commentcount.setText("");
    }

    /**
     * 设置顶部、底部和选择集控件的可见性
     */
    @Override
    public void setBottomVisiable(int b) {
        // b is a View visibility constant. In selection mode it applies to the selection panel and
        // button, in URL mode to the top bar, and in both modes to the bottom bar.
        if (TextUtils.isEmpty(url)) {
            relativeLayout.setVisibility(b);
            selectionimg.setVisibility(b);
        } else {
            topll.setVisibility(b);
        }
        bottom.setVisibility(b);
    }

    @Override
    public void setStartVisible(int i) {
    }

    @Override
    public void setScreen(boolean b) {
    }

    @Override
    public void setSelectoinData(List<Mediainfo> datas) {
        // Appends rather than replaces; list.get(0) throws IndexOutOfBoundsException if list is
        // still empty afterwards.
        list.addAll(datas);
        list.get(0).setSelctor(true);
        old = 0;
        // The adapter is refreshed only while the drawer is open; drawlayout() refreshes on
        // opening, so a closed drawer catches up then.
        if (drawerLayou.isDrawerOpen(Gravity.LEFT)) {
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectoin(int i) {
        // Same highlight swap as the click handler, but it neither calls logic.selection nor
        // closes the drawer, because the logic is the caller here.
        if (i == old)
            return;
        list.get(i).setSelctor(true);
        if (old != -1)
            list.get(old).setSelctor(false);
        old = i;
        if (drawerLayou.isDrawerOpen(Gravity.LEFT)) {
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void drawlayout(boolean b) {
        // The drawer opens only if it is closed, and the refresh makes selection changes made
        // while it was closed visible.
        if (!drawerLayou.isDrawerOpen(Gravity.LEFT)) {
            drawerLayou.openDrawer(Gravity.LEFT);
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is resumed through the logic before the screen is kept awake.
        logic.onResme();
        if (mWakeLock != null) {
            mWakeLock.acquire();  //屏幕保持常亮
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each release pairs with the acquire in onResume.
        logic.onPuse();
        if (mWakeLock != null) {
            mWakeLock.release();  //屏幕恢复锁屏状态
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logic.onDestory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration is passed on unchanged to the logic.
        logic.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The superclass is not called for the back key, so the logic alone decides what back
            // does.
            logic.onKeyDown(keyCode, event);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 calls logic.starts() only on RESULT_OK; request 10000 reloads data whatever
        // the result code is.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                logic.starts();
            }
        }
        if (requestCode == 10000) {
            logic.getData();
        }
    }
}
