/*
 * Wraps a Tencent TXLivePlayer for live playback into a TXCloudVideoView and relays selected
 * player events to an optional TencentPlayerListener. The Activity comes in through the
 * constructor and the view through init, which creates the player that startPlay, startSmalPlay
 * and the lifecycle methods all use, so init has to run first. onPause, onResume and onDestroy
 * follow the Activity's own callbacks, and onDestroy also tears down the view.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.os.Bundle;

import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TencentLivePlayerUtils {
    /**
     * Optional; every event case checks it for null, so events that arrive before it is set are
     * dropped.
     */
    TencentPlayerListener tencentPlayerListener;
    public void setTencentPlayerListener(TencentPlayerListener tencentPlayerListener) {
        this.tencentPlayerListener= tencentPlayerListener;
    }

    Activity activity;
    TXCloudVideoView txCloudVideoView;
    TXLivePlayer mLivePlayer;//腾讯云播放器
    public TencentLivePlayerUtils(Activity activity){
        this.activity=activity;
    }

    public void init(TXCloudVideoView txCloudVideoView){
        this.txCloudVideoView=txCloudVideoView;
        mLivePlayer=new TXLivePlayer(activity);
        TXLivePlayConfig mPlayConfig=new TXLivePlayConfig();
        //试用声学回音抵消功能
        mPlayConfig.enableAEC(true);
        //自适应设置
        mLivePlayer.setRenderMode(1);
        //设置竖屏显示
        mLivePlayer.setRenderRotation(0);
        //开启硬解码
        mLivePlayer.enableHardwareDecode(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setPlayerView(txCloudVideoView);
        // Event codes without a case are ignored, and onNetStatus does nothing.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                switch (i){
                    case 2003://第一帧画面开始播放
                         if(tencentPlayerListener!=null)
                             tencentPlayerListener.playfirst();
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
                    case -2301://网络连接断开
                        if(tencentPlayerListener!=null)
                            tencentPlayerListener.netdisconnect();
                          // The toast is shown on disconnect even when no listener is set.
                          LogUtil.toast(activity,"网络链接已断开！");
                          break;
                    case 2103://网络断连，已启动自动重连
                        if(tencentPlayerListener!=null)
                            tencentPlayerListener.waringreconnect();break;
                }

            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
    }
       public void startPlay(String urls){
           //第二个参数是直播的方式
           mLivePlayer.startPlay(urls,0);
       }
          public  void  startSmalPlay(String urls){
            // Same call as startPlay, but with play type 5 instead of 0.
            mLivePlayer.startPlay(urls, 5);

          }
            public void onPause() {
                //activity onPause 时也要暂停视频
                mLivePlayer.pause();
            }
            public void onResume() {
                mLivePlayer.resume();
            }
            public void onDestroy() {
                // The player is stopped before the view it renders into is destroyed.
                mLivePlayer.stopPlay(true);
                txCloudVideoView.onDestroy();
            }
}
