/*
 * Shows one audio course entry from a Dynamic, with a play and pause control for a media player
 * bound to the dialog's video view. init fills the logo, name and time from dynamic, so setDynamic
 * must come first. It also builds the player from the context cast to Activity, so the dialog must
 * be created with an Activity. The dialog registers itself as the player's listener. The button
 * background follows the state: player_withe_v after pausing and player_withe after resuming.
 */
package com.norvarel.jinzhu.v.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.norvarel.jinzhu.v.utils.TencentMediaPlayer;
import com.norvarel.jinzhu.v.widget.RoundImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MusicCourseDialog extends BaseDialog implements View.OnClickListener, TencentPlayerListener {
    RoundImageView musiclogo;
    TextView musicname, musictime;
    ImageView musicclose, musicplayer, musicdetail;
    TXCloudVideoView medplayer;
    TencentMediaPlayer tencentMediaPlayer;
    Dynamic dynamic;

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public MusicCourseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_musiccourse;
    }

    @Override
    public void init() {
        medplayer = findViewById(R.id.medplayer);
        musicclose = findViewById(R.id.musicclose);
        musicplayer = findViewById(R.id.musicplayer);
        musicdetail = findViewById(R.id.musicdetail);
        musiclogo = findViewById(R.id.musiclogo);
        musicname = findViewById(R.id.musicname);
        musictime = findViewById(R.id.musictime);
        Glide.with(context).load(dynamic.getColumn_icon()).into(musiclogo);
        musicname.setText(dynamic.getColumn_name());
        musictime.setText(dynamic.getTime());
        tencentMediaPlayer = new TencentMediaPlayer((Activity) context);
        initMediaPlayer();
    }

    /**
     * Binds the player to medplayer and makes this dialog receive its events; tencentMediaPlayer
     * must already have been built in init.
     */
    public void initMediaPlayer() {
        tencentMediaPlayer.init(medplayer);
        tencentMediaPlayer.setTencentPlayerListener(this);
    }

    @Override
    public void logic() {
        musicplayer.setOnClickListener(this);
        musicclose.setOnClickListener(this);
        musicdetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.musicclose:
                // Playback is paused before the dialog closes, and the icon is reset to the paused
                // image so it is correct if the dialog is shown again; if nothing is playing, the
                // dialog simply closes.
                if (tencentMediaPlayer.isPlay()) {
                    tencentMediaPlayer.onPause();
                    musicplayer.setBackgroundResource(R.drawable.player_withe_v);
                }
                dismiss();
                break;
            case R.id.musicplayer:
                // Toggles the player: when it is playing, it pauses and shows player_withe_v;
                // otherwise it resumes and shows player_withe. For example, two taps from a paused
                // state resume playback and then pause it again.
                if (tencentMediaPlayer.isPlay()) {
                    tencentMediaPlayer.onPause();
                    musicplayer.setBackgroundResource(R.drawable.player_withe_v);
                } else {
                    musicplayer.setBackgroundResource(R.drawable.player_withe);
                    tencentMediaPlayer.onResume();
                }
                break;
        }
    }

    @Override
    public void playfirst() {

    }

    @Override
    public void playstart() {

    }

    @Override
    public void playend() {

    }

    @Override
    public void playLoading() {

    }

    @Override
    public void netdisconnect() {

    }

    @Override
    public void waringreconnect() {

    }

    @Override
    public void playerror() {

    }

    @Override
    public void prograss(int prograss, int duration, int alltime) {

    }
}
