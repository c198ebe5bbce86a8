/*
 * Runs a course video screen: it loads course details and builds the intro and chapter-list pages,
 * loads each chapter's media and plays it in a TencentMediaPlayer, and casts the video to a remote
 * device through ClingManager and ControlManager. Taps arrive through onclick, player callbacks
 * arrive through the TencentPlayerListener methods, and results go back to the two view interfaces
 * or out as EventBus messages. Shared flags link these paths: isStop blocks play and resume once
 * the trial limit is reached, inSeek and isTProgress control how progress ticks reach the seek
 * bar, and isopen stops a second share, favourite or buy request from starting while one is open.
 * initMediaPlayer must run before playback starts, addClassDetail must succeed before the fragment
 * and share actions, and getVideoData must succeed before the download and play-toggle actions.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpUtils;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.MediaPlayerInfo;
import com.norvarel.jinzhu.m.bean.Mediainfo;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.m.bean.ShareInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.BuyClassActivity;
import com.norvarel.jinzhu.v.activity.CacheMoreVideoAct;
import com.norvarel.jinzhu.v.activity.CastTvActvity;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;
import com.norvarel.jinzhu.v.dialog.ShareLotteryDialog;
import com.norvarel.jinzhu.v.fragment.CommentsFragment;
import com.norvarel.jinzhu.v.fragment.DirectoryFragment;
import com.norvarel.jinzhu.v.fragment.VideoDetailFragment;
import com.norvarel.jinzhu.v.interfaces.ClassDetailActivityView;
import com.norvarel.jinzhu.v.interfaces.MediaPlayerActivityView;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.norvarel.jinzhu.v.utils.EventBusUtil;
import com.norvarel.jinzhu.v.utils.Formatter;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.TencentMediaPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.manager.ClingManager;
import com.yanbo.lib_screen.manager.ControlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.support.model.item.Item;

public class ClassVideoDetailActivityLogic implements TencentPlayerListener {
    /**
     * Re-entry guard for share, favourite and buy. It is set when one of these starts and cleared
     * when its dialog is dismissed or its request returns.
     */
    private boolean isopen = false;
    Activity activity;
    //课程介绍/目录Fragment
    private VideoDetailFragment introduceFragment;
    private DirectoryFragment directoryFragment;
    //课程详情信息
    private ClassDetailInfo classDetailInfo;
    ClassDetailActivityView IView;
    MediaPlayerActivityView Iview;
    /**
     * Set once addFragment has run, so later reloads by addClassDetail refresh the data without
     * building the pages again.
     */
    private boolean isFirst;
    private CommentsFragment commentsFragment;
    /**
     * Index of the next playback item to play in a type "3" chapter. getVideoData resets it to 0.
     */
    private int postion=0;//自动播放播到第几
    public TencentMediaPlayer tencentMediaPlayer;
    private MediaPlayerInfo info;
    private boolean ishide=true;
    /**
     * True once the free trial has ended. While set, the play toggle and onResme leave the player
     * paused.
     */
    private boolean isStop=false;
    private boolean isPlay;
    private boolean isScreen;
    /**
     * Becomes true after the first chapter load succeeds. Until then the play/pause toggle does
     * nothing.
     */
    private boolean isDetail;
    /**
     * Set after the first progress tick has passed the duration to the view. Clearing it makes the
     * next tick set up the total time and the seek bar maximum again.
     */
    private boolean inSeek = false;
    private boolean isCompleted = false;
    LoadingDialog loadingDialog;

    //投屏
    public   RemoteItem remoteItem;
    public   Item localItem;
    public   int pros;
    TXCloudVideoView txCloudVideoView;
    /**
     * tProgress is the seek target and isTProgress is set while that seek is pending. While it is
     * pending, prograss does not move the seek bar.
     */
    private int tProgress;
    /**
     * Last duration reported by prograss. It is uploaded as the watched duration when a chapter
     * finishes.
     */
    private int old;
    private boolean isTProgress;
    /**
     * Last progress value shown on the seek bar. onDestory uploads it as study time.
     */
    private int pProgress;
    /**
     * Message 0 hides the bottom bar. Message 1 shows it and posts another 0 five seconds later,
     * so a shown bar hides itself. ishide is true while the bar is visible.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                ishide=false;
                Iview.setBottomVisiable(View.GONE);
            }
            if (msg.what==1){
                ishide=true;
                Iview.setBottomVisiable(View.VISIBLE);
                handler.sendEmptyMessageDelayed(0, 5000);
            }

        }
    };


    /**
     * @param activity     context
     * @param view        回调父类View
     * @param Iview       回调视频详情View
     */
    public ClassVideoDetailActivityLogic(Activity activity, ClassDetailActivityView view, MediaPlayerActivityView Iview) {
        // The player is created here but has no view yet. initMediaPlayer attaches one.
        this.activity = activity;
        this.IView = view;
        this.Iview = Iview;
        tencentMediaPlayer=new TencentMediaPlayer(activity);
    }

    /**
     * 刷新评论/问答
     *
     * @param i
     */
    public void getdata(int i) {
        // Only index 2, comments, is handled. Any other value does nothing.
        switch (i) {
            case 2:
                //点击评论/问答
                commentsFragment.onRefresh();
                break;
        }
    }

    /**
     * 开始投屏
     *
     * @param pros 视频进度
     */
    public void starTouPing(int pros) {
        float duration1;
        // The player's duration is stored in the RemoteItem as text, together with the chapter
        // name, pid and video id taken from info. info must therefore already be loaded.
        duration1 = tencentMediaPlayer.duration();
        RemoteItem itemurl1 = new RemoteItem(info.getName(),info.getPid(), "示例作者", 107362668, duration1 + "", "1280x720", info.getVideo_id());
        ClingManager.getInstance().setRemoteItem(itemurl1);
        localItem = ClingManager.getInstance().getLocalItem();
        remoteItem = ClingManager.getInstance().getRemoteItem();
        if (localItem != null) {
            localItem.getFirstResource().getValue();
            localItem.getFirstResource().getDuration();
        }
        if (remoteItem != null) {
            remoteItem.getUrl();
            remoteItem.getDuration();
        }

        // A new cast starts only from STOPED. It uses the local item if ClingManager has one and
        // the remote item otherwise. Any other state except PLAYING shows a "connecting" toast,
        // and PLAYING does nothing.
        if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
            //要播放的是本地内容
            if (localItem != null) {
                newPlayCastLocalContent();
            } else {
                //要播放的是网络内容
                newPlayCastRemoteContent(pros);
            }
        } else if (ControlManager.getInstance().getState() != ControlManager.CastState.PLAYING) {
            Toast.makeText(activity, "正在连接设备，稍后操作", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 暂停投屏
     */
    public void pauseCast() {
        // State moves to PAUSED only after the device confirms. On error the state stays as it
        // was.
        ControlManager.getInstance().pauseCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 恢复投屏
     */
    public void playCast() {
        // After the device confirms, the state is set to PLAYING and the screen-cast callback is
        // registered again.
        ControlManager.getInstance().playCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                //显示状态
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                ControlManager.getInstance().initScreenCastCallback();
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * 使用网络视频URL
     * 点击播放
     */
    private void newPlayCastRemoteContent(int pros) {
        // The state goes to TRANSITIONING before the request is sent, so a repeat tap while it is
        // in flight gets the toast in starTouPing and does not cast twice.
        ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
        ControlManager.getInstance().newPlayCast(remoteItem, new ControlCallback() {
            @Override
            public void onSuccess() {
                //显示状态
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                ControlManager.getInstance().initScreenCastCallback();
                // Player changes must happen on the UI thread. Detaching the view keeps local
                // playback as audio only while the device shows the picture, and events 7 and 6
                // tell other screens about the new cast.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        tencentMediaPlayer.setPlayerView(null);
                        tencentMediaPlayer.isPlay();
                        EventBusUtil.sendEvent(new MessageEvent<>(7));
                        EventBusUtil.sendEvent(new MessageEvent<>(6));
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                //显示状态
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                Toast.makeText(activity, "投放失败！" + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 使用本地视频URL
     * 点击播放
     */
    private void newPlayCastLocalContent() {
        // Same flow as the remote cast, but for the local item, and success leaves local playback
        // as it is.
        ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
        ControlManager.getInstance().newPlayCast(localItem, new ControlCallback() {
            @Override
            public void onSuccess() {
                //显示状态
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                ControlManager.getInstance().initScreenCastCallback();
            }

            @Override
            public void onError(int i, String s) {
                //显示状态
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                Toast.makeText(activity, "投放视频失败!" + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a chapter position to the directory list. addFragment must have run first.
     */
    public void selctorSeletion(int postion) {
        directoryFragment.selector(postion);
    }

    /**
     * 视频列表/介绍
     */
    public void addFragment() {
        // isFirst is set first so that a later addClassDetail reload skips this method.
        isFirst = true;
        directoryFragment = new DirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", classDetailInfo.getAid());
        bundle.putString("type", "1");
        bundle.putString("chapterid", IView.getchapterid());
        // The list learns the bought state from is_buy "1". Any other value, including null,
        // counts as not bought.
        if ("1".equals(classDetailInfo.getIs_buy()))
            bundle.putBoolean("isbuy", true);
        else bundle.putBoolean("isbuy", false);
        // Passes chapter selection and list size from the directory fragment back to the activity
        // view.
        directoryFragment.setResultListener(new DirectoryFragment.ResultListener() {
            @Override
            public void setdata(int postion) {
                IView.setSelectorsetion(postion);
            }

            @Override
            public void setlist(int size) {
                IView.setSectioninfo(size);
            }
        });
        directoryFragment.setArguments(bundle);
        // The activity must implement OnRefreshListener. Otherwise this cast throws
        // ClassCastException.
        directoryFragment.setOnRefreshListener((OnRefreshListener) activity);
        introduceFragment = new VideoDetailFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("id", classDetailInfo);
        introduceFragment.setArguments(bundle2);
        // Page order sets the indexes: intro is 0 and directory is 1, which matches onRefresh(1).
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(introduceFragment);
        list.add(directoryFragment);
        IView.setViewPager(list);

    }

    /**
     * 获取课程信息等
     *
     * @param id
     */
    public void addClassDetail(String id) {
        // One loading dialog is created lazily and shared with getVideoData.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("aid", id);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.classDetail(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                classDetailInfo = (ClassDetailInfo) data;
                IView.setClassDetailData(classDetailInfo);
                // The first success builds the pages. Later successes only refresh the view data.
                if (!isFirst) {
                    addFragment();
                }
            }

            @Override
            public void error(String error) {
                loadingDialog.dismiss();
                LogUtil.toast(activity, error);
            }
        });
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.share://分享
            case R.id.sharell:
                // Share path. If the current user is the course's teacher and the price is above
                // 0, the share-reward list is requested first. Price and rebate must parse as
                // floats, or NumberFormatException is thrown.
                if (isopen)
                    return;
                isopen=true;
                LogUtil.e("user","sharewwww   "+classDetailInfo.getTeacher_id()+"   "+Float.parseFloat(classDetailInfo.getPrice())+"   "+SaveInfo.getUid(activity));
                if (classDetailInfo.getTeacher_id().equals(SaveInfo.getUid(activity)) && Float.parseFloat(classDetailInfo.getPrice()) > 0){
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("UserToken", SaveInfo.getToken(activity));
                    map2.put("price", classDetailInfo.getPrice());
                    map2.put("course_id", classDetailInfo.getAid());
                    JsonDataConfig.shareinfo(map2, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            // If the reward list is non-empty, the lottery share dialog opens. A
                            // null or empty list falls back to the plain share dialog.
                            if (data!=null&&((List)data).size()>0) {
                                ShareLotteryDialog shareLotteryDialog = new ShareLotteryDialog(activity);
                                shareLotteryDialog.setList((List<ShareInfo>) data);
                                shareLotteryDialog.setClassDetailInfo(classDetailInfo);
                                shareLotteryDialog.setTitle(classDetailInfo.getTitle());
                                shareLotteryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        isopen=false;
                                    }
                                });
                                shareLotteryDialog.show();
                            } else {
                                ShareDialog shareDialog = new ShareDialog(activity);
                                shareDialog.setTitle(classDetailInfo.getTitle());
                                shareDialog.setContetn("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
                                shareDialog.setUrl(classDetailInfo.getThumb());
                                Map<String, String> map = new HashMap<>();
                                map.put("id", classDetailInfo.getAid());
                                map.put("parent_id", SaveInfo.getUid(activity));
                                // The share link points to the course page with the current user's
                                // uid as parent_id.
                                shareDialog.setWeburl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareCourse, map, false));
                                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        isopen=false;
                                    }
                                });
                                shareDialog.show();
                            }
                        }

                        @Override
                        public void error(String error) {
                            // Clears the guard, because no dialog will open to clear it.
                            isopen=false;
                            return;
                        }
                    });
                }else {
                    // Outside the teacher case the guard is cleared at once, since no request is
                    // in flight.
                    isopen=false;
                    // If the course has a rebate above 0 and CommonConfig.isLogin returns true,
                    // the login screen opens in place of the share dialog.
                    if (Float.parseFloat(classDetailInfo.getRebate()) > 0&&CommonConfig.isLogin(activity)) {
                        Intent loginintent = new Intent(activity, LoginActivity.class);
                        activity.startActivityForResult(loginintent,10000);
                        return;
                    }
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.setTitle(classDetailInfo.getTitle());
                    shareDialog.setContetn("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
                    shareDialog.setUrl(classDetailInfo.getThumb());
                    Map<String, String> map = new HashMap<>();
                    map.put("id", classDetailInfo.getAid());
                    map.put("parent_id", SaveInfo.getUid(activity));
                    shareDialog.setWeburl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareCourse, map, false));
                    shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isopen=false;
                        }
                    });
                    shareDialog.show();
                }
                break;
            case R.id.call://客服
                Intent intent7 = new Intent(activity, WebViewActivity.class);
                intent7.putExtra("title", "客服");
                intent7.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webservice, new HashMap<String, String>(), false));
                activity.startActivity(intent7);
                break;
            case R.id.classnum:
            case R.id.head1:
            case R.id.head2:
            case R.id.head3://学员列表
                // All four views open the same student-list web page, built from the teacher and
                // course ids.
                Intent intent6 = new Intent(activity, WebViewActivity.class);
                intent6.putExtra("title", "学员列表");
                Map<String, String> map3 = new HashMap<>();
                map3.put("teacher_id", classDetailInfo.getTeacher_id());
                map3.put("course_id", classDetailInfo.getAid());
                intent6.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webClassStudy, map3, false));
                activity.startActivity(intent6);
                break;
            case R.id.back://返回
                // Back first leaves fullscreen. Only when not fullscreen does it post event 8.
                // onKeyDown does the same.
                if (isScreen) {
                    isScreen = false;
                    screen(false);
                } else {
                    EventBusUtil.sendEvent(new MessageEvent<>(8));
                }
                break;
            case R.id.likell://收藏课程
                // When CommonConfig.isLogin returns true, this and the other gated actions open
                // the login screen with request code 10000 and stop.
                if (CommonConfig.isLogin(activity)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent,10000);
                    return;
                }
                if (isopen)
                    return;
                isopen=true;
                // This local dialog hides the shared loadingDialog field, so the favourite request
                // has a dialog of its own.
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                Map<String, String> map1 = new HashMap<>();
                map1.put("UserToken", SaveInfo.getToken(activity));
                map1.put("course_id", classDetailInfo.getAid());
                JsonDataConfig.collection(activity, map1, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        loadingDialog.dismiss();
                        isopen=false;
                        IView.setCollection(true);

                    }

                    @Override
                    public void error(String error) {
                        loadingDialog.dismiss();
                        isopen=false;
                        LogUtil.toast(activity, error);
                    }
                });
                break;
            case R.id.vipbuy://vip购买
                if (CommonConfig.isLogin(activity)) {
                    Intent loginintent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(loginintent,10000);
                    return;
                }
                Intent intent12 = new Intent(activity, WebViewActivity.class);
                intent12.putExtra("title", "购买VIP");
                intent12.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webbuyVIP, new HashMap<String, String>(), true));
                activity.startActivityForResult(intent12,10000);
                break;
            case R.id.playe:
            case R.id.start3:  //开始暂停
                if (isStop)
                    return;
                // The toggle does nothing after the trial has ended or before a chapter has
                // loaded. The player's current state decides between pause and resume.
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
                if (Iview != null)
                    Iview.setPlayers(isPlay);
                break;
            case R.id.screen://全屏
                if (isScreen) {
                    isScreen = false;
                } else {
                    isScreen = true;
                }
                screen(isScreen);
                break;
            case R.id.buyiv://购买
            case R.id.courserbuy:
            case R.id.proved:
                if (CommonConfig.isLogin(activity)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent,10000);
                    return;
                }
                // With no course details loaded, or another guarded action open, nothing happens.
                if (classDetailInfo == null||isopen) {
                    return;
                }
                isopen = true;
                if (isScreen) {
                    isScreen = false;
                    screen(false);
                }
                // If is_buy is "0", the purchase screen opens. Otherwise the guard is released,
                // and a live_status of "1" opens the teacher's live room.
                if ("0".equals(classDetailInfo.getIs_buy())) {
                    ClassVideoDetailActivityLogic.this.buy();
                }else {
                    isopen=false;
                    if ("1".equals(classDetailInfo.getLive_status())){
                        Intent intent = new Intent(activity, LivePlayerActivity.class);
                        intent.putExtra("id",classDetailInfo.getTeacher_id());
                        activity.startActivity(intent);
                    }
                }

                break;
            case R.id.teacherbg://老师
                Intent intent = new Intent(activity, TeacherActivity.class);
                intent.putExtra("id", classDetailInfo.getTeacher_id());
                activity.startActivityForResult(intent,20000);
                break;
            case R.id.exixt_device://退出投射屏幕
                // The callback is unregistered before the stop request. stopCast registers it
                // again if the stop fails.
                ControlManager.getInstance().unInitScreenCastCallback();
                stopCast();
                break;
            case R.id.exist_audio://退出音频，恢复视频画面
                // Puts the picture back in the local view after audio-only casting, then posts
                // event 5.
                tencentMediaPlayer.setPlayerView(txCloudVideoView);
                tencentMediaPlayer.isPlay();

                EventBusUtil.sendEvent(new MessageEvent<>(5));
                break;

            case R.id.loadingvideo:
                if (CommonConfig.isLogin(activity)) {
                    Intent loginintent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(loginintent,10000);
                    return;
                }
                Intent intent8 = new Intent(activity, CacheMoreVideoAct.class);
                // Download needs info from getVideoData with a non-empty course id, title and
                // thumb. If any is missing, a retry toast is shown.
                if (!TextUtils.isEmpty(info.getCourse_id()) && !TextUtils.isEmpty(info.getTitle()) && !TextUtils.isEmpty(info.getThumb())) {
                    String thumb1 = info.getThumb();
                    String course_id1 = info.getCourse_id();
                    String title1 = info.getTitle();
                    intent8.putExtra("course_id", course_id1);
                    intent8.putExtra("FathTitle", title1);
                    intent8.putExtra("thumb", thumb1);
                    activity.startActivity(intent8);
                    LogUtil.e("FathTitle", "" + info.getCourse_id() + ":" +"course_id" + "    " + info.getTitle());
                    LogUtil.toast(activity, "欢迎进入下载页面.");

                } else {
                    LogUtil.toast(activity, "未获取到视频信息,请稍后重试!");
                }
                break;
            case R.id.play:
                LogUtil.e("aaaaa",""+ishide);
                // Pending hide and show messages are cleared, so the tap decides the next state: a
                // visible bar (ishide true) is hidden and a hidden bar is shown.
                handler.removeCallbacksAndMessages(null);
                if (ishide){
                    handler.sendEmptyMessage(0);
                }else {
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.start://点击播放
            case R.id.start2:
                // Manual start, used when the chapter did not autoplay. The bottom bar hides five
                // seconds after playback starts.
                if (Iview!=null&&info!=null) {
                    Iview.setStartVisible(View.GONE);
                    tencentMediaPlayer.start(info.getVideo_id());
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
                break;

        }
    }

    public void stopCast() {
        // On success the state goes back to STOPED and event 4 is posted on the UI thread. On
        // error the callback is registered again and a toast is shown on the UI thread.
        ControlManager.getInstance().stopCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        EventBusUtil.sendEvent(new MessageEvent<>(4));
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                ControlManager.getInstance().initScreenCastCallback();
                final String msg = s;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "退出投屏失败！" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 刷新列表
     *
     * @param postion
     */
    public void onRefresh(int postion) {
        // Only index 1, the directory page, is refreshed.
        if (postion == 1) {
            directoryFragment.onRefresh();
        }
    }

    /**
     * Reattaches the saved video view, or detaches it for audio only. The return value of isPlay()
     * is not used.
     */
    public void setVdioStar() {
        tencentMediaPlayer.setPlayerView(txCloudVideoView);
        tencentMediaPlayer.isPlay();
    }
    public void setAudioStar() {
        tencentMediaPlayer.setPlayerView(null);
        tencentMediaPlayer.isPlay();
    }



    public void setTouScreenStar() {
        activity.startActivity(new Intent(activity, CastTvActvity.class));
    }


    /**
     * 登录成功是否已经购买
     *
     * @param isbuy
     */
    public void setDirectoryFragment(boolean isbuy) {
        // The course is marked bought whatever isbuy holds. Only the directory receives the passed
        // value.
        classDetailInfo.setIs_buy("1");
        directoryFragment.isBuy(isbuy);
    }

    public Sectioninfo setLogicmedia(int i){
        return directoryFragment.getData(i);
    }
    /**
     * This must run before any start call. The view is kept so setVdioStar and exist_audio can
     * attach it again.
     */
    public void initMediaPlayer(TXCloudVideoView view) {
        txCloudVideoView = view;
        tencentMediaPlayer.init(view);
        tencentMediaPlayer.setTencentPlayerListener(this);
    }

    @Override
    public void playfirst() {

    }

    @Override
    public void playstart() {

    }

    @Override
    public void playend() {
        inSeek = false;
        LogUtil.e("ssssss", "  ssdddd" + postion);
        // Type "3" chapters play their playback list in order. With two items, the first end plays
        // item 0 and the second plays item 1. The third end reaches the completion branch.
        if ("3".equals(info.getVideo_type())) {
            if (postion < info.getPlayback().size()) {
                tencentMediaPlayer.start(((Mediainfo) info.getPlayback().get(postion)).getPlayurl());
                Iview.selectoin(postion);
                postion++;
            } else {
                LogUtil.e("ssssss", "  ssdddd555");
                // Completion flags the chapter done, shows the play button and uploads old, the
                // last reported duration, as watched time for this chapter.
                isCompleted = true;
                inSeek = false;
                Iview.setPlayers(false);
                handler.sendEmptyMessage(2);
                Map<String, String> map = new HashMap<>();
                map.put("UserToken", SaveInfo.getToken(activity));
                map.put("chapter_id", info.getAid());
                map.put("duration", old + "");
                JsonDataConfig.videoUpload(map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                    }

                    @Override
                    public void error(String error) {
                    }
                });
            }
    }else {
            LogUtil.e("ssssss", "  ssdddd555");
            isCompleted = true;
            inSeek = false;
            Iview.setPlayers(false);
            handler.sendEmptyMessage(2);
            Map<String, String> map = new HashMap<>();
            map.put("UserToken", SaveInfo.getToken(activity));
            map.put("chapter_id", info.getAid());
            map.put("duration", old + "");
            JsonDataConfig.videoUpload(map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                }

                @Override
                public void error(String error) {
                }
            });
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
        LogUtil.toast(activity, "网络已断开，正在重新连接...");
    }

    @Override
    public void playerror() {

    }

    @Override
    public void prograss(int progress, int duration, int max) {
        // The duration is passed to the view on the first tick after a reset, or when it changes.
        // For max 90, the total time is formatted from 90000 ms and the seek bar maximum is set to
        // 90.
        if (!inSeek||old!=max){
            old=max;
            inSeek = true;
            Iview.setAlltime(Formatter.formatTime(max * 1000));
            LogUtil.e("onPrepared", duration + "");
            Iview.setSeekbarMax(max);
        }
        // Ticks at or past max are not drawn. While a seek is pending, ticks are skipped until one
        // reports exactly the target, for example 120 after a drag to 120.
        boolean b=progress<max;
        if (!isTProgress&b) {
            Iview.setProgressBuffer(progress);
            Iview.setProgressBar(progress);
            pProgress=progress;
        }
        if (isTProgress&&tProgress==progress){
            isTProgress=false;
        }
    }




    public void onResme() {
        // Resume is skipped after the trial has ended, so returning to the screen does not play
        // past the limit.
        if (!isStop) {
            tencentMediaPlayer.onResume();
        }
    }
    public void onDestory() {
        // The last shown progress is uploaded before the player is destroyed. Clearing the handler
        // stops a delayed bar-hide from running after destroy.
        study(pProgress);
        tencentMediaPlayer.onDestroy();
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    public void onPuse() {
        tencentMediaPlayer.onPause();
    }
    public void study(int alltime) {
        // With no chapter loaded there is no chapter id, so nothing is sent. The upload result is
        // ignored either way.
        if (info==null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("chapter_id", info.getAid());
        map.put("duration", alltime + "");
        JsonDataConfig.videoUpload(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
            }

            @Override
            public void error(String error) {
            }
        });

    }
    public void onStopTrackingTouch(int seekBar) {
        // Dragging after completion re-arms duration setup and shows the pause state.
        if (isCompleted) {
            inSeek = false;
            isCompleted = false;
            Iview.setPlayers(true);
        }
        // The target is recorded before seeking so prograss can ignore stale ticks. stop checks
        // the target against the trial limit before the seek.
        isTProgress=true;
        tProgress=seekBar;
        stop(seekBar);
        LogUtil.e("ssssss", "sss" + seekBar);
        tencentMediaPlayer.seek(seekBar);
        LogUtil.d("lfj0929", "onStopTrackingTouch , inSeek= " + inSeek);
    }
    public void starts() {
        // Used after purchase. It clears the trial stop and marks info bought, so later stop
        // checks skip the limit, then resumes playback.
        isPlay = true;
        tencentMediaPlayer.onResume();
        isStop = false;
        info.setIs_buy("1");
        Iview.setPlayers(isPlay);
    }
    /**
     * free_time is in minutes and pos, the seek bar position, in seconds; free_time 5 gives a
     * limit of 300. A free_time of 0 or less skips the check and leaves isStop unchanged. free_time must
     * parse as an int, or NumberFormatException is thrown.
     */
    private boolean stop(int pos) {
        if (Integer.parseInt(info.getFree_time()) <= 0) {
            return false;
        }
        // Only unbought chapters are limited. A position at or past the limit pauses playback and
        // shows the trial-ended dialog.
        if ("0".equals(info.getIs_buy())) {
            if (pos >= Integer.parseInt(info.getFree_time()) * 60) {
                isStop = true;
                isPlay = false;
                tencentMediaPlayer.onPause();
                Iview.setPlayers(isPlay);
                Iview.setShowview();
                final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(activity);
                closeSelectorDialog.setContent("试看已结束！");
                closeSelectorDialog.setSurecontent("购买");
                closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Confirming leaves fullscreen and opens the purchase flow. Any other
                        // dismissal closes the activity.
                        if (closeSelectorDialog.isSure()) {
                            if (isScreen) {
                                isScreen = false;
                                screen(false);
                            }
                            ClassVideoDetailActivityLogic.this.buy();

                        } else {
                            LogUtil.e("onkeydown", "sssss");
                            activity.finish();
                        }
                    }
                });
                closeSelectorDialog.show();
                return true;
            }
        }
        // Any position within the limit, or a bought chapter, clears the trial stop.
        isStop = false;
        isPlay = true;
        return false;
    }

    /**
     * @param b 是否全屏
     */
    private void screen(boolean b) {
        // Orientation follows the flag, and the view then updates its layout.
        if (b) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Iview.setScreen(b);

    }


    public void getVideoData(String chapterId, int postions) {
        // Playback and progress state is reset before loading. postion returns to 0 so a type "3"
        // list starts from its first item.
        tencentMediaPlayer.stop();
        isPlay = false;
        inSeek = false;
        postion = 0;
        tencentMediaPlayer.seek(0);
        Iview.setPlayers(isPlay);
        Iview.setProgressBar(0);
        // Any media request still pending under the "mediaplayer" tag is cancelled, so an older
        // chapter's reply cannot replace this one.
        HttpUtils.cancleHTTp("mediaplayer");
        if (loadingDialog==null)
        loadingDialog =new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("chapter_id", chapterId);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.mediaplayer(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                LogUtil.e("aaaaa","daadat");
                info=(MediaPlayerInfo)data;
                isDetail=true;
                if (!TextUtils.isEmpty(info.getVideo_id())) {
                    // Autoplay happens when the course is bought or the chapter has a free time
                    // above 0. free_time must parse as an int. Either way the view then shows the
                    // pause state and hides its overlay.
                    if ("1".equals(classDetailInfo.getIs_buy())||Integer.parseInt(((MediaPlayerInfo)data).getFree_time())>0) {
                        if (Iview!=null&&info!=null) {
                            Iview.setStartVisible(View.GONE);
                            tencentMediaPlayer.start(info.getVideo_id());
                            handler.sendEmptyMessageDelayed(0, 5000);
                        }
                    }
                    if (Iview!=null) {
                        Iview.setPlayers(true);
                        Iview.setHideview();
                    }
                }
            }

            @Override
            public void error(String error) {
                // A failed chapter load closes the activity.
                loadingDialog.dismiss();
                LogUtil.toast(activity,error);
                activity.finish();
            }
        });
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. It leaves fullscreen first, and otherwise posts event 8.
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            LogUtil.e("onkeydown","sfsdfsfadf =  "+ isScreen);
            if (isScreen){
                isScreen=false;
                screen(false);
            }else {
                EventBusUtil.sendEvent(new MessageEvent<>(8));
            }
        }
    }

    public void buy(){


        // If CommonConfig.isLogin returns true, login opens without a request code and nothing
        // else happens. Otherwise the guard is released and the purchase screen opens with request
        // code 1002.
        if (CommonConfig.isLogin(activity)) {
            Intent intent = new Intent(activity, com.norvarel.jinzhu.v.activity.LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        isopen=false;
        Intent intent = new Intent(activity, BuyClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("class", classDetailInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1002);
    }


}
