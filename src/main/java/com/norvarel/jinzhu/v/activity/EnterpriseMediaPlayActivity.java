/*
 * Plays a media stream in a TXCloudVideoView, with a left drawer that lists selectable entries.
 * onCreate reads the "id" and "stream" extras and prepares a full wake lock. init binds the views.
 * listener wires clicks and the seek bar, then creates EnterpriseMediaPlayActivityLogic, requests
 * the data and hands it the video view. The logic drives the screen through
 * MediaPlayerActivityView callbacks (play icon, progress, counts, header, selection list). The
 * activity forwards clicks, seek releases, lifecycle, configuration changes and the back key to
 * it. The list and index old are shared by the adapter click handler, setSelectoinData and
 * selectoin, which move the selected flag from entry old to the new entry.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Context;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MediaPlayerInfo;
import com.norvarel.jinzhu.m.bean.Mediainfo;
import com.norvarel.jinzhu.p.EnterpriseMediaPlayActivityLogic;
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
 * 视频播放界面
 */
public class EnterpriseMediaPlayActivity extends BaseActivity implements View.OnClickListener, MediaPlayerActivityView {
    private TXCloudVideoView sfc;
    private PercentTextView name,onlinePeople,sharecount,commentcount;
    private ImageView selectionimg,screen,share,player,comment;
    private CircleImageView head;
    private PercentTextView attention;
    private LinearLayout close;
    List<Mediainfo> list;
    private ConstraintLayout bottom,relativeLayout;
    private RecyclerView selctionrv;
    private DrawerLayout drawerLayou;
    private PowerManager.WakeLock mWakeLock;
    private SeekBar rangeSeekBar;
    private MediaPlayerSelectionAdapter selectionAdapter;
    private TextView starttime,alltime;
    EnterpriseMediaPlayActivityLogic logic;
    private String stream;
    private String id;
    /**
     * Index of the selected entry in list; starts at 0, and -1 is treated as no previous
     * selection.
     */
    private int old;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplayer);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if(pm != null) {
            // Kept null when no PowerManager is available; onResume acquires it and onPause
            // releases it, so the screen stays on only while the activity is in the foreground.
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        // Read before init, because listener passes both to logic.getData.
        id=getIntent().getStringExtra("id");
        stream=getIntent().getStringExtra("stream");
        init();
    }

    @Override
    public void init() {
        selectionimg=findViewById(R.id.selectionimg);
        drawerLayou=findViewById(R.id.drawer_layout);
        selctionrv=findViewById(R.id.selctionrv);
        sfc=findViewById(R.id.sfv);
        head=findViewById(R.id.headll);
        name=findViewById(R.id.redsendname);
        bottom=findViewById(R.id.bottom);
        relativeLayout=findViewById(R.id.relativeLayout);
        screen=findViewById(R.id.screen);
        comment=findViewById(R.id.comment);
        commentcount=findViewById(R.id.commentcount);
        sharecount=findViewById(R.id.sharecount);
        onlinePeople=findViewById(R.id.roompeople);
        attention=findViewById(R.id.attention);
        close=findViewById(R.id.close);
        player=findViewById(R.id.playe);
        rangeSeekBar=findViewById(R.id.progress);
        starttime=findViewById(R.id.currentPosition);
        alltime=findViewById(R.id.totalDuration);
        share=findViewById(R.id.share);
        listener();

        list=new ArrayList<>();
        selctionrv.setLayoutManager(new LinearLayoutManager(this));
        selectionAdapter = new MediaPlayerSelectionAdapter(list, this);
        // A tap on the already selected entry does nothing. Otherwise the flag moves and the logic
        // is told before old changes: with old 0 and a tap on 2, entry 2 is marked and entry 0
        // cleared. Then logic.selection(2) runs, the drawer closes, old becomes 2 and the list is
        // redrawn.
        selectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                LogUtil.e("media",pos+"    "+old);
                if (old==pos){
                    return;
                }
                list.get(pos).setSelctor(true);
                if (old!=-1){
                list.get(old).setSelctor(false);
                }
                logic.selection(pos);
                drawerLayou.closeDrawer(Gravity.LEFT);
                old=pos;
                selectionAdapter.notifyDataSetChanged();

            }
        });
        selctionrv.setAdapter(selectionAdapter);
    }

    @Override
    public void listener() {
        selectionimg.setOnClickListener(this);
        attention.setOnClickListener(this);
        close.setOnClickListener(this);
        player.setOnClickListener(this);
        share.setOnClickListener(this);
        screen.setOnClickListener(this);
        sfc.setOnClickListener(this);
        rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only releasing the thumb sends the position to the logic, so dragging does not seek
            // on every step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logic.onStopTrackingTouch(seekBar.getProgress());
            }
        });
        drawerLayou.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // The opened drawer becomes clickable, so it consumes taps on its empty areas
                // instead of letting them reach views behind it.
                view.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // The logic exists only from here on; getData requests the content for id and stream, and
        // initMediaPlayer then receives the video view it plays into.
        logic=new EnterpriseMediaPlayActivityLogic(this,this);

        logic.getData(id,stream);
        logic.initMediaPlayer(sfc);

    }

    @Override
    public void onClick(View view) {
        logic.onclick(view);
    }


    @Override
    public void setPlayers(boolean flag) {
        // true shows the stop drawable and false the play drawable.
        if (flag){
            player.setBackgroundResource(R.drawable.stop);
        }else {
            player.setBackgroundResource(R.drawable.player);
        }
    }

    @Override
    public void setSeekbarMax(int max) {
        // Sets the scale used by both setProgressBar and setProgressBuffer.
        rangeSeekBar.setMax(max);
    }

    @Override
    public void setAlltime(String time) {
        alltime.setText(time);
    }

    @Override
    public void setMintime(String time) {
    }

    @Override
    public void setSharecount(String time) {
        sharecount.setText(time);
    }

    @Override
    public void setComentcount(String time) {
        commentcount.setText(time);
    }

    @Override
    public void setHideview() {
        sharecount.setVisibility(View.INVISIBLE);
        commentcount.setVisibility(View.INVISIBLE);
        share.setVisibility(View.INVISIBLE);
        comment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setShowview() {
        sharecount.setVisibility(View.INVISIBLE);
        commentcount.setVisibility(View.INVISIBLE);
        share.setVisibility(View.INVISIBLE);
        comment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setProgressBar(int progressBar) {
        LogUtil.e("ssssss",progressBar+"sssss");
        rangeSeekBar.setProgress(progressBar);
    }

    @Override
    public void setProgressBuffer(int progressBuffer) {
      rangeSeekBar.setSecondaryProgress(progressBuffer);
    }

    @Override
    public String getid() {
        return id;
    }

    @Override
    public void setattention(boolean flag) {
        // true hides the follow button but keeps its space (INVISIBLE); false shows it.
        if (flag){
            attention.setVisibility(View.INVISIBLE);
        }else {
            attention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserinf(MediaPlayerInfo date) {
        // Loads the thumbnail and title, blanks the online, share and comment counts and removes
        // the follow button from the layout (GONE).
        Glide.with(this).load(date.getThumb()).into(head);
        name.setText(date.getTitle());
        onlinePeople.setText("");
        attention.setVisibility(View.GONE);
        sharecount.setText("");
        commentcount.setText("");
    }

    @Override
    public void setBottomVisiable(int visiable) {
        // The visibility constant is passed straight to the top area, bottom bar and selection
        // button, so all three change together.
        relativeLayout.setVisibility(visiable);
        bottom.setVisibility(visiable);
        selectionimg.setVisibility(visiable);
    }

    @Override
    public void setStartVisible(int i) {

    }


    @Override
    public void setScreen(boolean flag) {
    }

    @Override
    public void setSelectoinData(List<Mediainfo> date) {
        // Replaces the contents of list; date must be non-empty because entry 0 becomes selected
        // and old is reset to 0. The adapter is refreshed only if the drawer is open; drawlayout
        // refreshes it when the drawer opens.
        list.clear();
        list.addAll(date);
        list.get(0).setSelctor(true);
        old=0;
        if (drawerLayou.isDrawerOpen(Gravity.LEFT)){
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectoin(int i) {
        // Moves the selected flag like the click handler, but neither calls the logic nor closes
        // the drawer, so the logic can call it without being called back.
        if (i==old){
            return;
        }
        list.get(i).setSelctor(true);
        if (old != -1) {
            list.get(old).setSelctor(false);
        }
        old=i;
        // While the drawer is closed the redraw is skipped; drawlayout redraws when it opens.
        if (drawerLayou.isDrawerOpen(Gravity.LEFT)) {
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void drawlayout(boolean flag) {
        // Opens and refreshes the drawer only if it is closed, so an open drawer stays as it is.
        if (!drawerLayou.isDrawerOpen(Gravity.LEFT)){
            drawerLayou.openDrawer(Gravity.LEFT);
            selectionAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The logic is resumed before the wake lock is taken; acquire without a timeout is
        // balanced by the release in onPause.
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
        // The logic's teardown runs after the activity's own onDestroy.
        logic.onDestory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logic.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the logic instead of default handling; every other key keeps the
        // default.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            logic.onKeyDown(keyCode,event);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK calls logic.starts; request 10000 re-fetches the data
        // whatever the result code.
        if (requestCode == 1000&&resultCode==RESULT_OK){
            logic.starts();
        }
        if (requestCode == 10000){
            logic.getData(id,stream);
        }
    }

}
