/*
 * Runs a live-room viewing screen. getdatas loads the room data, starts the main RTMP playback,
 * hands the data to the view and opens the chat socket. Socket, player and pusher callbacks all
 * arrive in this one object and are mostly forwarded to the LivePlayerActivityView. Co-host
 * ("wheat") handling tracks up to two extra small players in slots 0 and 1 through wheatBeans and
 * the isWheat1/isWheat2 flags. The local user's own push runs through TencentPushUtils. One isOpen
 * flag keeps the click-driven dialogs and requests to one at a time. Most handlers read info
 * without a null check, so they need the first room-data load to have succeeded.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.LivePlayerInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.CloseUserActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.RoomRankActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.dialog.ChatDialog;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.EventhewheatDialog;
import com.norvarel.jinzhu.v.dialog.GiftDalog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.RedEnvelopeDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;
import com.norvarel.jinzhu.v.interfaces.ChatServerInterface;
import com.norvarel.jinzhu.v.interfaces.LivePlayerActivityView;
import com.norvarel.jinzhu.v.interfaces.SelectorListener;
import com.norvarel.jinzhu.v.interfaces.TencentPlayerListener;
import com.norvarel.jinzhu.v.interfaces.TencentPushListener;
import com.norvarel.jinzhu.v.utils.Common;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.NetWatchdog;
import com.norvarel.jinzhu.v.utils.SocketMsgUtils;
import com.norvarel.jinzhu.v.utils.SocketUtils;
import com.norvarel.jinzhu.v.utils.TencentLivePlayerUtils;
import com.norvarel.jinzhu.v.utils.TencentPushUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the socket, player and pusher listener interfaces, so every event from chat, playback
 * and push is handled by this one presenter instance.
 */
public class LivePlayerActivityLogic implements ChatServerInterface, TencentPlayerListener, TencentPushListener {
    Activity activity;
    LivePlayerActivityView Iview;
    /**
     * Share, attention, chat, co-host and gift flows all share this flag. It is set when a flow
     * opens and cleared on that dialog's dismissal or when the request finishes.
     */
    private boolean isOpen;
    /**
     * Room data from enterLive. It stays null until the first success and is replaced on every
     * later success.
     */
    private LivePlayerInfo info;
    SocketUtils socketUtils;
    private GiftDalog dalog;
    private String teacherid;
    /**
     * Small players for co-host slot 0 (this field) and slot 1 (the next one). Each is created by
     * initMediaPlayer(int, surface) and released by removeWheat or closeWheat.
     */
    private TencentLivePlayerUtils livePlayerUtils;
    private TencentLivePlayerUtils livePlayerUtils1;
    private NetWatchdog netWatchdog;
    /**
     * The local user's own pusher while on the mic. It is null when not pushing, and close and
     * onDestory test that null to decide whether to stop publishing.
     */
    private TencentPushUtils tencentPushUtils;
    private EventhewheatDialog eventhewheatDialog;
    private TXCloudVideoView sfv;
    private LoadingDialog loadingDialog;
    /**
     * Co-host entries, each holding a uid, a play URL and a slot position. Entries are added in
     * wheat cases 2 and 4 and removed per slot by closeWheat.
     */
    private List<WheatBean> wheatBeans;
    /**
     * isWheat1 and isWheat2 mark slots 0 and 1 as taken. isWheat is true only while this user is
     * pushing: surfaceViewInit sets it and close with the own uid clears it.
     */
    private boolean isWheat1;
    private boolean isWheat2;
    private boolean isWheat;
    private  boolean isDestory;
    /**
     * Player for the main room stream. It is created in the constructor, so the lifecycle methods
     * can call it unconditionally.
     */
    TencentLivePlayerUtils tencentLivePlayerUtils;
    /**
     * Address returned by getEventhewheatAddress in wheat case 2. Its push URL feeds
     * surfaceViewInit, and its play and push URLs feed the handler's socket message.
     */
    private WheatBean wheatBean;


