/*
 * Shows the item at postion from a shared list and turns taps into commands for whatever player
 * implements OnMusicControlListener. The owner sets the list, the position and the duration, then
 * keeps the display current through updateMusicDurationInfo, seekTo and complete. Setters called
 * before the first show only store values, and init draws them once the views exist. Position,
 * times and the play flag change at once on a tap, while collect waits for the server before
 * changing anything. Downloads go through a VideoLoadUtils created on first use and released by
 * unVideoload.
 */
package com.norvarel.jinzhu.v.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.TimeFormater;
import com.norvarel.jinzhu.v.utils.VideoLoadUtils;
import com.norvarel.jinzhu.v.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full controls of the floating audio player: play/pause, previous/next, seek, collect, download
 * and share the item at postion. The player itself stays in the floating bar; this dialog only
 * sends commands through OnMusicControlListener and shows the times it is given (milliseconds).
 */
public class MusicDetailDialog extends BaseDialog implements View.OnClickListener {
    LinearLayout bg;
    RoundImageView musiclogo;
    TextView musicname, currentPosition, totalDuration, last, next, download, share;
    ImageView player, like;
    SeekBar progress;
    /**
     * The floating bar's own list, so collect changes made there are seen here too.
     */
    private List<Dynamic> mMusicDatas = new ArrayList<>();
    /**
     * Index into mMusicDatas; last and next keep it between 0 and size - 1.
     */
    private int postion;
    /**
     * Total duration in milliseconds, also used as the seek bar's maximum.
     */
    private int alltime;
    private int currentTime;
    /**
     * The dialog is opened over a playing bar, so it starts in the playing state.
     */
    private boolean isPlay = true;
    /**
     * True while the user drags the seek bar; showTime then leaves the thumb and the elapsed label
     * alone, so player updates do not pull them back.
     */
    private boolean isTracking;
    /**
     * Blocks a second collect request while one is in flight.
     */
    private boolean isCollecting;
    private OnMusicControlListener musicControlListener;
    private VideoLoadUtils videoLoadUtils;

    public MusicDetailDialog(Activity activity) {
        super(activity);
    }

    /**
     * Replaces the list reference; set it before setPostion so showMusic indexes the right list.
     */
    public void setmMusicDatas(List<Dynamic> mMusicDatas) {
        this.mMusicDatas = mMusicDatas;
    }

    public void setPostion(int postion) {
        this.postion = postion;
        showMusic();
    }

    public void setAlltime(int alltime) {
        this.alltime = alltime;
        showTime();
    }

    public void setMusicControlListener(OnMusicControlListener musicControlListener) {
        this.musicControlListener = musicControlListener;
    }

    /**
     * A new total duration means a new item started playing from the beginning.
     */
    public void updateMusicDurationInfo(int duration) {
        alltime = duration;
        currentTime = 0;
        isPlay = true;
        showTime();
        showPlayState();
    }

    public void seekTo(int time) {
        currentTime = time;
        showTime();
    }

    public void complete(boolean isComplete) {
        // A false argument changes nothing; true marks the item as finished and paused, with the
        // elapsed time at the end.
        if (isComplete) {
            isPlay = false;
            currentTime = alltime;
            showTime();
            showPlayState();
        }
    }

