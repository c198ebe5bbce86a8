/*
 * Runs the anchor side of a live broadcast screen. It loads the courses or enterprise rooms for
 * the chosen type, lets the user pick one, creates the live room and starts the Tencent RTMP push.
 * It then handles taps forwarded from the hosting activity and events from the pusher and co-host
 * players. Shared fields carry state between steps: type and postion select the entry,
 * liveRoomInfo (set when the room is created) feeds sharing, closing, questions and the socket,
 * and wheatlist with the isWheat1..3 flags tracks up to three co-host slots, each with its own
 * player. Calls must follow the order surfaceViewInit, getData, the start tap that reaches commit,
 * then pushSocket once liveRoomInfo exists. Co-hosting then runs acceptWheat, addWheat(uid, ...),
 * starWheat and the player's start event, which sends the server add request and retries it
 * through the handler.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.LiveRoomInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.Skinbean;
import com.norvarel.jinzhu.m.bean.StartLiveInfo;
import com.norvarel.jinzhu.m.bean.StartLiventerpriseEInfo;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.CloseLiveActvity;
import com.norvarel.jinzhu.v.activity.CourseManagementActivity;
import com.norvarel.jinzhu.v.activity.RoomRankActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.dialog.ChatDialog;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.MoreDialog;
import com.norvarel.jinzhu.v.dialog.QuestionbankDialog;
import com.norvarel.jinzhu.v.dialog.RedEnvelopeDialog;
import com.norvarel.jinzhu.v.dialog.SeletorDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;
import com.norvarel.jinzhu.v.dialog.SkinDialog;
import com.norvarel.jinzhu.v.dialog.WheatListDialog;
import com.norvarel.jinzhu.v.interfaces.ChatServerInterface;
import com.norvarel.jinzhu.v.interfaces.StartLiveActivityView;
import com.norvarel.jinzhu.v.interfaces.StateListener;
import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.norvarel.jinzhu.v.interfaces.TencentPushListener;
import com.norvarel.jinzhu.v.utils.Common;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.SocketUtils;
import com.norvarel.jinzhu.v.utils.TencentLivePlayerUtils;
import com.norvarel.jinzhu.v.utils.TencentPushUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivityLogic  implements TencentPushListener,TencentPlayerListener {
    /**
     * Hosting screen, used as the Context for dialogs and network helpers and to start or finish
     * activities.
     */
    Activity activity;
    /**
     * Beauty and camera settings built in surfaceViewInit and edited live by the skin dialog. Its
     * isIsflip value also drives camera switching, so it must exist before any switch or skin tap.
     */
    Skinbean skinbean;
    StartLiveActivityView Iview;
    /**
     * Course chapters from the type "1" request; the entry at postion supplies course_id and
     * chapter_id to commit.
     */
    List<StartLiveInfo> startLiveInfos;
    /**
     * Enterprise rooms from the type "2" request; the entry at postion supplies room_id, the share
     * id and the push payload.
     */
    List<StartLiventerpriseEInfo> startLiventerpriseEInfos;
    private boolean isOpen=false;
     private TXCloudVideoView surfaceView;
    /**
     * Player for co-host slot 1; the next two fields serve slots 2 and 3. Each is created by
     * initMediaPlayer when its slot starts and is destroyed in clostWheat or onDestory.
     */
    private TencentLivePlayerUtils livePlayerUtils;
    private TencentLivePlayerUtils livePlayerUtils1;
    private TencentLivePlayerUtils livePlayerUtils2;
    private boolean iswheat=false;
    /**
     * isWheat1..3 are true while the matching slot plays a co-host. When all three are false, the
     * pusher runs without echo cancellation and with mainQuality(false).
     */
    private boolean isWheat1=false;
    private  boolean isWheat2=false;
    private boolean isWheat3=false;
    /**
     * Index into whichever list type selects. It stays 0 until the selector dialog confirms
     * another choice, so the first entry is the default.
     */
    private int postion=0;
    /**
     * Set to -1000 when the course request fails with that code; the start tap then shows errorMsg
     * instead of creating a live.
     */
    private int requestcode;
    private String errorMsg;
    /**
     * "1" is a course live, "2" an enterprise room, and "8" or "9" a titled live sent with
     * live_type "0".
     */
    private String type;
    /**
     * Stream id of the created room; null until commit succeeds.
     */
    String stream;
   /**
    * Co-hosts this anchor has accepted, each holding its slot (1 to 3) in postion. This is
    * separate from Iview.getWheatlist(), which is the list the view hands to the co-host dialog.
    */
   List<WheatBean> wheatlist;
   private LiveRoomInfo liveRoomInfo;
    SocketUtils socketUtils;
    /**
     * Created on the first vchat tap and then reused. Both addWheat methods dismiss it, so they
     * require that the dialog already exists.
     */
    WheatListDialog wheatListDialog;
    private String push1 = "";
    /**
     * Co-host uid last passed to addWheat(uid, ...); the parameterless addWheat sends it as
     * min_anchor_id.
     */
    private String uid;
    /**
     * True while an accept authentication request is in flight. It blocks a second accept until
     * the success or error callback clears it.
     */
    private boolean isAccept;
    private TencentPushUtils tencentPushUtils;
    private List<QuestionBean> questionlist;

    private TXCloudVideoView sfv;
    /**
     * Both lists are created here, so size() checks work before any network data arrives.
     */
    public StartActivityLogic(Activity activity, StartLiveActivityView iview) {
        this.activity=activity;
        Iview=iview;
        wheatlist=new ArrayList<>();
        questionlist=new ArrayList<>();
    }


    public String getStream(){
        return stream;
    }

    public  SocketUtils getSocketUtils(){
        return socketUtils;
    }
    /**
     * Sends a socket refusal and returns false only when wheatlist holds more than three entries,
     * e.g. four entries refuse and three pass. It requires socketUtils, so pushSocket must have
     * run.
     */
    public boolean isMax(String uid){
        if (wheatlist.size()>3){
            socketUtils.sendWheatRefused(uid,"主播连麦已达上限！");
            return false;
        }
        return true;
    }
    /**
     * Must run before any tap that touches tencentPushUtils or skinbean. It only starts the camera
     * preview; pushing begins in commit. The starting filter 0,4,7,4 equals the skinbean defaults
     * divided by ten, the way the skin callbacks compute it: buffing 40 gives 4, withe 70 gives 7,
     * ruddy 40 gives 4.
     */
    public void surfaceViewInit(TXCloudVideoView sfv){
        this.sfv=sfv;
        tencentPushUtils = new TencentPushUtils(activity,sfv);
        tencentPushUtils.init();
        tencentPushUtils.mainQuality(false);
        tencentPushUtils.setBeautyFilter(0,4,7,4);
        tencentPushUtils.setTencentPushListener(this);
        tencentPushUtils.startPreview();
        skinbean=new Skinbean();
        skinbean.setOpen(true);
        skinbean.setBuffing(40);
        skinbean.setBigEye(30);
        skinbean.setCheekPink(15);
        skinbean.setIsflip(false);
        skinbean.setRuddy(40);
        skinbean.setShortenFace(50);
        skinbean.setThinFace(40);
        skinbean.setWithe(70);
    }

    public void getData(String type){
        // type is stored before any request, so later clicks and commit branch on it even if the
        // request fails. Types other than "1" and "2" skip the network entirely.
        this.type=type;
        if ("1".equals(type)){
            Map<String,String> map=new HashMap<>();
            map.put("UserToken", SaveInfo.getToken(activity));
            JsonDataConfig.liveteacher(map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    // Only the first course is shown at first. requestcode goes back to 0, which
                    // lifts an earlier -1000 block on starting.
                    startLiveInfos= (List<StartLiveInfo>) data;
                    requestcode=0;
                    Iview.setdata(startLiveInfos.get(0));
                }

                @Override
                public void error(String e) {

                    // The error text is expected as "code,message". Only a split into exactly two
                    // parts is handled, so text with no comma or with extra commas shows nothing.
                    // Example: "-1000,xyz" stores xyz, and confirming the dialog opens course
                    // management with request code 1000.
                    String[] strs = e.split(",");
                    if (strs != null && strs.length == 2) {
                        LogUtil.e("sssssss", e+strs[0]+strs[1]);
                        if (strs[0].equals("-1000")) {
                            requestcode = -1000;
                            errorMsg = strs[1];
                            final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(activity);
                            closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    if (closeSelectorDialog.isSure()) {
                                        Intent intent3 = new Intent(activity, CourseManagementActivity.class);
                                        activity.startActivityForResult(intent3, 1000);
                                    }
                                }
                            });
                            closeSelectorDialog.setSurecontent("前往");
                            closeSelectorDialog.setContent(strs[1]);
                            closeSelectorDialog.show();
                        } else {
                            LogUtil.toast(activity, e);
                        }
                    }
                }
            });
        }
        if ("2".equals(type)){
            Map<String,String> map=new HashMap<>();
            map.put("UserToken", SaveInfo.getToken(activity));
            JsonDataConfig.liveenterprise(map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    startLiventerpriseEInfos= (List<StartLiventerpriseEInfo>) data;
                    // Shows only the first room's name; postion is not touched here.
                    Iview.setEnterpriseInfo(startLiventerpriseEInfos.get(0).getName());
                }

                @Override
                public void error(String e) {
                    LogUtil.toast(activity,e);
                }
            });
        }
    }


    /**
     * Dispatches view taps by id. Branches that open dialogs share the isOpen gate described
     * below, and several branches dereference liveRoomInfo, so they work only after commit has
     * succeeded.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linearLayout3:
                // isOpen lets only one dialog from this screen be open at a time. Each dialog's
                // dismiss listener, commit's callbacks, or an early return for an empty list set
                // it back to false.
                if (isOpen){

                }else {
                    isOpen=true;
                    // The selector shows titles for type "1" and names for type "2". For other
                    // types the list stays empty.
                    List<String> list=new ArrayList<>();
                    if ("2".equals(type)) {
                        if (startLiventerpriseEInfos == null || startLiventerpriseEInfos.size() <= 0) {
                            isOpen=false;
                            return;
                        }
                        for (int i=0;i<startLiventerpriseEInfos.size();i++){
                            list.add(startLiventerpriseEInfos.get(i).getName());
                        }
                    }
                    if ("1".equals(type)){
                        if (startLiveInfos==null||startLiveInfos.size()<=0){
                            isOpen=false;
                            return;
                        }
                        for (int i=0;i<startLiveInfos.size();i++){
                            list.add(startLiveInfos.get(i).getTitle());
                        }
                    }
                    final SeletorDialog seletorDialog=new SeletorDialog(activity);
                    seletorDialog.setList(list);
                    seletorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen=false;
                            if (seletorDialog.isSure()){
                                    // The chosen index is later read by commit, the share dialog
                                    // and the push payload.
                                    postion = seletorDialog.getPosition();
                                if ("2".equals(type)){
                                    Iview.setEnterpriseInfo(startLiventerpriseEInfos.get(postion).getName());
                                }
                                if ("1".equals(type)){
                                    Iview.setEnterpriseInfo(startLiveInfos.get(postion).getTitle());
                                }
                            }
                        }
                    });
                    seletorDialog.show();
                }
                break;
            case R.id.start:
                // A course live cannot start after a -1000 response. Confirming opens the course
                // page in a WebView with request code 1000, and the branch returns before touching
                // isOpen.
                if ("1".equals(type) && requestcode == -1000) {
                    final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(activity);
                    closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (closeSelectorDialog.isSure()) {
                                Intent intent3 = new Intent(activity, WebViewActivity.class);
                                intent3.putExtra("title", "我的课程");
                                intent3.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webCourseInfo, new HashMap<String, String>(), true));
                                activity.startActivityForResult(intent3, 1000);
                            }
                        }
                    });
                    closeSelectorDialog.setSurecontent("前往");
                    closeSelectorDialog.setContent(errorMsg);
                    closeSelectorDialog.show();
                    return;
                }
                // An enterprise live with no rooms cannot start, because commit would index an
                // empty list.
                if ("2".equals(type)&&(startLiventerpriseEInfos==null||startLiventerpriseEInfos.size()==0)){
                    return;
                }
                if (isOpen){

                }else {
                    isOpen=true;
                    if ("2".equals(type)) {
                        // An enterprise start first offers a question bank pick. Closing it
                        // without a choice passes "", so commit omits answer_id. isOpen stays true
                        // until commit's callbacks clear it.
                        final QuestionbankDialog questionbankDialog2=new QuestionbankDialog(activity);
                        questionbankDialog2.setQuestion(false);
                        questionbankDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                                String id = "";
                                if (questionbankDialog2.getQuestionBean() != null)
                                    id = questionbankDialog2.getQuestionBean().getAid();
                                commit(id);
                            }
                        });
                        questionbankDialog2.show();
                        return;
                    }
                    // Course and titled lives commit straight away; the enterprise path returned
                    // above.
                    commit("");
                }
                break;
            case R.id.closell:
                activity.finish();
                break;
            case R.id.conversionll:
                case R.id.switchll:
                // Both ids flip the stored flag and pass the new value to switchCamera, so the
                // flag always matches the last switch request.
                if (skinbean.isIsflip()){
                    skinbean.setIsflip(false);
                }else {
                    skinbean.setIsflip(true);
                }
                tencentPushUtils.switchCamera(skinbean.isIsflip());
                break;
            case R.id.msg:
                Iview.setMsgView();
                break;
            case R.id.closells:
                if (isOpen){

                }else {
                    isOpen=true;
                    // On confirm, closeLiveState reports the close using the socket handle's uid.
                    // On success the socket live is closed, the summary screen opens with the
                    // stream, and this screen finishes. On error the screen stays as it is.
                    final CloseSelectorDialog closeSelectorDialog=new CloseSelectorDialog(activity);
                    closeSelectorDialog.setContent("是否关闭直播？");
                    closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen=false;
                            if (closeSelectorDialog.isSure()){
                                Map<String,String> map1=new HashMap<>();
                                map1.put("anchor_id",liveRoomInfo.getSocket_handle().getUid());
                                map1.put("UserToken", SaveInfo.getToken(activity));
                                JsonDataConfig.closeLiveState(activity, map1, new OnDataStateListener() {
                                    @Override
                                    public void getData(Object data) {
                                        closeLive();
                                        Intent intent=new Intent(activity, CloseLiveActvity.class);
                                        intent.putExtra("stream",liveRoomInfo.getStream());
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }

                                    @Override
                                    public void error(String e) {
                                    }
                                });
                                  }
                        }
                    });
                    closeSelectorDialog.show();
                }
                break;
            case R.id.skin:
                case R.id.skinll:
                    if (isOpen){

                    }else {
                        isOpen=true;
                        final SkinDialog dialog=new SkinDialog(activity);
                        // The dialog edits the shared skinbean in place. Only buffing, withe and
                        // ruddy reapply the filter, each divided by ten with integer division: a
                        // value of 55 gives level 5 and 9 gives 0.
                        dialog.setSkinbean(skinbean);
                        dialog.setSkinListener(new SkinDialog.SkinListener() {
                            @Override
                            public void buffing(int l) {
                                skinbean.setBuffing(l);
                                tencentPushUtils.setBeautyFilter(0,skinbean.getBuffing()/10,skinbean.getWithe()/10,skinbean.getRuddy()/10);
                            }

                            @Override
                            public void withe(int l) {
                                skinbean.setWithe(l);
                                tencentPushUtils.setBeautyFilter(0,skinbean.getBuffing()/10,skinbean.getWithe()/10,skinbean.getRuddy()/10);
                            }

                            @Override
                            public void ruddy(int l) {
                                skinbean.setRuddy(l);
                                tencentPushUtils.setBeautyFilter(0,skinbean.getBuffing()/10,skinbean.getWithe()/10,skinbean.getRuddy()/10);
                                LogUtil.e("aaaaa",""+l);
                            }

                            @Override
                            public void cheekPink(int l) {
                                // Cheek, face-shape, eye and on/off changes are only stored in
                                // skinbean; no pusher call is made here.
                                skinbean.setCheekPink(l);
                            }

                            @Override
                            public void thinFace(int l) {
                                skinbean.setThinFace(l);
                            }

                            @Override
                            public void shortenFace(int l) {
                                skinbean.setShortenFace(l);
                            }

                            @Override
                            public void bigEye(int l) {
                                skinbean.setBigEye(l);
                            }

                            @Override
                            public void skin(boolean b) {
                                skinbean.setOpen(b);
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                isOpen=false;
                            }
                        });
                        dialog.show();
                    }
                    break;
            case R.id.share:
                if (isOpen){

                }else {
                    isOpen=true;
                    ShareDialog shareDialog=new ShareDialog(activity);
                    // Share content depends on live_type. "1" and "0" get text, a title, the
                    // anchor share page and the avatar. "2" gets share type 3 and the selected
                    // room's id instead.
                    if ("1".equals(liveRoomInfo.getLive_type())) {
                        shareDialog.setContetn(liveRoomInfo.getNickname()+"正在进行" +liveRoomInfo.getTitle()+ "直播，快来学习(￣▽￣)");
                        shareDialog.setTitle(liveRoomInfo.getTitle()+"正在直播");
                        HashMap<String,String> map = new HashMap<>();
                        map.put("id", SaveInfo.getUid(activity));
                        shareDialog.setWeburl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareAnchor, map, false));
                        shareDialog.setUrl(SaveInfo.getHead(activity));
                    }
                    if ("0".equals(liveRoomInfo.getLive_type())){
                        shareDialog.setContetn("明远先生正在进行"+liveRoomInfo.getTitle()+"直播，快来点赞吧！");
                        shareDialog.setTitle("明远先生正在直播");
                        HashMap<String,String> map = new HashMap<>();
                        map.put("id", SaveInfo.getUid(activity));
                        shareDialog.setWeburl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareAnchor, map, false));
                        shareDialog.setUrl(SaveInfo.getHead(activity));
                    }
                    if ("2".equals(liveRoomInfo.getLive_type())){
                        shareDialog.setType(3);
                        shareDialog.setId(startLiventerpriseEInfos.get(postion).getAid());
                    }
                    shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen = false;
                        }
                    });
                    shareDialog.show();
                }
                break;
            case R.id.chat:

                if (isOpen){

                }else {
                    isOpen=true;
                    ChatDialog dialog1=new ChatDialog(activity);
                    dialog1.setSendMsgListener(new ChatDialog.SendMsgListener() {
                        @Override
                        public void sendMsg(String msg) {
                            // The message passes through Common.wordsPlace before it goes out over
                            // the socket with an empty second argument.
                            String mg = Common.wordsPlace(activity, msg);
                            socketUtils.sendMsg(mg,"");
                        }
                    });
                    dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen=false;
                        }
                    });
                    dialog1.show();
                }
                break;
            case R.id.vchat:
                if (isOpen){

                }else {
                    isOpen=true;
                    // The dialog object is reused, but its list is reloaded from the view on each
                    // open. Accepting marks that entry as loading and refreshes the dialog;
                    // rejecting sends a refusal.
                    if (wheatListDialog==null){
                        wheatListDialog=new WheatListDialog(activity);
                    }
                    wheatListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen=false;
                        }
                    });
                    wheatListDialog.setWheatBeanList( Iview.getWheatlist());
                    wheatListDialog.setStatelistenr(new StateListener() {
                        @Override
                        public void state(boolean b,int postion) {
                            if (b){
                                Iview.getWheatlist().get(postion).setLoading(true);
                                acceptWheat(Iview.getWheatlist().get(postion).getUid());
                                wheatListDialog.refresh(Iview.getWheatlist());
                            }else {
                                canclewheat(Iview.getWheatlist().get(postion).getUid());
                            }

                        }
                    });
                    wheatListDialog.show();
                }
                break;
            case R.id.closeevent:
                // The three close buttons map to slots 1, 2 and 3. closewheat only sends the close
                // message; the local slot cleanup is done by clostWheat.
                closewheat(1);
                break;
            case R.id.closeevent1:
                closewheat(2);break;
            case R.id.closeevent2:
                closewheat(3);
                break;
            case R.id.more:
                if (isOpen){

                }else {
                    isOpen=true;
                     final MoreDialog moreDialog=new MoreDialog(activity);
                    moreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen=false;
                            // isOpen is cleared before the follow-up dialogs open. Type 0 opens
                            // the question bank in send mode; a picked question is broadcast, and
                            // its list entry at getOld is marked as sent. Type 1 opens a red
                            // envelope dialog and broadcasts its token, money and is_max when it
                            // returns info.
                            switch (moreDialog.getType()){
                                case 0:
                                   final  QuestionbankDialog questionbankDialog1=new QuestionbankDialog(activity);
                                    questionbankDialog1.setQuestion(true);
                                    questionbankDialog1.setList(questionlist);
                                    questionbankDialog1.setStream(liveRoomInfo.getStream());
                                    questionbankDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (questionbankDialog1.getQuestionBean()!=null) {
                                                socketUtils.sendAnswer(questionbankDialog1.getQuestionBean());
                                                questionlist.get(questionbankDialog1.getOld()).setSend(true);
                                                questionlist.get(questionbankDialog1.getOld()).setIsBoolean(false);
                                            }
                                        }
                                    });
                                    questionbankDialog1.show();
                                    break;
                                case 1:
                                    final RedEnvelopeDialog redEnvelopeDialog=new RedEnvelopeDialog(activity);
                                    redEnvelopeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            isOpen = false;
                                            if (redEnvelopeDialog.getRedInfo()!=null)
                                                socketUtils.sendRed(redEnvelopeDialog.getRedInfo().getRed_envelopes_token(),redEnvelopeDialog.getRedInfo().getMoney(),redEnvelopeDialog.getRedInfo().getIs_max());
                                        }
                                    });
                                    redEnvelopeDialog.setStream(liveRoomInfo.getStream());
                                    redEnvelopeDialog.show();
                                    break;
                            }
                        }
                    });
                    moreDialog.show();
                }
                break;
            case R.id.roommoneyll:
                // Opens the ranking screen for the anchor's own uid.
                Intent intent=new Intent(activity, RoomRankActivity.class);
                intent.putExtra("id",SaveInfo.getUid(activity));
                activity.startActivity(intent);

                break;
            case R.id.wx:
                if (isOpen){

                }else {
                    isOpen=true;
                }
                break;
            case R.id.wxfreind:
                if (isOpen){

                }else {
                    isOpen=true;
                }
                break;
        }
    }
    /**
     * Builds the create-live request by type. Example: type "1" with postion 0 sends live_type 1
     * plus the first course's course_id and chapter_id. Types "8" and "9" need a non-empty title;
     * an empty title clears isOpen, shows a toast and sends nothing.
     */
    private void commit(String id){
        Map<String,String> map=new HashMap<>();
        if (!TextUtils.isEmpty(id)){
            map.put("answer_id", id);
        }
        if ("1".equals(type)){
            map.put("live_type","1");
            map.put("course_id",startLiveInfos.get(postion).getCourse_id());
            map.put("chapter_id",startLiveInfos.get(postion).getAid());
        }
        if ("2".equals(type)){
            map.put("live_type","2");
            map.put("room_id",startLiventerpriseEInfos.get(postion).getAid());
        }
        if ("9".equals(type)||"8".equals(type)){
            if (TextUtils.isEmpty(Iview.getTitles())){
                isOpen=false;
                LogUtil.toast(activity,"请输入房间名称！");
                return;
            }
            map.put("live_type","0");
            map.put("title",Iview.getTitles());
        }
        JsonDataConfig.createlive(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                isOpen=false;
                // On success the room is stored and the push view is shown. The RTMP push starts
                // at the returned URL, questions are loaded, and live status 1 is reported. Only
                // after that report succeeds, and when LogUtil.isOPen() is false, is a push
                // notification request sent.
                liveRoomInfo= (LiveRoomInfo) data;
                stream=liveRoomInfo.getStream();
                Iview.setPusehView(liveRoomInfo);
                LogUtil.e("network",""+liveRoomInfo.getRtmp());

                tencentPushUtils.start(liveRoomInfo.getRtmp());
                getQuestiondata();
                Map<String,String> maps=new HashMap<>();
                maps.put("anchor_id",liveRoomInfo.getSocket_handle().getUid());
                maps.put("live_status","1");
                maps.put("UserToken", SaveInfo.getToken(activity));
                JsonDataConfig.liveState(activity, maps, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        if (!LogUtil.isOPen()){
                            Map<String,String> pushmap=new HashMap<>();
                            // This local type shadows the field, which is why the field is read
                            // through StartActivityLogic.this. msg_type is "3" for courses, "5"
                            // for enterprise rooms and "6" for types "8"/"9".
                            String type="";
                            if ("1".equals(StartActivityLogic.this.type)){
                                type="3";
                                pushmap.put("course_id",liveRoomInfo.getExtra().getChapter_id());
                                pushmap.put("text","您参与的"+liveRoomInfo.getNickname()+"的课程开始上课了，赶紧来学习吧");
                            }
                            if ("2".equals(StartActivityLogic.this.type)){
                                type="5";
                                pushmap.put("room_id",startLiventerpriseEInfos.get(postion).getAid());
                                pushmap.put("text","您的企业房间"+startLiventerpriseEInfos.get(postion).getName()+"已开播，快来参加会议");
                            }
                            if ("8".equals(StartActivityLogic.this.type)||"9".equals(StartActivityLogic.this.type)){
                                type="6";
                                pushmap.put("text","董事长开播啦,快来围观");
                            }
                            pushmap.put("title","开播提醒");
                            pushmap.put("user_id",SaveInfo.getUid(activity));
                            pushmap.put("msg_type",type);
                            pushmap.put("after_open","go_custom");
                            // For types "1" and "2", custom carries a type and id; for other types
                            // it serializes the empty map as {}.
                            Map<String,String>map1=new HashMap<>();
                            if ("1".equals(StartActivityLogic.this.type)){
                                map1.put("type","1");
                                map1.put("id",liveRoomInfo.getExtra().getCourse_id());
                            }
                            if ("2".equals(StartActivityLogic.this.type)){
                                map1.put("type","2");
                                map1.put("id",startLiventerpriseEInfos.get(postion).getAid());
                            }
                            pushmap.put("custom",JSON.toJSONString(map1));
                            pushmap.put("form_user_id",SaveInfo.getUid(activity));
                            JsonDataConfig.push(pushmap, new OnDataStateListener() {
                                @Override
                                public void getData(Object data) {

                                }

                                @Override
                                public void error(String e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void error(String e) {
                        LogUtil.toast(activity,e);
                    }
                });

            }

            @Override
            public void error(String e) {
                // Clearing isOpen on failure lets the start tap retry.
                isOpen=false;
                LogUtil.toast(activity,e);
            }
        });
    }
    /**
     * Appends the server's questions to questionlist, so a second call adds duplicates. Requires
     * liveRoomInfo for the stream.
     */
    public void getQuestiondata() {
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("stream",liveRoomInfo.getStream());
        JsonDataConfig.titlelist(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                questionlist.addAll((Collection<? extends QuestionBean>) data);
            }

            @Override
            public void error(String e) {

            }
        });
    }

    /**
     * 刷新连麦列表
     */
    public void refreshWheatlist(List<WheatBean> list) {
        // Refreshes only while the dialog is visible; otherwise the view's list is applied on the
        // next vchat open.
        if (wheatListDialog != null && wheatListDialog.isShowing()) {
            wheatListDialog.refresh(list);
        }
    }
    /**
     * 关闭连麦用户
     * @param postion
     */
    public void closewheat(int postion) {
        // Sends a socket close for every entry in that slot; wheatlist, the flags and the players
        // are left unchanged.
        for (int i = 0; i <wheatlist.size(); i++) {
            if (postion==wheatlist.get(i).getPostion()){
                socketUtils.sendWheatClose(wheatlist.get(i).getUid());
            }
        }
    }


    // 接受连麦操作
    public void acceptWheat(final String touid) {

        // Accepts only when fewer than three co-hosts are listed, the uid is not already listed
        // and no other accept is pending. Authentication must succeed before the socket accept is
        // sent.
        if (wheatlist.size()>=3){
            LogUtil.toast(activity,"连麦数已达到最大");
            return;
        }
        if(checkWheatAccept(touid)){
            return;
        }
        if (isAccept){
            LogUtil.toast(activity,"连麦连接中。。。");
            return;
        }
        isAccept=true;
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));

        JsonDataConfig.eventhewheatauthentication(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                isAccept=false;
                // The accept message carries wheatlist as it was before this co-host is appended.
                socketUtils.sendWheatAccept(touid,wheatlist);

                WheatBean wheatBean=new WheatBean();
                wheatBean.setUid(touid);
                // The new co-host takes the first slot whose flag is not set and that no listed
                // entry already holds, checking in the order 1, 2, 3.
                if (!isWheat1&&!isPostionUsed(1)){
                    wheatBean.setPostion(1);
                }else if (!isWheat2&&!isPostionUsed(2)){
                    wheatBean.setPostion(2);
                }else if (!isWheat3&&!isPostionUsed(3)){
                    wheatBean.setPostion(3);
                }
                // Example: if slot 1 is held, the new entry gets slot 2. The entry has no play URL
                // until addWheat(uid, ...) fills it in.
                wheatlist.add(wheatBean);
            }

            @Override
            public void error(String e) {
                isAccept=false;
                LogUtil.toast(activity, e);
            }
        });
    }

    /**
     * 该用户是否已在连麦列表中
     */
    public boolean checkWheatAccept(String uid) {
        // Compares by exact uid; a null uid throws NullPointerException.
        for (int i = 0; i < wheatlist.size(); i++) {

            if (uid.equals(wheatlist.get(i).getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any listed co-host already holds slot p, whether or not its player has started.
     */
    private boolean isPostionUsed(int p) {
        for (int i = 0; i < wheatlist.size(); i++) {
            if (wheatlist.get(i).getPostion() == p) {
                return true;
            }
        }
        return false;
    }

    public void errwheat(String touchid) {
        // Removes every entry with this uid. The i-- keeps the index on the element that shifted
        // down, so adjacent matches are not skipped. Flags, players and the view are not touched.
        for (int i = 0; i < wheatlist.size(); i++) {
            if (touchid.equals(wheatlist.get(i).getUid())) {
                wheatlist.remove(i);
                i--;
            }
        }
    }
    public void canclewheat(String touid){
        // Sends a socket refusal with a fixed message; no local list changes.
        socketUtils.sendWheatRefused(touid,"主播已拒绝");
    }

    public void onDestory() {

        // Releases all three slot players and the pusher, then closes the socket. The handler is
        // cleared and set to null, so pending retries are dropped and the retry path's null check
        // stops new ones. A second call would throw on the null handler.
        if (livePlayerUtils!=null){
            livePlayerUtils.onDestroy();
        }
        if (livePlayerUtils1!=null){
            livePlayerUtils1.onDestroy();
        }
        if (livePlayerUtils2!=null){
            livePlayerUtils2.onDestroy();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (tencentPushUtils!=null){
            tencentPushUtils.stopRtmpPublish();
        }
        if (socketUtils!=null)
        socketUtils.close();
    }

    public void onResm(){
        LogUtil.e("aaaaa","onResm");
        // Only the pusher and the slot 1 player are resumed.
        if (tencentPushUtils!=null){
            tencentPushUtils.onResume();
        }
        if (livePlayerUtils!=null)
            livePlayerUtils.onResume();
    }

    public void onpause(){
        LogUtil.e("aaaaa","onpause");
        // Pauses the slot 1 player and stops the pusher through onStop.
        if (livePlayerUtils!=null)
            livePlayerUtils.onPause();
        if (tencentPushUtils!=null){
            tencentPushUtils.onStop();
        }
    }


    public void pushSocket(ChatServerInterface chatServerInterface){ //建立socket连接
        // Each call creates a new socket helper. liveRoomInfo must already be set, so this can
        // only follow a successful commit.
        socketUtils=new SocketUtils(activity);
        socketUtils.setmChatServer(chatServerInterface);
        socketUtils.init(liveRoomInfo.getSocket_url());
        socketUtils.connectSocket(liveRoomInfo.getSocket_handle());
    }
    public void closeLive() {
        // Requires pushSocket to have run.
        socketUtils.closeLive();
    }



    /**
     * Dismisses the co-host dialog, which must exist, and stores uid for the server add call. For
     * the matching entry it records the play and push URLs, tells the view which slot starts, and
     * plays the stream in the view's surface for that slot. The player's start event later
     * triggers the parameterless addWheat.
     */
    public void addWheat(String uid,final String push,final TXCloudVideoView sf,String pushs) {
        LogUtil.e("**********",push);
        this.uid=uid;
        wheatListDialog.dismiss();
        for(int i=0;i<wheatlist.size();i++){
            if (TextUtils.equals(uid,wheatlist.get(i).getUid())){
                wheatlist.get(i).setPlayurl(push);
                wheatlist.get(i).setPush(pushs);
                Iview.setStartWheat(wheatlist.get(i).getPostion());
                push1=push;
                starWheat(push,Iview.get(wheatlist.get(i).getPostion()),wheatlist.get(i).getPostion());
            }
        }
    }
    /**
     * 初始化对应位置的连麦播放器
     */
    public void initMediaPlayer(int postion,TXCloudVideoView surfaceView) {

        // Each call builds a new player for the slot and registers this object for its events, so
        // playstart from any slot reaches addWheat. Positions outside 1 to 3 do nothing.
        switch (postion) {
            case 1:
                livePlayerUtils=new TencentLivePlayerUtils(activity);
                livePlayerUtils.init(surfaceView);
                livePlayerUtils.setTencentPlayerListener(this);
                break;
            case 2:
                livePlayerUtils1=new TencentLivePlayerUtils(activity);
                livePlayerUtils1.init(surfaceView);
                livePlayerUtils1.setTencentPlayerListener(this);
                break;
            case 3:
                livePlayerUtils2=new TencentLivePlayerUtils(activity);
                livePlayerUtils2.init(surfaceView);
                livePlayerUtils2.setTencentPlayerListener(this);
                break;
        }

    }
    /**
     * 通过positon判断其在哪个位置播放
     *
     * @param positon
     */
    public void starWheat(String url,TXCloudVideoView surfaceView,int positon) {
        // Only the first active co-host turns on echo cancellation and co-host quality. Example:
        // with slot 2 already playing, starting slot 1 skips this block.
        if (!isWheat1&&!isWheat2&&!isWheat3){
            LogUtil.e("aaaa",""+isWheat1+isWheat2+isWheat3);
            tencentPushUtils.enableAEC();
            tencentPushUtils.mainQuality(true);
        }
        // The slot flag is set before the player is built; an unknown position sets no flag and
        // starts nothing.
        switch (positon) {
            case 1:
                isWheat1=true;
                initMediaPlayer(positon,surfaceView);
                livePlayerUtils.startSmalPlay(url);
                break;
            case 2:
                isWheat2=true;
                initMediaPlayer(positon,surfaceView);
                livePlayerUtils1.startSmalPlay(url);
                break;
            case 3:
                isWheat3=true;
                initMediaPlayer(positon,surfaceView);
                livePlayerUtils2.startSmalPlay(url);
                break;
        }

    }

    public void clostWheat(String uid){
        // Frees the slot of each entry with this uid: clears its flag, destroys its player, tells
        // the view, and removes the entry.
        for(int i=0;i<wheatlist.size();i++) {
            if (TextUtils.equals(uid,wheatlist.get(i).getUid())){
                switch (wheatlist.get(i).getPostion()) {
                    case 1:
                        isWheat1=false;
                        if (livePlayerUtils!=null)
                            livePlayerUtils.onDestroy();
                        break;
                    case 2:
                        isWheat2=false;
                        if (livePlayerUtils1!=null)
                            livePlayerUtils1.onDestroy();
                        break;
                    case 3:
                        isWheat3=false;
                        if (livePlayerUtils2!=null)
                            livePlayerUtils2.onDestroy();
                        break;
                }
                Iview.setStopWheat(wheatlist.get(i).getPostion());
                wheatlist.remove(i);
                i--;
            }
        }
        // Once no slot is active, echo cancellation is turned off and single-anchor quality is
        // restored.
        if (!isWheat1&&!isWheat2&&!isWheat3){
            tencentPushUtils.closeEnableAEC();
            tencentPushUtils.mainQuality(false);
        }
    }


    @Override
    public void pushConnectSUCC() {//连接服务器成功
        LogUtil.e("network", "连接服务器成功");
    }

    @Override
    public void pushBegin() {
        LogUtil.e("network", "开始推流");
    }

    @Override
    public void openCamera() {

    }

    @Override
    public void openCameraFail() {

    }

    @Override
    public void openMicFail() {

    }

    @Override
    public void netDisconnect() {
        LogUtil.e("network", "断开连接");
        // Non-cancelable, so the user must press its button, and any dismissal finishes the
        // screen.
        final CloseDialog closeDialog = new CloseDialog(activity);
        closeDialog.setCancelable(false);
        closeDialog.setContent("网络链接失败，直播已关闭！");
        closeDialog.setExitname("关闭");
        closeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                      activity.finish();
             }
         });
        closeDialog.show();

    }

    @Override
    public void netBusy() {
        LogUtil.e("network", "网络不稳定");
        LogUtil.toast(activity, "网络不稳定！");
    }

    @Override
    public void warningReconnect() {
        LogUtil.e("network", "网络重连中！");
    }

    @Override
    public void severConnFail() {
        LogUtil.e("network", "连接服务器失败");
        LogUtil.toast(activity, "连接服务器失败！");
    }

    @Override
    public void serverDisconnect() {
        LogUtil.e("network", "服务器断开连接");
        LogUtil.toast(activity, "直播已断开！");
    }

    @Override
    public void playLoading() {
    }

    @Override
    public void playfirst() {

    }

    @Override
    public void playstart() {
        // Fires for any slot's player, but addWheat always sends the stored uid, which belongs to
        // the most recent addWheat(uid, ...) call.
        LogUtil.e("aaaaaaa",uid);
        addWheat();
    }

    @Override
    public void playend() {

    }
    @Override
    public void netdisconnect() { }

    @Override
    public void waringreconnect() {

    }

    @Override
    public void playerror() {

    }

    @Override
    public void prograss(int time, int allTime,int progress) {

    }


    /**
     * Counts failed add attempts. Trace: the first call fails at 0 and schedules a retry, and the
     * count climbs to 5 after five scheduled retries. The sixth failure sees 5, resets the count
     * and sends a socket error, so there are six attempts spaced 2000 ms apart.
     */
    private int connectCount=0;
    public void addWheat() {
        Map<String,String> map=new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("min_anchor_id",uid);
        // The add request always sends a fixed 360 by 640 size.
        map.put("width","360");
        map.put("height","640");
        JsonDataConfig.eventhewheatAdd(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

            }

            @Override
            public void error(String e) {
                // Every failure dismisses the co-host dialog, so the dialog must have been
                // created.
                wheatListDialog.dismiss();
                if (connectCount==5){
                    connectCount=0;
                    socketUtils.sendWheatError();
                }else {
                    if (handler!=null)
                        handler.sendEmptyMessageDelayed(0,2000);
                    connectCount++;
                }
            }
        });
    }
    /**
     * A no-arg Handler binds to the looper of the thread that builds this object. Any message
     * re-runs addWheat, and onDestory removes pending messages and nulls this field.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            addWheat();
        }
    };
}
