/*
 * Drives a course-playback screen for a room: it loads the room's details and playlist, plays the
 * items in order through TencentMediaPlayer, and passes player callbacks to the
 * MediaPlayerActivityView through a Handler. The hosting activity calls initMediaPlayer before
 * getData, and forwards its click, resume, pause, key, configuration and seek-bar events to the
 * matching methods. Shared fields carry state between these paths. isDetail enables the controls
 * once details arrive, postion tracks the next playlist item, isStop blocks playback after a free
 * preview ends until starts() clears it, and isScreen follows the requested landscape mode.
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
import android.view.KeyEvent;
import android.view.View;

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

import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the player's TencentPlayerListener in initMediaPlayer, so the callbacks at the end
 * of the class run for the active playlist item.
 */
public class EnterpriseMediaPlayActivityLogic implements TencentPlayerListener{

    TencentMediaPlayer tencentMediaPlayer;
    Activity activity;
    MediaPlayerActivityView Iview;
    private NetWatchdog netWatchdog;
    /**
     * isScreen is the landscape mode this class asked for, isPlay is the play state last pushed to
     * the view, and isloading stops a follow request from being sent twice.
     */
    private boolean isScreen,isPlay,isloading;
    private CommentDialog dialog;
    /**
     * time is the last total length sent as the seek-bar maximum; tProgress is the position the
     * user last dragged to.
     */
    private int time,tProgress;
    /**
     * inSeek becomes true once the seek-bar maximum is sent for the current item and is reset when
     * an item starts or ends. isCompleted marks that the last item ended, and isTProgress holds
     * back progress updates until the player reports tProgress.
     */
    private boolean inSeek=false,isDetail,isLANDSCAPE,isCompleted=false,isTProgress;
    /**
     * Null until getData succeeds; the click paths that read it return early while isDetail is
     * still false.
     */
    private MediaPlayerInfo info;


