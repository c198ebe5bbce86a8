/*
 * Drives a Tencent TXLivePusher that previews the camera into a TXCloudVideoView, publishes to a
 * push URL and forwards push events to an optional TencentPushListener. The Activity and view come
 * in through the constructor. init must run next, because it creates the pusher and the shared
 * TXLivePushConfig that every other method uses. startPreview opens the camera into the view and
 * start publishes. onStop and onResume pause and resume both the view and the pusher, the quality
 * methods edit and reapply the config, and stopRtmpPublish shuts down the camera, the push and the
 * listener.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.interfaces.TencentPushListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 推流
 */

public class TencentPushUtils {
    TencentPushListener tencentPushListener;
    public void setTencentPushListener(TencentPushListener tencentPushListener) {
        this.tencentPushListener= tencentPushListener;
    }
    private Activity activity;
    private TXCloudVideoView txCloudVideoView;
    private TXLivePusher mLivePusher;
    /**
     * Kept after init because mainQuality and mainSmallQuality change this same object and apply
     * it again with setConfig. A fresh config would lose the watermark, pause image and audio
     * settings made in init.
     */
    private TXLivePushConfig mLivePushConfig;

    public TencentPushUtils(Activity activity, TXCloudVideoView txCloudVideoView){
        this.activity=activity;
        this.txCloudVideoView=txCloudVideoView;
    }

    public void init(){
        mLivePusher = new TXLivePusher(activity);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setHardwareAcceleration(2);
        // The watermark and pause image bitmaps are decoded from resources on each call to init.
        mLivePushConfig.setWatermark(BitmapFactory.decodeResource(activity.getResources(), R.drawable.watermark), 0.75f, 0.06f, 0.1f);
        mLivePushConfig.setPauseImg(300, 5);//推图片
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.hostleave);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setPauseFlag(3);
        mLivePushConfig.setANS(true);//开启降噪
        mLivePushConfig.setVideoEncodeGop(5); //关键帧间隔（频率）设置为５
        mLivePushConfig.setAudioChannels(1); //单声道
        mLivePushConfig.enableAEC(true);//声学回声抵消
        // None of the settings above reach the pusher until the config is applied here, so any
        // later change to the config needs another setConfig.
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setMirror(true);//镜像
        // 设置监听
        mLivePusher.setPushListener(new ITXLivePushListener() {
            /**
             * 推流过程中的回调
             */
            @Override
            public void onPushEvent(int i, Bundle bundle) {
                // Every event code is logged before the listener check, so codes without a case
                // still show in the log.
                LogUtil.e("push",""+i);
                // With no listener set, push events are only logged.
                if(tencentPushListener!=null){
                    switch (i){
                        case -1307://网络断开
                            tencentPushListener.netDisconnect();break;
                        case -1301://启动相机失败
                            tencentPushListener.openCameraFail();break;
                        case -1302:
                            tencentPushListener.openMicFail();break;
                        case 1001://开始向腾讯云直播推流
                            tencentPushListener.pushConnectSUCC();break;
                        case 1002:  //推流开始
                            tencentPushListener.pushBegin();break;
                        case 1003://相机启动成功
                            tencentPushListener.openCamera();break;
                        case 1101: //推流网络差
                            tencentPushListener.netBusy();break;
                        case 1102://推流网络断连，已启动自动重连
                            tencentPushListener.warningReconnect();break;
                        case 3002: //服务器连接失败
                            tencentPushListener.severConnFail();break;
                        case 3004: //推流过程中RTMP连接断开
                            tencentPushListener.serverDisconnect();break;
                    }
                }}
            /**
             * 推流过程中的状态信息
             */
            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
    }
            public void onStop() {
                txCloudVideoView.onPause();
                //暂停推流
                mLivePusher.pausePusher();
            }
            public  void onResume(){
                txCloudVideoView.onResume();
                mLivePusher.resumePusher();
            }
            public  void enableAEC(){
            }
            public  void closeEnableAEC(){
            }


    //请在组件销毁时，调用本函数
            public void stopRtmpPublish() {
                mLivePusher.stopCameraPreview(true);
                //停止推流
                mLivePusher.stopPusher();
                // After this, no further push events reach tencentPushListener; a new push needs
                // init again to reattach the listener.
                mLivePusher.setPushListener(null);
            }


  //主码
                public void mainQuality(boolean b) {
                    LogUtil.e("aaaaa","ssssss"+b);
                    // The boolean argument is only logged, so the same quality, resolution and GOP
                    // are applied either way. The quality goes straight to the pusher, and the
                    // config is then updated and reapplied.
                    mLivePusher.setVideoQuality(4, true, true);
                    mLivePushConfig.setVideoResolution(0);
                    mLivePushConfig.setVideoEncodeGop(5);
                    mLivePusher.setConfig(mLivePushConfig);
                }
                //子码
                public  void  mainSmallQuality(){
                    // Unlike mainQuality, this leaves the GOP at whatever the config already
                    // holds, which is 5 from init or from mainQuality.
                    mLivePusher.setVideoQuality(5, true, true);
                    mLivePushConfig.setVideoResolution(6);
                    mLivePusher.setConfig(mLivePushConfig);
                }
                //美颜
              public  void setBeautyFilter(int style, int b, int w, int r){
                  mLivePusher.setBeautyFilter(style, b, w, r);
              }

             //大眼
             public void  bigEye(int level){
                 mLivePusher.setEyeScaleLevel(level);
             }
              //瘦脸
             public void shortenFace(int level){
                 mLivePusher.setFaceShortLevel(level);
             }
            //开始预览
        public  void startPreview(){
            // Uses the view from the constructor, and the pusher must already exist from init.
            mLivePusher.startCameraPreview(txCloudVideoView);//打开摄像机，准备推流
        }
          private String url;
          public  void  start(String urls){
             this.url=urls;
             mLivePusher.startPusher(url);
          }
          public void switchCamera(boolean b){
                 // The camera switches on every call; the flag only sets mirroring, so true keeps
                 // the mirror set in init and false turns it off.
                 mLivePusher.switchCamera();//前后摄像切换
                if(b){
                    mLivePusher.setMirror(true);
                }else {
                  mLivePusher.setMirror(false);
                }
 }
}
