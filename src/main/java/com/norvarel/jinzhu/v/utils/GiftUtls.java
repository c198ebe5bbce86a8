/*
 * Plays a gift effect: the extracted image frames from a gift package run as a looping frame
 * animation in an ImageView, with an optional sound file. After one pass of all the frames, a
 * delayed task stops both, hides the view and calls the static listener. The animation and the
 * player are static and shared across calls.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.jinzhu.v.interfaces.AnimationListener;
import com.norvarel.jinzhu.v.utils.zip.ZipUtil;

import java.io.File;

public class GiftUtls {

    /**
     * 当前帧动画
     */
    private static AnimationDrawable frameAnim;

    private static MediaPlayer mMediaPlayer;
    private static AnimationListener animationListener;

    public static void setAnimationListener(AnimationListener animationListener) {
        GiftUtls.animationListener = animationListener;
    }


    /**
     * 解压缩zip
     *
     * @param srcFile zip源文件
     * @param destDir 解压后的目标文件夹
     */
    public static void UnpackageZIP(File srcFile, File destDir) {
        ZipUtil.unpack(srcFile, destDir);
    }

    /**
     * @param micpath mp3路径
     */
    public static void giftAnimation(Context context, File zipfile, String micpath, ImageView imageView) {
        // With no frames nothing starts, not even the sound, and the listener is never called.
        File[] pngfiles = FileUtils.getFileList(zipfile);//获取zip文件包里面的所有文件
        LogUtil.e("zip", (pngfiles == null ? 0 : pngfiles.length) + "");
        LogUtil.e("zip", micpath);
        final File file = new File(micpath);
        if (pngfiles == null || pngfiles.length == 0) {
            return;
        }
        // An animation left over from an earlier call is reused, so its frames and the new frames
        // run together.
        if (frameAnim == null) {
            frameAnim = new AnimationDrawable();
        }
        if (file.exists()) {//判断礼物是否有音乐
            // Music plays only if micpath exists. prepareAsync starts playback once preparation
            // finishes, and any setup failure releases the player so a later call builds a fresh
            // one.
            if (mMediaPlayer == null)
                mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(micpath);
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();//开始播放音乐
                    }
                });
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }


        for (int i = 0; i < pngfiles.length; i++) {//遍历文件
            Bitmap bitmap = BitmapFactory.decodeFile(pngfiles[i].getPath());//获取每一张动画图片
            LogUtil.e("zip", pngfiles[i].getPath() + bitmap);
            // Each frame lasts 100 ms.
            frameAnim.addFrame(new BitmapDrawable(context.getResources(), bitmap), 100);
        }
        // Example: 25 frames give 2500 ms, one full cycle, which is why the looping animation is
        // stopped after it.
        final long duration = pngfiles.length * 100;//计算动画时长
        frameAnim.setOneShot(false);//设置是否循环播放
        imageView.setImageDrawable(frameAnim);//给个控件对帧动画进行播放
        frameAnim.start();//启动动画

        // The no-argument Handler needs a Looper on the calling thread, normally the main thread.
        Handler handler = new Handler();//线程延迟执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The animation and player are cleaned up only if frameAnim is still set. The view
                // is hidden and the listener called in every case.
                if (frameAnim != null) {
                    frameAnim.stop();//停止动画播放
                    frameAnim.setCallback(null);//将动画的回调设置为空
                    frameAnim = null;
                    //是否存在音乐文件
                    if (file.exists() && mMediaPlayer != null) {
                        mMediaPlayer.stop();//停止音乐播放
                        mMediaPlayer.release();//释放Mediaplay
                        mMediaPlayer = null;
                    }
                }
                imageView.setVisibility(View.GONE);//隐藏播放控件
                System.gc();//系统GC回收
                if (animationListener != null) {
                    animationListener.end();
                }
            }
        }, duration);//延迟一个动画的时长 在执行
    }
}