    /**
     * Stops download callbacks to this dialog; the downloads themselves go on.
     */
    public void unVideoload() {
        if (videoLoadUtils != null) {
            videoLoadUtils.unRegister();
            videoLoadUtils = null;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_musicdetail;
    }

    @Override
    public void init() {
        bg = findViewById(R.id.bg);
        musiclogo = findViewById(R.id.musiclogo);
        musicname = findViewById(R.id.musicname);
        progress = findViewById(R.id.progress);
        currentPosition = findViewById(R.id.currentPosition);
        totalDuration = findViewById(R.id.totalDuration);
        last = findViewById(R.id.last);
        player = findViewById(R.id.player);
        next = findViewById(R.id.next);
        like = findViewById(R.id.like);
        download = findViewById(R.id.download);
        share = findViewById(R.id.share);
        // Draws the values stored by setters called before the first show.
        showMusic();
        showTime();
        showPlayState();
    }

    @Override
    public void logic() {
        bg.setOnClickListener(this);
        last.setOnClickListener(this);
        player.setOnClickListener(this);
        next.setOnClickListener(this);
        like.setOnClickListener(this);
        download.setOnClickListener(this);
        share.setOnClickListener(this);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                // Only drags update the label here; programmatic changes are drawn by showTime.
                if (fromUser) {
                    currentPosition.setText(TimeFormater.formatMs(p));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // The drop point becomes the current time at once; e.g. 83500 ms is sent as 83
                // seconds, the remainder dropped by integer division.
                currentTime = seekBar.getProgress();
                // The player seeks in seconds.
                if (musicControlListener != null) {
                    musicControlListener.setPrograss(currentTime / 1000);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg:
                dismiss();
                break;
            case R.id.player:
                // The local state and the icon flip even when no listener is set.
                isPlay = !isPlay;
                if (musicControlListener != null) {
                    if (isPlay) {
                        musicControlListener.start();
                    } else {
                        musicControlListener.onPause();
                    }
                }
                showPlayState();
                break;
            case R.id.last:
                // At index 0 there is no previous item; the toast replaces the command and return
                // skips the rest.
                if (postion <= 0) {
                    LogUtil.toast(context, "已经是第一首了！");
                    return;
                }
                postion--;
                if (musicControlListener != null) {
                    musicControlListener.last(postion);
                }
                // Assumes the new item starts from zero and plays; updateMusicDurationInfo later
                // supplies its real duration.
                onMusicChanged();
                break;
            case R.id.next:
                // With five items index 4 is the last, so next stops there.
                if (postion >= mMusicDatas.size() - 1) {
                    LogUtil.toast(context, "已经是最后一首了！");
                    return;
                }
                postion++;
                if (musicControlListener != null) {
                    musicControlListener.next(postion);
                }
                onMusicChanged();
                break;
            case R.id.like:
                collect();
                break;
            case R.id.download:
                // Created on the first download and kept for later ones until unVideoload.
                if (videoLoadUtils == null) {
                    videoLoadUtils = new VideoLoadUtils();
                }
                videoLoadUtils.UploadMusic(context, mMusicDatas.get(postion));
                break;
            case R.id.share:
                Dynamic dynamic = mMusicDatas.get(postion);
                ShareDialog shareDialog = new ShareDialog(context);
                // Type 12 shares the audio address with its title and cover.
                shareDialog.setType(12);
                shareDialog.setWeburl(dynamic.getMusic());
                shareDialog.setTitle(dynamic.getTitle());
                shareDialog.setUrl(dynamic.getThumb());
                shareDialog.show();
                break;
        }
    }

    /**
     * Toggles the collection of the current item; the new state (1 collected, 0 not) is passed on
     * only after the server accepts it.
     */
    private void collect() {
        // When CommonConfig.isLogin returns true, the login screen opens and nothing is sent.
        if (CommonConfig.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (isCollecting) {
            return;
        }
        isCollecting = true;
        // The index is captured, so a next or last tap during the request still updates the item
        // that was tapped.
        final int index = postion;
        // Flips the flag: 1 requests 0, and any other value requests 1.
        final int state = mMusicDatas.get(index).getIs_collection() == 1 ? 0 : 1;
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("id", mMusicDatas.get(index).getId());
        JsonDataConfig.collectionMuic(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                isCollecting = false;
                // Written into the shared list and passed to the listener, so the floating bar
                // shows the same state.
                mMusicDatas.get(index).setIs_collection(state);
                if (musicControlListener != null) {
                    musicControlListener.like(index, state);
                }
                LogUtil.toast(context, state == 1 ? "收藏成功！" : "已取消收藏！");
                showMusic();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                isCollecting = false;
                LogUtil.toast(context, e);
            }
        });
    }

    private void onMusicChanged() {
        currentTime = 0;
        isPlay = true;
        showMusic();
        showTime();
        showPlayState();
    }

    /**
     * Views exist only after the first show; values set before that are shown by init.
     */
    private void showMusic() {
        // Returns quietly before the first show, or for a position outside the list, such as any
        // position in an empty list.
        if (musicname == null || postion < 0 || postion >= mMusicDatas.size()) {
            return;
        }
        Dynamic dynamic = mMusicDatas.get(postion);
        musicname.setText(dynamic.getTitle());
        Glide.with(context).load(dynamic.getThumb()).into(musiclogo);
        like.setBackgroundResource(dynamic.getIs_collection() == 1 ? R.drawable.like_yellow : R.drawable.like_withe);
    }

    private void showTime() {
        if (progress == null) {
            return;
        }
        // The maximum is set before the progress because SeekBar clamps progress to its current
        // maximum; with a new, longer item the old maximum would cut the position off.
        progress.setMax(alltime);
        if (!isTracking) {
            progress.setProgress(currentTime);
            currentPosition.setText(TimeFormater.formatMs(currentTime));
        }
        totalDuration.setText(TimeFormater.formatMs(alltime));
    }

    private void showPlayState() {
        if (player == null) {
            return;
        }
        // Same icons as the floating bar: player_withe_v while playing, player_withe while paused.
        player.setBackgroundResource(isPlay ? R.drawable.player_withe_v : R.drawable.player_withe);
    }

    /**
     * Positions passed to last, next and like are indexes into the shared list; setPrograss takes
     * seconds.
     */
    public interface OnMusicControlListener {
        void setPrograss(int p);

        void next(int i);

        void start();

        void onPause();

        void last(int i);

        void like(int postion, int i);
    }
}