    public EnterpriseMediaPlayActivityLogic(Activity activity, MediaPlayerActivityView iview){
        this.activity=activity;
        this.Iview=iview;
        tencentMediaPlayer=new TencentMediaPlayer(activity);
        // Hides the bottom controls five seconds after creation, which fits ishide starting true
        // with the controls visible.
        handler.sendEmptyMessageDelayed(0,5000);

    }
    /**
     * Must run before getData starts playback, since it attaches the video view and registers this
     * object for the player callbacks.
     */
    public void initMediaPlayer(TXCloudVideoView surfaceView){
        tencentMediaPlayer.init(surfaceView);
        tencentMediaPlayer.setTencentPlayerListener(this);
    }
    public void onclick(View view){
        switch (view.getId()){
            case R.id.sfv:
                // Drops any pending auto-hide so a tap toggles the controls at once; showing them
                // with message 1 schedules a fresh hide after five seconds.
                handler.removeCallbacksAndMessages(null);
                if(ishide){
                    handler.sendEmptyMessage(0);
                }else {
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.playe:
                // Taps on play are ignored after the preview limit has stopped playback or before
                // the details have loaded.
                if(isStop){
                    return;
                }
                if(!isDetail){
                    return;
                }

                // Toggles from the player's own state rather than isPlay, then mirrors the result
                // to the view.
                if(tencentMediaPlayer.isPlay()){
                    isPlay=false;
                    tencentMediaPlayer.onPause();
                }else {
                    isPlay=true;
                    tencentMediaPlayer.onResume();
                }
                if(Iview!=null){
                    Iview.setPlayers(isPlay);
                }
                break;
            case R.id.comment:
                if(!isDetail){
                    return;
                }
                dialog =new CommentDialog(activity);
                dialog.setClassid(info.getCourse_id());
                dialog.setId(info.getAid());
                dialog.show();
                break;
            case R.id.share:
                if(!isDetail){
                    return;
                }
                break;
            case R.id.attention:
                if(!isDetail){
                    return;
                }
                // isloading stays true until the request answers, so repeated taps send one
                // request; the view is marked followed only when the result is true.
                if(!isloading){
                    isloading=true;
                    Map<String,String> map=new HashMap<>();
                    map.put("anchor_id",info.getTeacher_id());
                    JsonDataConfig.attention(activity, map, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            isloading=false;
                            LogUtil.toast(activity,"关注成功！");
                            boolean b=(boolean)data;
                            if(b){
                                Iview.setattention(true);
                            }
                        }

                        @Override
                        public void error(String e) {
                            isloading=false;
                            LogUtil.toast(activity,e);
                        }
                    });
                }

                break;
            case R.id.screen:
                if(isScreen){
                    isScreen=false;
                }else {
                    isScreen=true;
                }
                screen(isScreen);
                break;
            case R.id.close:
                // Close first leaves landscape; only in portrait does it release the player and
                // finish the activity.
                if(isScreen){
                    isScreen=false;
                    screen(false);
                }else {
                    onDestory();
                    activity.finish();
                }
                break;
            case R.id.selectionimg:
                Iview.drawlayout(true);
                break;
            case R.id.headll:
                if(!isDetail){
                    return;
                }
                // The teacher page opens only in portrait.
                if(isLANDSCAPE){
                    return;
                }
                Intent intent=new Intent(activity, TeacherActivity.class);
                activity.startActivity(intent);
                break;
        }
    }



    /**
     * Resumes only if the preview limit has not stopped playback.
     */
    public void onResme(){

        if(!isStop) {
            tencentMediaPlayer.onResume();
        }
    }
    /**
     * Releases the player, cancels every pending Handler message including the auto-hide, and
     * stops the network watchdog if one was set.
     */
    public void onDestory(){

        tencentMediaPlayer.onDestroy();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(netWatchdog!=null){
            netWatchdog.stopWatch();
        }
    }
    public void onPuse(){

        tencentMediaPlayer.onPause();
    }
    /**
     * Runs when the user releases the seek bar at a new position. After the last item ended it
     * clears isCompleted and shows the playing state, then holds back progress updates until the
     * player reaches this position, checks the preview limit and seeks.
     */
    public void onStopTrackingTouch(int progress){
        if(isCompleted){
            inSeek=false;
            isCompleted=false;
            Iview.setPlayers(true);
        }
        isTProgress=true;
        tProgress=progress;

        stop(progress);
        LogUtil.e("ssssss","sss"+progress);
        // The seek is issued whether or not stop() just paused playback.
        tencentMediaPlayer.seek(progress);
    }
    /**
     * Resumes after purchase: setting is_buy to "1" keeps stop() from firing again, and isStop is
     * cleared so the play button works.
     */
    public void starts(){
        isPlay=true;

        tencentMediaPlayer.onResume();
        isStop=false;
        info.setIs_buy("1");
        Iview.setPlayers(isPlay);

    }
    /**
     * Set when the preview limit pauses playback; it blocks the play button and onResme until
     * starts() runs or a seek lands below the limit.
     */
    private boolean isStop=false;
    // Pauses and offers purchase once an unbought course passes its free preview (free_time in minutes,
    // the position in seconds)
    private boolean stop(int curPosition ){

        // Example: free_time "3" gives a limit of 180, so a seek to 180 or later on a course with
        // is_buy "0" pauses and shows the dialog, while a seek below it clears isStop. parseInt
        // runs only for unbought courses and throws if free_time is not a whole number.
        if("0".equals(info.getIs_buy())&&curPosition>=Integer.parseInt(info.getFree_time())*60){
            isStop=true;
            isPlay=false;
            tencentMediaPlayer.onPause();
            Iview.setPlayers(isPlay);
            final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(activity);
            closeSelectorDialog.setContent("试看结束！");
            closeSelectorDialog.setSurecontent("购买");
            closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // On confirm, when CommonConfig.isLogin returns true, LoginActivity opens with
                    // request 10000. Otherwise the screen returns to portrait and BuyClassActivity
                    // opens with request 1000 and a ClassDetailInfo built from the course fields.
                    // Declining finishes the activity.
                    if(closeSelectorDialog.isSure()){
                        if(CommonConfig.isLogin(activity)){
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivityForResult(intent,10000);
                        }else {
                            if(isScreen){
                                isScreen=false;
                                screen(false);
                            }
                            Intent intent = new Intent(activity, BuyClassActivity.class);
                            Bundle bundle = new Bundle();
                            ClassDetailInfo classDetailInfo = new ClassDetailInfo();
                            classDetailInfo.setIs_buy(info.getIs_buy());
                            classDetailInfo.setThumb(info.getAvatar());
                            classDetailInfo.setTitle(info.getName());
                            classDetailInfo.setAid(info.getCourse_id());
                            classDetailInfo.setTeacher_name(info.getNickname());
                            classDetailInfo.setPrice(info.getPrice());
                            bundle.putSerializable("class",classDetailInfo);
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent,1000);
                        }


                    }else {
                        activity.finish();
                    }
                }
            });
            closeSelectorDialog.show();
            return true;
        }else {
            isStop=false;
            isPlay=true;
        }
        return false;
    }

    /**
     * Switches to the chosen playlist item and resets the progress bar and seek-bar maximum.
     * postion becomes index + 1, so index 2 gives 3 and playend continues with the item after the
     * chosen one.
     */
    public void selection(int index){
        if (tencentMediaPlayer!=null){
            if(info.getPlayback()!=null){
                isPlay=false;
                Iview.setPlayers(true);
                Iview.setProgressBar(0);
                inSeek = false;

                tencentMediaPlayer.stop();
                tencentMediaPlayer.start(info.getPlayback().get(index).getPlayurl());
                postion=index;
                postion+=1;
            }

        }
    }
    /**
     * Only requests the orientation; entering landscape also dismisses an open comment dialog. The
     * layout swap happens later in onConfigurationChanged.
     */
    private void screen(boolean b){
        if(b){
            activity. setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if(dialog!=null){
                dialog.dismiss();
            }
        }else {
            activity. setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    // 0: hide controls, 1: show controls, 2/3: play state, 4: seekbar max, 5: progress
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){

                // ishide is true while the controls are visible: message 0 clears it and hides
                // them, and message 1 sets it and shows them.
                ishide=false;
                Iview.setBottomVisiable(View.GONE);

            }

            if(msg.what==1){
                ishide=true;
                Iview.setBottomVisiable(View.VISIBLE);
                 // Each show schedules its own hide after five seconds.
                 handler.sendEmptyMessageDelayed(0,5000);

            }
            if(msg.what==2){
                Iview.setPlayers(false);
            }
            if(msg.what==3){
                Iview.setPlayers(true);
            }
            if(msg.what==4){
                Iview.setSeekbarMax(msg.arg1);
            }
            if(msg.what==5){
                Iview.setProgressBuffer(msg.arg1);
                Iview.setProgressBar(msg.arg2);
            }
        }
    };
    /**
     * isFirst makes getData start playback only on its first successful load, not when details are
     * loaded again.
     */
    private boolean ishide=true,isFirst=true;
    LoadingDialog loadingDialog;
    /**
     * Loads the room details for the given room id and stream while a loading dialog shows. On
     * success the first playlist item starts once, and the view gets the playlist, follow state
     * ("1" means followed) and user info. On error the message is shown and the activity finishes.
     */
    public void getData(String id,String stream){
        loadingDialog=new LoadingDialog(activity);
        loadingDialog.show();
        Map<String,String> map=new HashMap<>();
        map.put("room_id",id);
        map.put("stream",stream);
        map.put("UserToken",SaveInfo.getToken(activity));
        JsonDataConfig.enterpriseMeadiaplayer(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                info= (MediaPlayerInfo) data;
                isDetail=true;
                if(info.getPlayback().size()>0&&isFirst){
                    isFirst=false;

                    tencentMediaPlayer.start(info.getPlayback().get(0).getPlayurl());
                    // postion goes from 0 to 1, pointing playend at the second item.
                    postion+=1;
                    if(Iview!=null){
                        Iview.setPlayers(true);
                        Iview.setSelectoinData(info.getPlayback());
                    }
                }
                if("1".equals(info.getIs_follow())){
                    Iview.setattention(true);
                }else {
                    Iview.setattention(false);
                }
                Iview.setUserinf(info);
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                LogUtil.toast(activity,e);
                activity.finish();
            }
        });
    }
    /**
     * Tracks the actual orientation to swap the view's layout; isLANDSCAPE gates the teacher page
     * link.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.e("rrrrrr","sssssss");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLANDSCAPE=false;
            Iview.setShowview();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLANDSCAPE=true;
            Iview.setHideview();
        }
    }
    public void onKeyDown(int keyCode, KeyEvent event){
        // Key code 4 is KEYCODE_BACK: back leaves landscape first, and otherwise releases the
        // player and finishes.
        if(keyCode==4){
            if(isScreen){
                isScreen=false;
                screen(false);
            }else {
                onDestory();
                activity.finish();
            }


        }
    }
    /**
     * Clears inSeek so the next progress callback resends the seek-bar maximum, and shows the
     * playing state through message 3.
     */
    @Override
    public void playfirst() {
        LogUtil.e("sssss","playfirst"+inSeek);
        inSeek=false;
        handler.sendEmptyMessage(3);
    }

    @Override
    public void playstart() {
    }

    /**
     * Plays the playlist in order. With 3 items, postion is 1 when item 0 ends, so items 1 and 2
     * follow. When an item ends with postion at 3 the list is done, isCompleted is set and message
     * 2 shows the paused state.
     */
    @Override
    public void playend() {
        LogUtil.e("ssssss","  ssdddd"+postion);
            if(postion<info.getPlayback().size()){
                inSeek=false;
                tencentMediaPlayer.start(info.getPlayback().get(postion).getPlayurl());
                Iview.selectoin(postion);
                postion+=1;
            }else {
                LogUtil.e("ssssss","  ssdddd555");
                isCompleted=true;
                inSeek=false;
                handler.sendEmptyMessage(2);
            }
    }

    @Override
    public void playLoading() {

    }

    @Override
    public void netdisconnect() {
        LogUtil.toast(activity,"网络已断开！");
    }

    @Override
    public void waringreconnect() {
        LogUtil.toast(activity,"网络状态不佳！");

    }

    @Override
    public void playerror() {

    }

    /**
     * Index of the next playlist item to start, one past the item now playing.
     */
    private int postion=0;

    /**
     * duration is forwarded as the buffer value and prograss as the bar position; alltime becomes
     * both the seek-bar maximum and, scaled by 1000, the formatted total.
     */
    @Override
    public void prograss(int prograss,int duration, int alltime) {

        LogUtil.e("ssssss1212",prograss+"     "+inSeek+"  "+alltime);

        // The total is sent once per item, or again when it changes. For example alltime 120 on
        // the first callback sets the maximum to 120, and later callbacks reporting 120 skip this
        // block.
        if(!inSeek||alltime!=time){
            inSeek=true;
            time=alltime;
            Iview.setAlltime(Formatter.formatTime(alltime*1000));
            LogUtil.e("sssss11111",alltime+"");
            Message msg=new Message();
            msg.arg1=alltime;
            msg.what=4;
            handler.sendMessage(msg);
        }
        boolean b;
        b=prograss<alltime;
        // Updates go out only while no drag is pending and the position is below the total. After
        // a drag to 30, callbacks are dropped until one reports exactly 30, which clears
        // isTProgress; updates resume from the next callback.
        if(!isTProgress&b) {
            Message msg = new Message();
            msg.arg1 = duration;
            msg.arg2 = prograss;
            msg.what = 5;
            handler.sendMessage(msg);
        }
        if(isTProgress&&tProgress==prograss){
            isTProgress=false;
        }

    }
}
