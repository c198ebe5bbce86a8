/*
 * Runs a small music player inside a view that is added to the WindowManager as an overlay strip.
 * The constructor finds the child views in the given view and builds a TencentMediaPlayer from the
 * context, which must be an Activity. It then registers itself as both the player listener and the
 * click listener. setData loads a playlist and starts one track, and show or showFloatView
 * attaches the strip. close or removeFloatView destroys the player and detaches the strip. The
 * playlist copy `dynamics` and the index `postion` are shared by setData, the handler, playend and
 * the detail-dialog callbacks, which all move playback through the list.
 */
package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.v.dialog.MusicDetailDialog;
import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.norvarel.jinzhu.v.widget.RoundImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class FLoatViewUtils implements TencentPlayerListener, View.OnClickListener {

    private final long minTime = 300L;
    private final String TAG = "FloatViewHelper";
    private Context mContext;
    private View view;
    private boolean isAdded; // 是否已增加到窗口
    /**
     * These fields are static, so every new instance replaces the window manager and layout params
     * shared with earlier instances.
     */
    private static WindowManager.LayoutParams wlp;
    private static WindowManager wm;
    private float x;
    private float y;
    private float newX;
    private float newY;
    //不显示悬浮窗的页面
    private List<String> notShowList = new ArrayList<>();

    TXCloudVideoView medplayer;
    ImageView musicclose;
    ImageView musicplayer;
    RoundImageView musiclogo;
    TextView musicname;
    TextView musictime;
    LinearLayout musicdetail;
    ConstraintLayout mainll;
    private boolean isRelease;
    private boolean isLongPress;//判断长按
    CloseListener closeListener;
    List<Dynamic> dynamics;
    TencentMediaPlayer tencentMediaPlayer;
    /**
     * Index into dynamics of the current track. It is set before each handler message, because the
     * handler reads this field rather than the message.
     */
    private int postion = 0;
    /**
     * When true, playend moves on to the next track in dynamics, so the list plays through.
     */
    private boolean isOpenAll;
    /**
     * Track length in seconds from the most recent progress report. It stays 0 until the first
     * report arrives.
     */
    private int totalTime;
    Dynamic dynamic;
    boolean isnext;
    private FloatListenr floatListenr;
    private MusicDetailDialog musicDetailDialog;

    public FLoatViewUtils(Context mContext, View view) {
        this.view = view;
        this.mContext = mContext;
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wlp = new WindowManager.LayoutParams();
        mainll = this.view.findViewById(R.id.mainll);
        medplayer = this.view.findViewById(R.id.medplayer);
        musicclose = this.view.findViewById(R.id.musicclose);
        musicplayer = this.view.findViewById(R.id.musicplayer);
        musicdetail = this.view.findViewById(R.id.musicdetail);
        musiclogo = this.view.findViewById(R.id.musiclogo);
        musicname = this.view.findViewById(R.id.musicname);
        musictime = this.view.findViewById(R.id.musictime);
        // The context is cast to Activity, so an Activity must be passed. The views must be looked
        // up first, because initMediaPlayer hands medplayer to the player.
        tencentMediaPlayer = new TencentMediaPlayer((Activity) mContext);
        dynamics = new ArrayList<>();
        initMediaPlayer();
        logic();
    }

    public void setOpenAll(boolean openAll) {
        isOpenAll = openAll;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setFloatListenr(FloatListenr floatListenr) {
        this.floatListenr = floatListenr;
    }

    public void logic() {
        musicplayer.setOnClickListener(this);
        musicclose.setOnClickListener(this);
        musicdetail.setOnClickListener(this);
    }

    public void initMediaPlayer() {
        //  初始化播放器
        tencentMediaPlayer.init(medplayer);
        tencentMediaPlayer.setTencentPlayerListener(this);
    }

    /**
     * Re-applies wlp to the strip. Call this only after show has added the view, since
     * WindowManager cannot update a view it does not hold.
     */
    public void update() {
        if (null == wlp) {
            return;
        }
        wm.updateViewLayout(view, wlp);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object. The
     * handler pauses any playing track, shows the title, time and cover of dynamics[postion], and
     * starts that track's music.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tencentMediaPlayer != null && tencentMediaPlayer.isPlay()) {
                tencentMediaPlayer.onPause();
            }
            musicname.setText(dynamics.get(postion).getTitle());
            musictime.setText(dynamics.get(postion).getTime());
            musicplayer.setBackgroundResource(R.drawable.player_withe_v);
            Glide.with(mContext).load(dynamics.get(postion).getThumb()).into(musiclogo);
            tencentMediaPlayer.start(dynamics.get(postion).getMusic());
        }
    };

    /**
     * Pauses, fills the strip from the passed list at postion and starts that track. Only then
     * does it copy the list into dynamics, so later changes to the caller's list do not reach the
     * playlist. postion must be a valid index into the passed list.
     */
    public void setData(int margin, List<Dynamic> dynamic, int postion) {
        LogUtil.e("vvvvv", (view.getVisibility() == View.GONE) + "  ");
        if (tencentMediaPlayer != null && tencentMediaPlayer.isPlay()) {
            tencentMediaPlayer.onPause();
        }
        musicname.setText(dynamic.get(postion).getTitle());
        musictime.setText(dynamic.get(postion).getTime());
        musicplayer.setBackgroundResource(R.drawable.player_withe_v);
        LogUtil.e("music34", dynamic.get(postion).getMusic());
        tencentMediaPlayer.start(dynamic.get(postion).getMusic());
        Glide.with(mContext).load(dynamic.get(postion).getThumb()).into(musiclogo);
        this.postion = postion;
        // clear plus addAll keeps the same dynamics list object that any open dialog may already
        // hold.
        this.dynamics.clear();
        this.dynamics.addAll(dynamic);
    }

    public void show(int margin) {
        // isAdded stops a second addView of the same view, which WindowManager would reject.
        if (isAdded) {
            return;
        }
        isAdded = true;
        wlp.gravity = Gravity.TOP | Gravity.LEFT;
        wlp.x = 0;
        // The strip is full width and anchored top-left, pushed down by margin pixels.
        wlp.y = margin;
        LogUtil.e("vvvvvv", margin + "");
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.format = PixelFormat.TRANSLUCENT;
        // Touches outside the strip reach the app beneath, and the strip never takes focus or the
        // keyboard.
        wlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // From Android O an overlay must use TYPE_APPLICATION_OVERLAY. Either type needs the
        // draw-over-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wm.addView(view, wlp);
    }

    private void dismiss() {
        if (isAdded) {
            isAdded = false;
            wm.removeView(view);
        }
    }

    /**
     * 显示悬浮窗
     */
    public void showFloatView(int margin) {
        //在合适的地方显示悬浮窗
        LogUtil.e("vvvvvvv", isAppOnForeground(mContext) + "    " + isTargetRunningForeground(mContext, notShowList));
        // The strip is shown only while the app is foreground and the constructing activity is not
        // in the filter list.
        if (!isAppOnForeground(mContext) || isTargetRunningForeground(mContext, notShowList)) {
            return;
        }
        show(margin);
    }

    /**
     * 移除悬浮窗
     */
    public void removeFloatView() {
        // Tears down only in the opposite case: app in background or activity filtered. It
        // notifies closeListener first, then pauses, destroys and nulls the player, then detaches
        // the view.
        if (!isAppOnForeground(mContext) || isTargetRunningForeground(mContext, notShowList)) {
            if (closeListener != null) {
                closeListener.close();
            }
            if (tencentMediaPlayer != null) {
                tencentMediaPlayer.onPause();
                tencentMediaPlayer.onDestroy();
                tencentMediaPlayer = null;
            }
            dismiss();
        }
    }

    /**
     * Tears down the same way but unconditionally, and does not notify closeListener; the close
     * button does that itself.
     */
    public void close() {
        if (tencentMediaPlayer != null) {
            tencentMediaPlayer.onPause();
            tencentMediaPlayer.onDestroy();
            tencentMediaPlayer = null;
        }
        dismiss();
    }

    /**
     * 添加过滤的页面
     */
    public void addFilterActivities(List<String> activityName) {
        notShowList.addAll(activityName);
    }

    /**
     * 应用在前台
     */
    public boolean isAppOnForeground(Context context) {
        // Scans the running processes for one named like the package with IMPORTANCE_FOREGROUND. A
        // null process list counts as background.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断当前页面是否在列表中
     *
     * @param showList activity的类名列表
     * @return true 不需要显示， false 需要显示
     */
    public boolean isTargetRunningForeground(Context mContext, List<String> showList) {
        // Checks the class of the given context, not the actual top activity. Example: with
        // notShowList ["LoginActivity"] and a LoginActivity context, the result is true and the
        // strip stays hidden.
        String topActivityName = ((Activity) mContext).getClass().getSimpleName();
        if (!TextUtils.isEmpty(topActivityName) && showList.contains(topActivityName)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 悬浮框具有系统浮窗显示权限。
     */
    private boolean hasPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT > 24) {
            return Settings.canDrawOverlays(context);
        } else {
            return true;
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
        // Example with 5 tracks: at postion 2 it becomes 3 and track 3 plays. At postion 4 it
        // becomes 5, nothing plays, and postion stays at 5.
        if (isOpenAll) {
            postion = postion + 1;
            if (postion < dynamics.size()) {
                handler.sendEmptyMessage(postion);
            }
        } else {
            // Without play-through, the open detail dialog is only told that the track has
            // finished.
            if (musicDetailDialog != null && musicDetailDialog.isShowing()) {
                musicDetailDialog.complete(true);
            }
        }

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
    public void prograss(int currentPlaytime, int bufferPercent, int alltime) {
        if (musicDetailDialog != null && musicDetailDialog.isShowing()) {
            if (totalTime != alltime) {
                musicDetailDialog.updateMusicDurationInfo(alltime * 1000);
                totalTime = alltime;
                LogUtil.e("musicdaaa", totalTime + "**");
            } else {
                musicDetailDialog.seekTo(currentPlaytime * 1000);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.musicclose:
                // Destroys playback and detaches the strip before telling closeListener.
                close();
                if (closeListener != null) {
                    closeListener.close();
                }
                break;
            case R.id.musicplayer:
                // player_withe_v is the icon shown while playing and player_withe while paused,
                // matching setData and the handler.
                if (tencentMediaPlayer.isPlay()) {
                    tencentMediaPlayer.onPause();
                    musicplayer.setBackgroundResource(R.drawable.player_withe);
                } else {
                    musicplayer.setBackgroundResource(R.drawable.player_withe_v);
                    tencentMediaPlayer.onResume();
                }
                break;
            case R.id.musicdetail:
                // Hides the strip content while the dialog is open; the dismiss listener restores
                // it.
                mainll.setVisibility(View.INVISIBLE);
                LogUtil.e("ssssvv", "" + postion);
                // The dialog is attached to the last activity in AppAplication.allctivities,
                // because the overlay itself cannot host a dialog.
                musicDetailDialog = new MusicDetailDialog(AppAplication.allctivities.get(AppAplication.allctivities.size() - 1));
                musicDetailDialog.setmMusicDatas(dynamics);
                LogUtil.e("musicdaaa", "" + totalTime);
                // A totalTime of 0 means no progress has been reported yet, so the dialog keeps
                // its own duration.
                if (totalTime != 0) {
                    musicDetailDialog.setAlltime(totalTime * 1000);
                }
                musicDetailDialog.setPostion(postion);
                musicDetailDialog.setMusicControlListener(new MusicDetailDialog.OnMusicControlListener() {
                    @Override
                    public void setPrograss(int p) {
                        LogUtil.e("ssswwww", p + "");
                        tencentMediaPlayer.seek(p);
                    }

                    @Override
                    public void next(int i) {
                        LogUtil.e("ssssvvwww", postion + "next" + i);
                        // A repeated index is ignored. An index past the end sets postion to
                        // dynamics.size() and plays nothing.
                        if (postion == i)
                            return;
                        postion = i;
                        if (postion < dynamics.size()) {
                            handler.sendEmptyMessage(postion);
                        } else {
                            postion = dynamics.size();
                        }
                    }

                    @Override
                    public void start() {
                        if (!tencentMediaPlayer.isPlay()) {
                            musicplayer.setBackgroundResource(R.drawable.player_withe_v);
                            tencentMediaPlayer.onResume();
                        }
                    }

                    @Override
                    public void onPause() {
                        if (tencentMediaPlayer.isPlay()) {
                            tencentMediaPlayer.onPause();
                            musicplayer.setBackgroundResource(R.drawable.player_withe);
                        }
                    }

                    @Override
                    public void last(int i) {
                        LogUtil.e("ssssvvwww", postion + "last" + i);
                        // A repeated index is ignored. A negative index resets postion to 0
                        // without playing.
                        if (postion == i)
                            return;
                        postion = i;
                        if (postion >= 0) {
                            handler.sendEmptyMessage(postion);
                        } else {
                            postion = 0;
                        }
                    }

                    @Override
                    public void like(int postion, int i) {
                        // Writes the new collection flag into the shared list so the dialog sees
                        // it, then forwards it to floatListenr.
                        dynamics.get(postion).setIs_collection(i);
                        if (floatListenr != null) {
                            floatListenr.changLike(postion, i);
                        }
                    }
                });
                musicDetailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mainll.setVisibility(View.VISIBLE);
                        // Releases the dialog's media loading once the strip content is visible
                        // again.
                        musicDetailDialog.unVideoload();
                    }
                });
                musicDetailDialog.show();
                break;
        }
    }

    /**
     * Notified by the close button and by removeFloatView.
     */
    public interface CloseListener {
        void close();
    }

    public interface FloatListenr {

        void changLike(int poistion, int i);

        void close();

    }

}