    /**
     * The main player is only constructed here; it is bound to a surface later in
     * initMediaPlayer(TXCloudVideoView).
     */
    public LivePlayerActivityLogic(Activity activity, LivePlayerActivityView livePlayerDetails) {
        this.activity = activity;
        this.Iview = livePlayerDetails;
        wheatBeans = new ArrayList<>();
        tencentLivePlayerUtils = new TencentLivePlayerUtils(activity);
    }
    /**
     * Returns null until pushSocket has run on the first successful room-data load.
     */
    public SocketUtils getSocketUtils() {
        return socketUtils;
    }

    /**
     * True until the first enterLive success. Both getData and error branch on it, so first-load
     * and reload outcomes differ.
     */
    private boolean isfirst = true;

    /**
     * Requests room data with the anchor id and user token, and remembers the id in teacherid for
     * the rank, teacher, attention and gift requests.
     */
    public void getdatas(String id) {
        teacherid = id;
        Map<String, String> map = new HashMap<>();
        map.put("anchor_id", id);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.enterLive(map, new OnDataStateListener() { //线上请求
            @Override
            public void getData(Object data) {
                info = (LivePlayerInfo) data;
                // Playback starts only on the first response and only for a non-empty RTMP pull
                // URL, so later calls do not restart the stream.
                if (isfirst) {
                    if (!TextUtils.isEmpty(info.getPull().getRtmp())) {
                        tencentLivePlayerUtils.startPlay(info.getPull().getRtmp());
                    }
                }
                if (isfirst) {
                    Iview.setdata(info);
                    pushSocket(LivePlayerActivityLogic.this);
                }
                // Cleared after both isfirst blocks, so both run on the first response. For
                // example, the first success plays, sets the view and opens the socket; a second
                // success only replaces info and reloads the people list.
                isfirst = false;
                getPeople();
            }

            @Override
            public void error(String e) {
                // A failure after a successful load leaves for CloseUserActivity, carrying the
                // last loaded info, and finishes this screen.
                if (!isfirst) {
                    Intent intent = new Intent(activity, CloseUserActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", info);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.finish();
                }
                // A failure on the very first load shows a CloseDialog that cannot be cancelled.
                // Its dismissal finishes the activity.
                if (isfirst) {
                    CloseDialog dialog = new CloseDialog(activity);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            activity.finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    //获取房间人数
    public void getPeople() {
        // Fetches only page 1 of the member list for info's stream, so info must already be
        // loaded. On error nothing is passed to the view.
        Map<String, String> map = new HashMap<>();
        map.put("stream", info.getStream());
        map.put("page", "1");
        JsonDataConfig.roomPe0pleList(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                Iview.setPeoplelist((List) data);
            }

            @Override
            public void error(String e) {
            }
        });
    }

    /**
     * Binds the main player to its surface and routes its callbacks to the play* methods below.
     */
    public void initMediaPlayer(TXCloudVideoView surfaceView) {

        tencentLivePlayerUtils.init(surfaceView);
        tencentLivePlayerUtils.setTencentPlayerListener(this);
    }

    /**
     * Dispatches by clicked view id. Each flow that checks isOpen returns early, or does nothing,
     * while another one holds it.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Releases the players, socket and pusher before finishing, rather than relying on
                // the activity's own lifecycle calls.
                onDestory();
                activity.finish();
                break;
            case R.id.share:
                if (isOpen) {
                    return;
                }
                isOpen = true;
                ShareDialog shareDialog = new ShareDialog(activity);
                // Share text and title depend on live_type "1" or "0". For any other value neither
                // setter is called before show.
                if("1".equals(info.getLive_type())){
                    shareDialog.setContetn(info.getNickname()+"正在进行"+info.getTitle()+"直播，快来学习(￣▽￣)");
                    shareDialog.setTitle(info.getTitle()+"正在直播");
                }
                if("0".equals(info.getLive_type())){
                    shareDialog.setContetn("明远先生正在进行"+info.getTitle()+"直播，快来点赞吧！");
                    shareDialog.setTitle("明远先生正在直播");
                }
                HashMap<String,String> map=new HashMap<>();
                map.put("id",info.getUser_id());
                // The share link is built from HttpurlConfig.webshareAnchor with the room's user
                // id as the "id" parameter.
                shareDialog.setWeburl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareAnchor,map,false));
                shareDialog.setUrl(info.getAvatar());
                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isOpen = false;
                    }
                });
                shareDialog.show();
                break;
            case R.id.roommoneyll:
                // Opens the room ranking screen for the anchor id remembered by getdatas.
                Intent intent = new Intent(activity, RoomRankActivity.class);
                intent.putExtra("id", teacherid);
                activity.startActivity(intent);
                break;
            case R.id.attention:
                // When CommonConfig.isLogin returns true, LoginActivity is opened and the follow
                // request is not sent.
                if (CommonConfig.isLogin(activity)) {
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent1);
                    return;
                }
                // isOpen is cleared in both outcomes so the button works again. On success the
                // local info is also marked followed ("1") and the view is updated.
                if (!isOpen) {
                    isOpen = true;
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("anchor_id", teacherid);
                    JsonDataConfig.attention(activity, map1, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            isOpen = false;
                            info.setIs_follow("1");
                            Iview.setAttenttion(true);
                            LogUtil.toast(activity, "关注成功！");
                        }
                        @Override
                        public void error(String e) {
                            isOpen = false;
                            LogUtil.toast(activity, e);
                        }
                    });
                }
                break;
            case R.id.headll:
                // Only live_type "1" rooms open the teacher page, started for a result with
                // request code 1007.
                if (!"1".equals(info.getLive_type())) {
                    return;
                }
                Intent intent2 = new Intent(activity, TeacherActivity.class);
                intent2.putExtra("id", teacherid);
                activity.startActivityForResult(intent2, 1007);
                break;
            case R.id.chat:
                if (!isOpen) {
                    isOpen = true;
                    // Each text sent from the chat dialog passes through Common.wordsPlace first
                    // and is then sent over the socket with an empty second argument.
                    ChatDialog dialog = new ChatDialog(activity);
                    dialog.setSendMsgListener(new ChatDialog.SendMsgListener() {
                        @Override
                        public void sendMsg(String msgs) {
                            String msg = Common.wordsPlace(activity, msgs);
                            socketUtils.sendMsg(msg, "");
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isOpen = false;
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.vchat:
                if (isOpen) {
                    return;
                }
                isOpen = true;
                // The dialog is kept in a field because wheat cases 2 and 3 later update or
                // dismiss it. A true selection sends a co-host request; false sends
                // sendWheatError.
                eventhewheatDialog = new EventhewheatDialog(activity);
                eventhewheatDialog.setImag(info.getAvatar());
                eventhewheatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isOpen = false;
                    }
                });
                eventhewheatDialog.setSelectorListener(new SelectorListener() {
                    @Override
                    public void selector(boolean is) {
                        if (is) {
                            socketUtils.sendWheat();
                        } else {
                            socketUtils.sendWheatError();
                        }
                    }
                });
                eventhewheatDialog.show();
                break;
            case R.id.money:
                if (isOpen) {
                    return;
                }
                isOpen = true;
                // Kept in a field so onResme can refresh it while it is showing. Its dismissal
                // decides among three outcomes: red envelope, confirmed gift, or nothing.
                dalog = new GiftDalog(activity);
                dalog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A chosen gift whose aid is "9" opens a red-envelope dialog instead.
                        // isOpen stays true until that second dialog closes, and the envelope is
                        // sent over the socket only if it produced red info.
                        if (dalog.getClassbean() != null && "9".equals(dalog.getClassbean().getAid())) {
                            final RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(activity);
                            redEnvelopeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    isOpen = false;
                                    if (redEnvelopeDialog.getRedInfo() != null) {
                                        socketUtils.sendRed(redEnvelopeDialog.getRedInfo().getRed_envelopes_token(), redEnvelopeDialog.getRedInfo().getMoney(), redEnvelopeDialog.getRedInfo().getIs_max());
                                    }
                                }
                            });
                            redEnvelopeDialog.setStream(info.getStream());
                            redEnvelopeDialog.show();
                        } else if (dalog.isIssure()) {
                            // A confirmed gift shows a loading dialog while sendgift runs. Both
                            // outcomes dismiss it and release isOpen.
                            final LoadingDialog loadingDialog = new LoadingDialog(activity);
                            loadingDialog.show();
                            Map<String, String> map = new HashMap<>();
                            map.put("anchor_id", teacherid);
                            // Type-specific keys: live_type "2" adds room_id and "1" adds
                            // chapter_id. The later null-checked put writes the same chapter_id
                            // key, so the map still holds one value.
                            if ("2".equals(info.getLive_type())) {
                                map.put("room_id", info.getExtra().getRoom_id());
                            }
                            if ("1".equals(info.getLive_type())) {
                                map.put("chapter_id", info.getExtra().getChapter_id());
                            }
                            map.put("stream", info.getStream());
                            map.put("type", info.getLive_type());
                            map.put("gift_id", dalog.getClassbean().getAid());
                            // Each send is for a quantity of one.
                            map.put("number", "1");
                            if(info.getExtra()!=null&&"1".equals(info.getLive_type()))
                                map.put("chapter_id", info.getExtra().getChapter_id());
                            map.put("UserToken", SaveInfo.getToken(activity));
                            JsonDataConfig.sendgift(activity, map, new OnDataStateListener() {

                                @Override
                                public void getData(Object data) {
                                    isOpen = false;
                                    loadingDialog.dismiss();
                                    LogUtil.toast(activity, "打赏成功");
                                    // On success, the server's reply string is handed to
                                    // socketUtils.doSendGift.
                                    socketUtils.doSendGift(activity, (String) data);
                                }

                                @Override
                                public void error(String e) {
                                    LogUtil.toast(activity, e);
                                    isOpen = false;
                                    loadingDialog.dismiss();
                                    LogUtil.toast(activity, e);
                                }
                            });
                        } else {
                            // Gift dialog dismissed without choosing: only the guard is released.
                            isOpen = false;
                        }
                    }
                });
                dalog.show();
                break;
            case R.id.like:
                // Only the first like in this object's lifetime also posts a chat message, with
                // "1" as the second argument. Every tap calls doSendLit.
                if (isfirstlike) {
                    isfirstlike = false;
                    socketUtils.sendMsg("给主播点了大大的赞", "1");
                }
                socketUtils.doSendLit();
                break;
            case R.id.closeevent:
                // Hangs up the co-host session on the socket, then runs close with the own uid,
                // which stops any own push and restores the main stream.
                socketUtils.sendWheatError();
                close(SaveInfo.getUid(activity));
                break;
        }
    }

    /**
     * Never reset after the first like, so the like chat message is sent once per presenter
     * instance.
     */
    private boolean isfirstlike = true;

    /**
     * The action string is parsed with Integer.parseInt, so a non-numeric action throws
     * NumberFormatException. Numbers without a case are ignored.
     */
    public void wheat(WheatBean wheatBean) {
        switch (Integer.parseInt(wheatBean.getAction())) {
            case 2://主播同意连麦
                // Case 2 acts only for the viewer whose uid matches touid. The dialog shows a
                // connecting state, then the co-host address is requested for the anchor in
                // getUid.
                if (SaveInfo.getUid(activity).equals(wheatBean.getTouid())) {
                    if (eventhewheatDialog != null && eventhewheatDialog.isShowing()) {
                        eventhewheatDialog.refreshWheatState(false, "连接中");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("UserToken", SaveInfo.getToken(activity));
                    map.put("anchor_id", wheatBean.getUid());
                    JsonDataConfig.getEventhewheatAddress(map, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            // The fetched address is stored for surfaceViewInit and the handler.
                            // The playitems list below is read from the socket message parameter,
                            // not from this fetched data.
                            LivePlayerActivityLogic.this.wheatBean = (WheatBean) data;
                            LogUtil.e("cccccc","ssssssss");
                            if (Iview != null) {
                                if (eventhewheatDialog != null && eventhewheatDialog.isShowing()) {
                                    eventhewheatDialog.dismiss();
                                }
                                try {
                                    JSONArray jsonObject = new JSONArray(wheatBean.getPlayitems());
                                    if (jsonObject != null) {
                                        LogUtil.e("cccccc",jsonObject.length()+"  ssss"+wheatBeans.size()+"   "+SaveInfo.getUid(activity));
                                        for (int i = 0; i < jsonObject.length(); i++) {
                                            JSONObject jsonObject1 = jsonObject.optJSONObject(i);
                                            // Skips the local user's own entry so only the other
                                            // co-hosts get slots.
                                            if (TextUtils.equals(SaveInfo.getUid(activity), jsonObject1.optString("userid"))) {
                                                continue;
                                            }
                                            WheatBean wheatBean1 = new WheatBean();
                                            wheatBean1.setUid(jsonObject1.optString("userid"));
                                            wheatBean1.setPlayurl(jsonObject1.optString("playurl"));
                                            LogUtil.e("cccccc",isWheat1+"  ==  "+isWheat2);
                                            // Each entry takes slot 0 if free, else slot 1. For
                                            // example, with both free, items [A, self, B] give A
                                            // slot 0 and B slot 1. With both taken, setPostion is
                                            // not called and the entry keeps WheatBean's default.
                                            if (!isWheat1) {
                                                isWheat1 = true;
                                                wheatBean1.setPostion(0);
                                            } else if (!isWheat2) {
                                                isWheat2 = true;
                                                wheatBean1.setPostion(1);
                                            }
                                            wheatBeans.add(wheatBean1);
                                            LogUtil.e("cccccc",i+"  ==  "+wheatBean1.getPostion());
                                            // Asks the view to open the slot. initMediaPlayer(int,
                                            // surface) later starts every entry stored with that
                                            // position.
                                            Iview.openWheat(wheatBean1.getPostion());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }



                                // Runs after the try block, so a JSON parsing error is only
                                // printed and startWheat is still called.
                                Iview.startWheat();
                            }
                        }

                        @Override
                        public void error(String e) {
                            //发送消息 拒绝连麦
                            socketUtils.sendWheatRefused(SaveInfo.getUid(activity), "连接异常！");
                        }
                    });
                }
                break;
            case 3:
                if (TextUtils.equals(wheatBean.getTouid(), SaveInfo.getUid(activity))) {
                    // Case 3 updates the state text of the own pending request in the co-host
                    // dialog.
                    eventhewheatDialog.refreshWheatState(true, wheatBean.getState());
                }
                break;
            case 4://它人加入连麦
                LogUtil.e("ccccc",isWheat1+"  "+isWheat2+wheatBean.getUid());
                // Case 4 ignores the local user's own join, and also ignores others unless this
                // user is currently pushing (isWheat). It uses the same first-free-slot rule as
                // case 2.
                if (TextUtils.equals(SaveInfo.getUid(activity), wheatBean.getUid())) {
                    return;
                }
                if (isWheat) {
                    WheatBean wheatBean1 = new WheatBean();
                    wheatBean1.setPlayurl(wheatBean.getPlayurl());
                    wheatBean1.setUid(wheatBean.getUid());
                    if (!isWheat1) {
                        isWheat1 = true;
                        wheatBean1.setPostion(0);
                    } else if (!isWheat2) {
                        isWheat2 = true;
                        wheatBean1.setPostion(1);
                    }
                    wheatBeans.add(wheatBean1);
                    LogUtil.e("ccccc",isWheat1+"  "+isWheat2+" "+wheatBean1.getPostion());
                    Iview.openWheat(wheatBean1.getPostion());
                }
                break;
            case 5://它人关闭
                // Case 5, another user leaving, stops that user's player and then closes their
                // slot in the view. Case 6 closes the kicked touid first, so kicking the own uid
                // also stops the own push.
                removeWheat(wheatBean.getUid());
                close(wheatBean.getUid());
                break;
            case 6://踢人
                close(wheatBean.getTouid());
                removeWheat(wheatBean.getTouid());
                break;
        }
    }

    /**
     * Finds every entry for uid, closes its slot view and destroys that slot's player. It leaves
     * the list entry and the slot flags alone; closeWheat(int) clears those.
     */
    public void removeWheat(String uid) {
        for (int i = 0; i < wheatBeans.size(); i++) {
            if (TextUtils.equals(uid, wheatBeans.get(i).getUid())) {
                switch (wheatBeans.get(i).getPostion()) {
                    case 0:
                        if (livePlayerUtils != null) {
                            Iview.closWheat(0);
                            livePlayerUtils.onDestroy();
                        }
                        break;
                    case 1:
                        if (livePlayerUtils1 != null) {
                            Iview.closWheat(1);
                            livePlayerUtils1.onDestroy();
                        }
                        break;
                }
            }
        }

    }

    /**
     * Frees one slot: clears its flag, destroys its player and drops every entry with that
     * position.
     */
    public void closeWheat(int i) {
        switch (i) {
            case 0:
                isWheat1 = false;
                if (livePlayerUtils != null) {
                    livePlayerUtils.onDestroy();
                }
                for (int j = 0; j < wheatBeans.size(); j++) {
                    if (wheatBeans.get(j).getPostion() == 0) {
                        // j-- after remove keeps the index on the element that shifted down, so
                        // neighbouring matches are not skipped. For example, positions [0,0,1]
                        // lose both zeros and keep the 1.
                        wheatBeans.remove(j--);
                    }
                }
                break;
            case 1:
                isWheat2 = false;
                if (livePlayerUtils1 != null) {
                    livePlayerUtils1.onDestroy();
                }
                for (int j = 0; j < wheatBeans.size(); j++) {
                    if (wheatBeans.get(j).getPostion() == 1) {
                        wheatBeans.remove(j--);
                    }
                }
                break;
        }
    }

    /**
     * Creates a fresh player for the slot, marks the slot taken and starts small playback for
     * every stored entry with that position. Position values other than 0 and 1 do nothing.
     */
    public void initMediaPlayer(int postion, TXCloudVideoView surfaceView) {
        switch (postion) {
            case 0:
                isWheat1 = true;
                livePlayerUtils = new TencentLivePlayerUtils(activity);
                livePlayerUtils.init(surfaceView);
                livePlayerUtils.setTencentPlayerListener(this);
                for (int i = 0; i < wheatBeans.size(); i++) {
                    LogUtil.e("ass",wheatBeans.get(i).getPostion()+"postion"+wheatBeans.get(i).getPlayurl());
                    if (wheatBeans.get(i).getPostion() == 0) {
                        livePlayerUtils.startSmalPlay(wheatBeans.get(i).getPlayurl());
                    }
                }
                break;
            case 1:
                isWheat2 = true;
                livePlayerUtils1 = new TencentLivePlayerUtils(activity);
                livePlayerUtils1.init(surfaceView);
                livePlayerUtils1.setTencentPlayerListener(this);
                for (int i = 0; i < wheatBeans.size(); i++) {
                    if (wheatBeans.get(i).getPostion() == 1) {
                        livePlayerUtils1.startSmalPlay(wheatBeans.get(i).getPlayurl());
                    }
                }
                break;
        }
    }

    /**
     * For the own uid: stop the wheat UI, end any push and close both slots. For another uid:
     * close the view slot of each matching entry, without touching the list or the flags.
     */
    public void close(String uid) {
        if (TextUtils.equals(uid, SaveInfo.getUid(activity))) {
            Iview.stopWheat();
            isWheat=false;
            if (tencentPushUtils != null) {
                isDestory=true;
                tencentPushUtils.stopRtmpPublish();
                sfv = null;
                tencentPushUtils = null;
                // surfaceViewInit switched the main player to the pull_mic stream, so ending the
                // push restarts the full pull RTMP stream.
                tencentLivePlayerUtils.startPlay(info.getPull().getRtmp());
            }
            if(isWheat1){
                isWheat1=false;
                Iview.closWheat(0);
            }
            if(isWheat2){
                isWheat2=false;
                Iview.closWheat(1);
            }
        } else {
            // uid.equals is called on the argument, so a null uid from a socket message would
            // throw NullPointerException here, unlike the TextUtils.equals check above.
            for (int i = 0; i < wheatBeans.size(); i++) {
                if (uid.equals(wheatBeans.get(i).getUid())) {
                    Iview.closWheat(wheatBeans.get(i).getPostion());
                }
            }
        }
    }

//推流
    public void surfaceViewInit(TXCloudVideoView sfv) {
        // Needs info and the wheatBean fetched in wheat case 2. It switches main playback to the
        // pull_mic small stream, then configures the pusher and starts pushing to wheatBean's push
        // URL.
        this.sfv = sfv;
        tencentLivePlayerUtils.startSmalPlay(info.getPull_mic().getRtmp());
        isWheat = true;
        // An existing pusher is reused, but init and its listener and settings are applied again
        // on every call.
        if (tencentPushUtils == null) {
            tencentPushUtils=new TencentPushUtils(activity, sfv);
        }
        tencentPushUtils.init();
        tencentPushUtils.setTencentPushListener(this);
        tencentPushUtils.setBeautyFilter(0, 4, 4, 4);
        tencentPushUtils.enableAEC();
        tencentPushUtils.mainSmallQuality();
        tencentPushUtils.startPreview();
        tencentPushUtils.start(wheatBean.getPush());
    }

    public void onstart() {
    }

    /**
     * Resumes the main player, refreshes the gift dialog's money display if that dialog is
     * showing, and resumes the pusher if one exists.
     */
    public void onResme() {
        tencentLivePlayerUtils.onResume();
        if (dalog != null&&dalog.isShowing()) {
            dalog.setMoner();
        }
                if (tencentPushUtils != null) {
                    tencentPushUtils.onResume();
                }
    }

    /**
     * Order matters: the pusher is stopped and nulled before the final close with the own uid, so
     * close skips its branch that would restart main playback.
     */
    public void onDestory() {
        tencentLivePlayerUtils.onDestroy();
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
        if (socketUtils != null) {
            // Sends the co-host hang-up before closing the socket, so the message can still go
            // out.
            socketUtils.sendWheatError();
            socketUtils.close();
        }
        if (tencentPushUtils != null) {
            tencentPushUtils.stopRtmpPublish();
            tencentPushUtils = null;
        }
        if (handler != null) {
            handler = null;
        }
        close(SaveInfo.getUid(activity));
    }

    /**
     * Pauses the main player and stops the pusher. onResme resumes both.
     */
    public void onPuse() {
        tencentLivePlayerUtils.onPause();
        if (tencentPushUtils != null) {
            tencentPushUtils.onStop();
        }
    }

    /**
     * Created with the no-argument Handler constructor while this object is built, so messages run
     * on the constructing thread's looper. Message 0 sends the co-host play and push URLs over the
     * socket.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (socketUtils != null) {
                        socketUtils.sendWheatAddress(wheatBean.getPlayurl(), wheatBean.getPush());
                    }
                    break;
            }
        }
    };


    //推流完成
    @Override
    public void pushBegin() {
        LogUtil.e("push", "begin");
        // The push callback posts to the handler instead of calling the socket directly, so the
        // send runs on the handler's thread.
        handler.sendEmptyMessage(0);
    }

    /**
     * The remaining push events, from connection success to server disconnect, are ignored.
     */
    @Override
    public void pushConnectSUCC() {

    }

    @Override
    public void netBusy() {

    }

    @Override
    public void openCameraFail() {
    }

    @Override
    public void openMicFail() {
    }

    @Override
    public void openCamera() {
    }

    @Override
    public void netDisconnect() {
    }

    @Override
    public void warningReconnect() {
    }

    @Override
    public void severConnFail() {
    }

    @Override
    public void serverDisconnect() {
    }

    //接受消息
    public void pushSocket(ChatServerInterface chatServerInterface) {
        // Each call builds a new SocketUtils. The listener is set before init with socket_url and
        // connect with socket_handle.
        socketUtils = new SocketUtils(activity);
        socketUtils.setmChatServer(chatServerInterface);
        socketUtils.init(info.getSocket_url());
        socketUtils.connectSocket(info.getSocket_handle());
    }

    //Socket返回
    @Override
    public void onConnect(boolean res) {

    }

    @Override
    public void onMessageListen(ChatBean chatBean) {
        // Chat messages are forwarded to the view unchanged.
        Iview.chatinf(chatBean);
    }

    //群成员加入与离开
    @Override
    public void onUserStateChange(ChatBean chatBean, boolean upordown) {
        // Joins are shown as chat entries; leaves go to setOutRoom.
        if (upordown) {
            Iview.chatinf(chatBean);
        } else {
            Iview.setOutRoom(chatBean);
        }
    }

    @Override
    public void onAddZombieFans(SocketMsgUtils socketMsg) {

    }

    @Override
    public void onLinkMic(SocketMsgUtils socketMsg) throws JSONException {

    }

    // code 1: live closed; code 0 for the current stream: disconnected
    @Override
    public void onSystemNot(int code, String stream) {
        if (code == 1) {
            Iview.closelive();
        }
        // Code 0 for a different stream, and any other code, does nothing.
        if(code==0&& TextUtils.equals(info.getStream(), stream)){
            Iview.disconnect();
        }

    }

    @Override
    public void onShowSendGift(ChatBean chatBean) {
        Iview.sendGift(chatBean);
    }

    @Override
    public void onPrivilegeAction(SocketMsgUtils socketMsg, ChatBean c) {
    }

    @Override
    public void onLit(ChatBean chatBean) {
        Iview.onLit();
    }

    @Override
    public void onError() {
    }

    @Override
    public void setWheat(WheatBean wheatBean) {
        // Co-host socket messages are passed to the view rather than handled here.
        // wheat(WheatBean) is the public entry that processes them.
        Iview.sendWheat(wheatBean);
    }

    /**
     * 回答问题
     *
     * @param questionBean
     */
    @Override
    public void answer(QuestionBean questionBean) {
        // Questions reuse the view's sendWheat overload that takes a QuestionBean.
        Iview.sendWheat(questionBean);
    }

    //播放状态回调
    @Override
    public void playfirst() {
        // Player state callbacks are only logged. playerror and prograss do nothing.
        LogUtil.e("mediaplayer", "firstframe");
    }

    @Override
    public void playstart() {
        LogUtil.e("mediaplayer", "start");
    }

    @Override
    public void playend() {
        LogUtil.e("mediaplayer", "end");
    }

    @Override
    public void playLoading() {
        LogUtil.e("mediaplayer", "loading");
    }

    @Override
    public void netdisconnect() {
        LogUtil.e("mediaplayer", "网络断开连接！");
    }

    @Override
    public void waringreconnect() {
        LogUtil.e("mediaplayer", "网络断开重新连接");
    }

    @Override
    public void playerror() {

    }

    @Override
    public void prograss(int prograss, int duration, int alltime) {

    }

}
