/*
 * Wraps a Tencent TXVodPlayer for on-demand video, rendering into a TXCloudVideoView and
 * forwarding progress, start, end, loading and disconnect events to an optional
 * TencentPlayerListener. init creates the player, and every other method dereferences it, so init
 * must run first. start and prepare store the URL in a field that the event handler reuses when
 * the decode mode changes, so playback can restart from the same position with hardware decoding
 * off. The query methods read straight from the player.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.os.Bundle;

import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TencentMediaPlayer {
    Activity activity;
    TencentPlayerListener tencentPlayerListener;
    public void setTencentPlayerListener(TencentPlayerListener tencentPlayerListener) {
        this.tencentPlayerListener= tencentPlayerListener;
    }
    TXCloudVideoView  txCloudVideoView;
    TXVodPlayer mVodPlayer;
    /**
     * The last URL passed to start or prepare; it is null until one of them runs, and the
     * decode-change restart replays it.
     */
    private String url;
    public TencentMediaPlayer(Activity activity){
        this.activity=activity;
    }
    public void init(TXCloudVideoView txCloudVideoView){
        this.txCloudVideoView=txCloudVideoView;
        mVodPlayer=new TXVodPlayer(activity);
         //关联Video View
        mVodPlayer.setPlayerView(txCloudVideoView);
        //开启硬解码
        mVodPlayer.enableHardwareDecode(true);
        //设置填充模式（尽量保证画面正常又不变形的情况下）
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }

            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                switch (i){
                    case -2301://网络链接已经断开
                        if(tencentPlayerListener!=null)
                            tencentPlayerListener.netdisconnect();break;

                    case 2005:  //视频播放进度
                        LogUtil.e("mid",bundle.getInt("EVT_PLAY_PROGRESS")+"      "+bundle.getInt("EVT_PLAY_PROGRESS_MS")+"  "+bundle.getInt("EVT_PLAYABLE_DURATION_MS")+" "+bundle.getInt("EVT_PLAY_DURATION"));
                        // Three bundle values are forwarded in order: EVT_PLAY_PROGRESS,
                        // EVT_PLAYABLE_DURATION_MS and EVT_PLAY_DURATION. EVT_PLAY_PROGRESS_MS
                        // appears only in the log line above.
                        if(tencentPlayerListener!=null)
                            tencentPlayerListener.prograss(bundle.getInt("EVT_PLAY_PROGRESS"),bundle.getInt("EVT_PLAYABLE_DURATION_MS"),bundle.getInt("EVT_PLAY_DURATION"));
                        break;
                    case 2004:  //视频播放开始
                       if(tencentPlayerListener!=null)
                           tencentPlayerListener.playstart();break;
                    case 2006:   //视频播放结束
                        if(tencentPlayerListener!=null)
                            tencentPlayerListener.playend();break;
                    case 2007://数据加载中
                        if(tencentPlayerListener!=null)
                            tencentPlayerListener.playLoading();break;
                    // Playback is stopped, hardware decoding is turned off, and the stored url
                    // is reloaded from the current position.
                    case 2106: //解码方式变化
                        // The position has to be read before stopPlay. setStartTime then makes the
                        // following startPlay resume from it rather than from the beginning.
                        float position = mVodPlayer.getCurrentPlaybackTime();
                        mVodPlayer.stopPlay(true);
                        mVodPlayer.enableHardwareDecode(false);
                        mVodPlayer.setStartTime(position);
                        mVodPlayer.startPlay(url);
                        break;
                }

            }
        });

    }
              //判断是否正在播放
              public  boolean isPlay(){
                    return mVodPlayer.isPlaying();
              }

              //视频总时长
              public  float  duration(){
                    return  mVodPlayer.getDuration();
              }

              //缓冲进度
              public  float  bufferDuration(){
                   return mVodPlayer.getBufferDuration();
               }

              //可播放视频进度
              public   float playableDuration(){
                   return mVodPlayer.getPlayableDuration();
              }


    public void start(String urls) {
        url=urls;
        // Autoplay is set again on each call because an earlier prepare may have turned it off on
        // the same player.
        mVodPlayer.setAutoPlay(true);
        mVodPlayer.startPlay(url);
    }

    /**
     * Autoplay stays off until a later start call turns it back on.
     */
    public void prepare(String urls) {
        url=urls;
        //设置为不自动播放状态
        mVodPlayer.setAutoPlay(false);
        // The stream still loads here; only automatic playback is held back.
        mVodPlayer.startPlay(url);

    }

    public  void stop(){
        // Unlike onDestroy, the view is left intact, so the same player can be started again with
        // start or prepare.
        mVodPlayer.stopPlay(false);
    }
    public void onPause() {
        //activity onPause 时也要暂停视频
        mVodPlayer.pause();
    }
    public void onResume() {
        mVodPlayer.resume();
    }
    public  void setPlayerView(TXCloudVideoView txCloudVideoView){
        // Only the player is rebound; the txCloudVideoView field keeps the view given to init, and
        // that is the view onDestroy destroys.
        mVodPlayer.setPlayerView(txCloudVideoView);
    }


    public void onDestroy() {
        mVodPlayer.stopPlay(true);
        txCloudVideoView.onDestroy();
    }

    public void seek(int time){
        mVodPlayer.seek(time);
    }


}
