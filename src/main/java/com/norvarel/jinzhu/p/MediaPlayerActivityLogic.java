/*
 * Presenter for a video player screen that drives a TencentMediaPlayer and pushes state to a
 * MediaPlayerActivityView. It plays either a given path (url) or chapter content fetched in
 * getData, which also sets isDetail and unlocks comment, follow, teacher and play-toggle taps.
 * Player callbacks (prograss, playfirst, playend) post coded messages to one Handler, which
 * performs every seek bar and play icon update. Unbought chapters are checked against a free
 * preview limit in stop, which pauses playback and offers purchase. initMediaPlayer must run
 * first, since it binds the player to the surface, registers this listener and sets url.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.MediaPlayerInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.BuyClassActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.CommentDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.MediaPlayerActivityView;
import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.norvarel.jinzhu.v.utils.Formatter;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.NetWatchdog;
import com.norvarel.jinzhu.v.utils.TencentMediaPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerActivityLogic implements TencentPlayerListener {
    private boolean inSeek = false;
    /**
     * Message codes: 0 hides the bottom bar, 1 shows it and schedules 0 after 5000 ms (auto-hide),
     * 2 and 3 set the play icon off or on, 4 sets the seek bar max from arg1, and 5 sets buffer
     * from arg1 and position from arg2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ishide = false;
                Iview.setBottomVisiable(View.GONE);
            }
            if (msg.what == 1) {
                ishide = true;
                Iview.setBottomVisiable(View.VISIBLE);
                handler.sendEmptyMessageDelayed(0, 5000);
            }
            if (msg.what == 2) {
                Iview.setPlayers(false);
            }
            if (msg.what == 3) {
                Iview.setPlayers(true);
            }
            if (msg.what == 4) {
                Iview.setSeekbarMax(msg.arg1);
            }
            if (msg.what == 5) {
                Iview.setProgressBuffer(msg.arg1);
                Iview.setProgressBar(msg.arg2);
            }
        }
    };
    /**
     * Lets only one start come from initMediaPlayer or getData, so a repeated call does not
     * restart playback.
     */
    private boolean isFirst = true;
    /**
     * True while a follow request is in flight; repeated taps are dropped until a callback clears
     * it.
     */
    private boolean isloading;
    Activity activity;
    MediaPlayerActivityView Iview;
    TencentMediaPlayer tencentMediaPlayer;
    /**
     * Set by playend when the last clip finishes; the next seek clears it and restores the play
     * icon.
     */
    private boolean isCompleted = false;
    /**
     * Index of the next playback item; after item i starts it holds i + 1, which playend uses to
     * continue.
     */
    private int postion = 0;
    /**
     * Last total length seen by prograss, so the seek bar max is resent when it changes.
     */
    private int time;
    /**
     * True while the bottom bar is visible: message 1 sets it with VISIBLE, message 0 clears it
     * with GONE.
     */
    private boolean ishide = true;
    /**
     * Actual orientation as reported to onConfigurationChanged, whereas isScreen is the requested
     * fullscreen toggle.
     */
    private boolean isLANDSCAPE;
    private boolean isScreen;
    private boolean isPlay;
    /**
     * isTProgress and tProgress hold a user seek target; prograss skips bar updates until the
     * player reports exactly that position.
     */
    private boolean isTProgress;
    private int tProgress;
    /**
     * Set when the preview limit is hit; blocks the play toggle and onResme until starts clears
     * it.
     */
    private boolean isStop = false;
    private MediaPlayerInfo info;
    /**
     * True only after chapter details arrive, guarding taps that read info.
     */
    private boolean isDetail;
    private CommentDialog dialog;
    private NetWatchdog netWatchdog;
    private String url;

    public MediaPlayerActivityLogic(Activity activity, MediaPlayerActivityView Iview) {
        this.activity = activity;
        this.Iview = Iview;
        tencentMediaPlayer = new TencentMediaPlayer(activity);
        // Starts the bottom bar auto-hide 5 s after creation.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * An empty url fetches chapter details and plays from them; otherwise the path is played
     * directly. The file checks below only write to the log.
     */
    public void initMediaPlayer(TXCloudVideoView surfaceView, String url) {
        tencentMediaPlayer.init(surfaceView);
        tencentMediaPlayer.setTencentPlayerListener(this);
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            getData();
        } else {
            File file = new File(url);
            LogUtil.e("aaa858", "" + url);
            LogUtil.e("aaa858", "" + file.getName());
            LogUtil.e("aaa858", "" + file.exists());
            LogUtil.e("aaa858", "" + file.length());
            if (isFirst) {
                isFirst = false;
                tencentMediaPlayer.start(url);
                if (Iview != null) {
                    Iview.setPlayers(true);
                }
            }
        }
    }

    public void onclick(View v) {
        switch (v.getId()) {
            // Only requests an orientation; onConfigurationChanged applies the fullscreen flags
            // when it takes effect.
            case R.id.screen:
                if (isScreen) {
                    isScreen = false;
                } else {
                    isScreen = true;
                }
                screen(isScreen);
                break;
            case R.id.playe:
                // After the preview ends, play taps are ignored until starts runs.
                if (isStop) {
                    return;
                }
                if (!isDetail) {
                    return;
                }
                if (tencentMediaPlayer.isPlay()) {
                    isPlay = false;
                    tencentMediaPlayer.onPause();
                } else {
                    isPlay = true;
                    tencentMediaPlayer.onResume();
                }
                if (Iview != null) {
                    Iview.setPlayers(isPlay);
                }
                break;
            case R.id.comment:
                if (!isDetail) {
                    return;
                }
                // Reads info, which isDetail guarantees has been loaded.
                dialog = new CommentDialog(activity);
                dialog.setClassid(info.getCourse_id());
                dialog.setId(info.getAid());
                dialog.show();
                break;
            case R.id.share:
                if (!isDetail) {
                    return;
                }
                break;
            case R.id.close:
            case R.id.back:
                // The first back press leaves landscape; a second releases the player and closes
                // the screen.
                if (isScreen) {
                    isScreen = false;
                    screen(false);
                } else {
                    onDestory();
                    activity.finish();
                }
                break;
            case R.id.sfv:
                // Dropping all queued messages cancels the pending auto-hide before toggling;
                // sending 1 reschedules it.
                handler.removeCallbacksAndMessages(null);
                if (ishide) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.selectionimg:
                Iview.drawlayout(true);
                break;
            case R.id.headll:
                if (!isDetail) {
                    return;
                }
                // The teacher page is not opened while in landscape.
                if (isLANDSCAPE) {
                    return;
                }
                Intent intent = new Intent(activity, TeacherActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.attention:
                if (!isDetail) {
                    return;
                }
                if (!isloading) {
                    isloading = true;
                    Map<String, String> map = new HashMap<>();
                    map.put("anchor_id", info.getTeacher_id());
                    JsonDataConfig.attention(activity, map, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            isloading = false;
                            // The success toast shows on any success callback; the follow icon
                            // changes only when data is true.
                            LogUtil.toast(activity, "关注成功！");
                            boolean b = (boolean) data;
                            if (b) {
                                Iview.setattention(true);
                            }
                        }

                        @Override
                        public void error(String e) {
                            isloading = false;
                            LogUtil.toast(activity, e);
                        }
                    });
                }

                break;

        }
    }

    /**
     * Playback is not resumed while the preview limit holds.
     */
    public void onResme() {
        if (!isStop) {
            tencentMediaPlayer.onResume();
        }
    }

    /**
     * Releases the player, drops pending UI messages so none reach the view afterwards, and stops
     * the network watchdog when one is set.
     */
    public void onDestory() {
        tencentMediaPlayer.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }

    }

    public void onPuse() {
        tencentMediaPlayer.onPause();
    }

    /**
     * Called with the seek bar position in seconds. For fetched content the preview limit is
     * checked before the seek is sent to the player.
     */
    public void onStopTrackingTouch(int progress) {
        if (isCompleted) {
            inSeek = false;
            isCompleted = false;
            Iview.setPlayers(true);
        }
        isTProgress = true;
        tProgress = progress;
        if (TextUtils.isEmpty(url)) {
            stop(progress);
        }
        LogUtil.e("ssssss", "sss" + progress);
        tencentMediaPlayer.seek(progress);
    }

    /**
     * Resumes after a purchase; marking is_buy "1" makes later stop checks pass. Needs info
     * loaded.
     */
    public void starts() {
        isPlay = true;
        tencentMediaPlayer.onResume();
        isStop = false;
        info.setIs_buy("1");
        Iview.setPlayers(isPlay);
    }

    /**
     * Returns true and pauses when an unbought chapter ("0") reaches its free time. free_time is
     * read as minutes and compared with the seek bar position in seconds: "5" gives 300. A non-integer free_time makes
     * parseInt throw. Any other case clears isStop.
     */
    private boolean stop(int curPosition) {
        if ("0".equals(info.getIs_buy())) {
            if (curPosition >= Integer.parseInt(info.getFree_time()) * 60) {
                isStop = true;
                isPlay = false;
                tencentMediaPlayer.onPause();
                Iview.setPlayers(isPlay);
                final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(activity);
                closeSelectorDialog.setContent("试看结束！");
                closeSelectorDialog.setSurecontent("购买");
                closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (closeSelectorDialog.isSure()) {
                            // When CommonConfig.isLogin reports true, the login screen opens with
                            // request code 10000 instead of the purchase screen.
                            if (CommonConfig.isLogin(activity)) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivityForResult(intent, 10000);
                                return;
                            }
                            // Leaves landscape so the purchase screen opens in portrait.
                            if (isScreen) {
                                isScreen = false;
                                screen(false);
                            }
                            Intent intent = new Intent(activity, BuyClassActivity.class);
                            // Purchase data is copied from the chapter info and passed as the
                            // "class" extra with request code 1000.
                            ClassDetailInfo detailInfo = new ClassDetailInfo();
                            detailInfo.setIs_buy(info.getIs_buy());
                            detailInfo.setThumb(info.getAvatar());
                            detailInfo.setTitle(info.getName());
                            detailInfo.setAid(info.getCourse_id());
                            detailInfo.setTeacher_name(info.getNickname());
                            detailInfo.setPrice(info.getPrice());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("class", detailInfo);
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent, 1000);
                        } else {
                            // Declining the purchase closes the player screen.
                            activity.finish();
                        }
                    }
                });
                closeSelectorDialog.show();
                return true;
            }
        }
        // Reached when the chapter is bought or the position is still within the free time.
        isStop = false;
        isPlay = true;
        return false;
    }

    /**
     * Plays playback item i, or restarts url when one is set; reads info, so getData must have
     * succeeded. For i = 2, postion ends as 3, so playend continues with item 3.
     */
    public void selection(int i) {
        if (tencentMediaPlayer != null && info.getPlayback() != null) {
            isPlay = false;
            Iview.setPlayers(true);
            Iview.setProgressBar(0);
            inSeek = false;
            if (TextUtils.isEmpty(url)){
                tencentMediaPlayer.start(info.getPlayback().get(i).getPlayurl());
            }else {
                tencentMediaPlayer.start(url);
            }
            postion = i;
            postion++;
        }
    }

    /**
     * Going landscape dismisses an open comment dialog.
     */
    private void screen(boolean b) {
        if (b) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    LoadingDialog loadingDialog;

    /**
     * Shows a loading dialog and requests the chapter by the view's id and the user token. Only
     * video_type "3" is played: the first playback item when the list is non-empty, otherwise
     * video_id. Any error closes the screen.
     */
    public void getData() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("chapter_id", Iview.getid());
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.mediaplayer(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                info = (MediaPlayerInfo) data;
                // Set for every video type, though only type "3" updates the view.
                isDetail = true;
                if ("3".equals(info.getVideo_type())) {
                    if (info.getPlayback().size() > 0) {
                        if (isFirst){
                            isFirst = false;
                            tencentMediaPlayer.start(info.getPlayback().get(0).getPlayurl());
                            // Moves postion from 0 to 1 so playend continues with the second item.
                            postion++;
                            if (Iview != null) {
                                Iview.setPlayers(true);
                                Iview.setSelectoinData(info.getPlayback());
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(info.getVideo_id())) {
                            if (isFirst){
                                isFirst = false;
                                tencentMediaPlayer.start(info.getVideo_id());
                                if (Iview != null) {
                                    Iview.setPlayers(true);
                                }
                            }
                        }
                    }
                    // Follow state "1" shows the followed icon; any other value shows not
                    // followed.
                    if ("1".equals(info.getIs_follow())) {
                        Iview.setattention(true);
                    } else {
                        Iview.setattention(false);
                    }
                    Iview.setUserinf(info);
                }
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                LogUtil.toast(activity, e);
                activity.finish();
            }
        });
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.e("rrrrrr", "sssssss");
        // Portrait clears the fullscreen flag and shows the surrounding views; landscape sets it
        // and hides them.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏(状态栏显示)
            isLANDSCAPE = false;
            Iview.setShowview();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏设置(状态栏消失)
            isLANDSCAPE = true;
            Iview.setHideview();
        }

    }

    /**
     * Handles the hardware back key the same way as the back and close taps.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScreen) {
                isScreen = false;
                screen(false);
            } else {
                onDestory();
                activity.finish();
            }
        }
    }

    @Override
    public void playfirst() {
        // Clearing inSeek makes the next prograss resend the seek bar max for the new clip.
        inSeek = false;
        handler.sendEmptyMessage(3);
    }

    @Override
    public void playstart() {

    }

    /**
     * For fetched type "3" content this walks through the playback list. With 3 items, after item
     * 0 postion is 1, so items 1 and 2 play; at postion 3 playback completes. Completion shows the
     * paused icon and reports the chapter via videoUpload, ignoring the reply. Local paths only
     * mark completion.
     */
    @Override
    public void playend() {
        LogUtil.e("ssssss", "  ssdddd" + postion);
        if (TextUtils.isEmpty(url)) {
            if ("3".equals(info.getVideo_type())) {
                if (postion < info.getPlayback().size()) {
                    inSeek = false;
                    tencentMediaPlayer.start(info.getPlayback().get(postion).getPlayurl());
                    // The view highlights item postion before it is advanced.
                    Iview.selectoin(postion);
                    postion++;
                } else {
                    LogUtil.e("ssssss", "  ssdddd555");
                    isCompleted = true;
                    inSeek = false;
                    handler.sendEmptyMessage(2);
                    Map<String, String> map = new HashMap<>();
                    map.put("UserToken", SaveInfo.getToken(activity));
                    map.put("chapter_id", info.getAid());
                    JsonDataConfig.videoUpload(map, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {

                        }

                        @Override
                        public void error(String e) {

                        }
                    });
                }
            } else {
                LogUtil.e("ssssss", "  ssdddd555");
                isCompleted = true;
                inSeek = false;
                handler.sendEmptyMessage(2);

                Map<String, String> map = new HashMap<>();
                map.put("UserToken", SaveInfo.getToken(activity));
                map.put("chapter_id", info.getAid());
                JsonDataConfig.videoUpload(map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {

                    }

                    @Override
                    public void error(String e) {

                    }
                });
            }
        } else {
            isCompleted = true;
            inSeek = false;
            handler.sendEmptyMessage(2);
        }

    }

    @Override
    public void playLoading() {

    }

    @Override
    public void netdisconnect() {
        LogUtil.toast(activity, "网络已断开！");
    }

    @Override
    public void waringreconnect() {
        LogUtil.toast(activity, "网络状态不佳！");
    }

    @Override
    public void playerror() {
        LogUtil.e("aaaaa56", "errre");
    }

    @Override
    public void prograss(int prograss, int duration, int alltime) {
        LogUtil.e("ssssss", prograss + "     " + isTProgress);
        // The max is sent once per clip, or again when the total changes. A total of 125 s is
        // formatted from 125000 ms.
        if (!inSeek || alltime != time) {
            inSeek = true;
            time = alltime;
            Iview.setAlltime(Formatter.formatTime(alltime * 1000));
            LogUtil.e("sssss11111", "" + alltime);
            Message message = new Message();
            message.arg1 = alltime;
            message.what = 4;
            handler.sendMessage(message);
        }
        boolean z = false;

        if (prograss < alltime) {
            z = true;
        }

        // Bar updates are skipped while a user seek is pending or once the position reaches the
        // total.
        if (!isTProgress & z) {
            Message message = new Message();
            message.arg1 = duration;
            message.arg2 = prograss;
            message.what = 5;
            handler.sendMessage(message);
        }

        if (isTProgress) {
            // The pending seek ends only when a reported position exactly equals the target.
            if (tProgress == prograss) {
                isTProgress = false;
            }
        }

    }
}
