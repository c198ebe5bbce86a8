/*
 * Runs the broadcaster's live-push screen. It binds the preview and live layouts, sends every
 * click to StartActivityLogic, and shows what the logic and the chat socket report back. The
 * socket callbacks never change views themselves: each one puts its payload in a Bundle under the
 * key "data" and posts a Message with a code to handler, which does the view work on the main
 * thread. Gift banners, full-screen gift animations and red-envelope dialogs each wait in their
 * own list (gifs, animationgifs, redEnvelopes), and each list is drained one item at a time as the
 * current display ends. The wheatBeans list holds pending wheat requests and is shared with the
 * logic through getWheatlist, remove and refreshWheatlist.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.LiveRoomInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.bean.Skinbean;
import com.norvarel.jinzhu.m.bean.StartLiveInfo;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.p.StartActivityLogic;
import com.norvarel.jinzhu.v.adapter.ChatAdapter;
import com.norvarel.jinzhu.v.adapter.RankHeadAdapter;
import com.norvarel.jinzhu.v.dialog.AnswerDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LivePeopleDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.PersonInfoDialog;
import com.norvarel.jinzhu.v.dialog.RedDialog;
import com.norvarel.jinzhu.v.interfaces.AnimationListener;
import com.norvarel.jinzhu.v.interfaces.ChatServerInterface;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.StartLiveActivityView;
import com.norvarel.jinzhu.v.utils.FileUtils;
import com.norvarel.jinzhu.v.utils.FlowLikeView;
import com.norvarel.jinzhu.v.utils.GiftUtls;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.SocketMsgUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Serves two roles: it is the StartActivityLogic view (StartLiveActivityView) and the socket
 * listener (ChatServerInterface). The logic is built in init, after the layouts and the chat
 * adapter exist, and its constructor is given this activity.
 */
public class StartLiveActivity extends BaseActivity implements View.OnClickListener, StartLiveActivityView, ChatServerInterface {
    /**
     * Created in init. Every button click and all stream, socket and wheat operations are handed
     * to it.
     */
    StartActivityLogic logic;
    ImageView switchll;
    LinearLayout skinll, closell, conversionll, roommoneyll;
    ImageView vchatbg, msg, more, rightimg;
    EditText title;
    ConstraintLayout preiview, pushlive, vchat;
    PercentTextView time, online, roomid, name1, content1, name2, content2;
    PercentTextView start;
    ImageView chat, share, skin, money, gifview;
    TextView roommoney;
    LinearLayout closells, wx, wxfreind, closeevent, linearLayout3, closeevent1, closeevent2;
    /**
     * Set only in setPusehView. While it is false, Back keeps its default behavior; once it is
     * true, onKeyDown intercepts Back.
     */
    private boolean isPush;
    TXCloudVideoView sfv,wheatsfv,wheatsfv1,wheatsfv2;
    LinearLayout gifcontainer;
    RecyclerView chatlist;
    CircleImageView userhead, head1, head2;
    PercentTextView username;
    RankHeadAdapter rankHeadAdapter;
    List<RankInfo> rankInfos;
    FlowLikeView flv;
    Skinbean skinbean;
    /**
     * Intent extra read in onCreate. listener uses it to decide which controls are editable or
     * visible, and it is passed to logic.getData at startup and again after a request-1000 result.
     */
    private String type;
    /**
     * Gift banners waiting for a free banner row. The oldest is taken from index 0 when a banner's
     * fade ends.
     */
    private List<ChatBean> gifs;
    /**
     * Gifts waiting for the full-screen gifview animation. One is taken from index 0 each time an
     * animation ends.
     */
    private List<ChatBean> animationgifs;
    private int postion;
    /**
     * Viewer count kept only in this activity. It starts at 0, goes up by 1 for each type "3"
     * event in handler case 1 and down by 1 for each leave in case 3.
     */
    private int onlines;
    /**
     * Pending wheat requests. getWheatlist returns this same instance, so the logic and this
     * activity change one shared list.
     */
    private List<WheatBean> wheatBeans;
    ConstraintLayout wheatcl,wheatcl1,wheatcl2;

    /**
     * Asks the server to drop the given user's wheat, sending a fixed 360x640 size and showing a
     * loading dialog during the call. Only on success does logic.clostWheat tear down the local
     * side. On error the dialog just closes and local state stays as it was.
     */
    public void closeWheat(String uid) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("min_anchor_id", uid);
        map.put("width", "360");
        map.put("height", "640");
        JsonDataConfig.eventhewheatDelete(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                logic.clostWheat(uid);
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Chat rows behind chatAdapter. The adapter is built on this same list, so rows are appended
     * here and then notifyDataSetChanged is called.
     */
    List<ChatBean> list;

    ChatAdapter chatAdapter;
    LiveRoomInfo liveRoomInfo;
    /**
     * The red-envelope dialog now showing, or null. Its dismiss listener sets it back to null, so
     * the next envelope gets a fresh dialog.
     */
    private RedDialog redDialog;
    /**
     * Envelopes that arrived while redDialog was showing. They are replayed in arrival order, one
     * per dismiss.
     */
    List<ChatBean> redEnvelopes;
    /**
     * Removes entries whose uid matches; TextUtils.equals also counts two nulls as a match. When
     * the list ends up empty, it hides the badge and the msg button. Example: with one entry for
     * "42", removeWheatbeans("42") leaves size 0, so both views become GONE.
     */
    public void removeWheatbeans(String uid){

        for (int i = 0; i < wheatBeans.size(); i++) {
            if (TextUtils.equals(uid,wheatBeans.get(i).getUid())) {
                wheatBeans.remove(i);
            }
        }
        // An empty list means no requests are pending, so the badge that wheat action 1 made
        // visible is hidden again.
        if (wheatBeans.size()==0){
            vchatbg.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livepush);
        // A FULL_WAKE_LOCK keeps the screen on during the broadcast. It is acquired in onResume
        // and released in onPause, so it is held only while the activity is in front. If
        // getSystemService returns null, mWakeLock stays null and both calls are skipped.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        type = getIntent().getStringExtra("type");
        // The queues are allocated before init, because init creates the logic and the listeners
        // that use them.
        gifs = new ArrayList<>();
        redEnvelopes=new ArrayList<>();
        animationgifs = new ArrayList<>();
        wheatBeans = new ArrayList<>();
        // init binds the views, builds both adapters and the logic, and calls listener.
        init();
    }
    @Override
    public void init() {
        roommoney = findViewById(R.id.roommoney);
        roommoneyll = findViewById(R.id.roommoneyll);
        bank = findViewById(R.id.bank);
        more = findViewById(R.id.more);
        vchatbg = findViewById(R.id.vchatbg);
        closeevent = findViewById(R.id.closeevent);
        closeevent1 = findViewById(R.id.closeevent1);
        closeevent2 = findViewById(R.id.closeevent2);
        wheatsfv  = findViewById(R.id.wheatsfv);
        wheatsfv1 = findViewById(R.id.wheatsfv1);
        wheatsfv2 = findViewById(R.id.wheatsfv2);
        wheatcl = findViewById(R.id.wheatcl);
        wheatcl1 = findViewById(R.id.wheatcl1);
        wheatcl2 = findViewById(R.id.wheatcl2);
        skinll = findViewById(R.id.skinll);
        gifview = findViewById(R.id.gifview);
        msg = findViewById(R.id.msg);
        vchat = findViewById(R.id.vchat);
        conversionll = findViewById(R.id.conversionll);
        closell = findViewById(R.id.closell);
        gifcontainer = findViewById(R.id.gifcontainer);
        rightimg = findViewById(R.id.rightimg);
        wx = findViewById(R.id.wx);
        wxfreind = findViewById(R.id.wxfreind);
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        start = findViewById(R.id.start);
        sfv = findViewById(R.id.sfv);
        chatlist = findViewById(R.id.chatlist);
        chat = findViewById(R.id.chat);
        money = findViewById(R.id.redsendname);
        share = findViewById(R.id.share);
        skin = findViewById(R.id.skin);
        flv = findViewById(R.id.flv);

        switchll = findViewById(R.id.switchll);
        userhead = findViewById(R.id.userhead);
        username = findViewById(R.id.username);
        roomid = findViewById(R.id.roomid);
        online = findViewById(R.id.online);
        closells = findViewById(R.id.closells);
        preiview = findViewById(R.id.preiview);
        pushlive = findViewById(R.id.pushlive);
        linearLayout3 = findViewById(R.id.linearLayout3);
        // Two banner rows are inflated from giftlable once and reused. Each shows one gift at a
        // time. INVISIBLE (not GONE) marks a row as free, and both onShowSendGift and handler case
        // 5 test for that state.
        view1= LayoutInflater.from(this).inflate(R.layout.giftlable, null);
        head1 = view1.findViewById(R.id.head);
        name1 = view1.findViewById(R.id.redsendname);
        content1 = view1.findViewById(R.id.num);
        view2= LayoutInflater.from(this).inflate(R.layout.giftlable, null);
        head2 = view2.findViewById(R.id.head);
        name2 = view2.findViewById(R.id.redsendname);
        content2 = view2.findViewById(R.id.num);

        gifcontainer.addView(view1);
        gifcontainer.addView(view2);
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        list = new ArrayList<>();
        chatlist.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(list, this);
        // Tapping a chat row opens the profile dialog for that row's uid, with the current user as
        // anchor, the logic's stream and the logic's socket utils.
        chatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                PersonInfoDialog personInfoDialog = new PersonInfoDialog(StartLiveActivity.this);
                personInfoDialog.setStream(logic.getStream());
                personInfoDialog.setAnchorid(SaveInfo.getUid(StartLiveActivity.this));
                personInfoDialog.setUid(list.get(pos).getUid());
                personInfoDialog.setSocketUtils(logic.getSocketUtils());
                personInfoDialog.show();
            }
        });
        chatlist.setAdapter(chatAdapter);
        // The logic receives this activity as both its context and its view. getData is called
        // with the intent's type, and then the main preview view sfv is handed to surfaceViewInit.
        logic = new StartActivityLogic(this, this);
        logic.getData(type);
        logic.surfaceViewInit( sfv);
        listener();

        // Heads of current viewers, shown horizontally in bank. Joins in handler case 1 add a head
        // only while there are fewer than 10.
        rankInfos = new ArrayList<>();
        rankHeadAdapter = new RankHeadAdapter(rankInfos, this);
        // Tapping any head opens the same viewer-list dialog; pos is ignored.
        rankHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                LivePeopleDialog livePeopleDialog = new LivePeopleDialog(StartLiveActivity.this);
                livePeopleDialog.setAnchorid(SaveInfo.getUid(StartLiveActivity.this));
                livePeopleDialog.setStream(logic.getStream());
                livePeopleDialog.setSocketUtils(logic.getSocketUtils());
                livePeopleDialog.show();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bank.setLayoutManager(linearLayoutManager);
        bank.setAdapter(rankHeadAdapter);
        // Stays "0" until setPusehView shows the room's votes total.
        roommoney.setText("0");

    }

    @Override
    public void listener() {
        // Every clickable view reports to this activity's onClick, which passes the view to
        // logic.onClick, so the logic tells the buttons apart.
        roommoneyll.setOnClickListener(this);
        more.setOnClickListener(this);
        msg.setOnClickListener(this);
        skinll.setOnClickListener(this);
        vchat.setOnClickListener(this);
        conversionll.setOnClickListener(this);
        closell.setOnClickListener(this);
        start.setOnClickListener(this);
        chat.setOnClickListener(this);
        money.setOnClickListener(this);
        share.setOnClickListener(this);
        wx.setOnClickListener(this);
        wxfreind.setOnClickListener(this);
        skin.setOnClickListener(this);
        switchll.setOnClickListener(this);
        chat.setOnClickListener(this);
        closells.setOnClickListener(this);
        rightimg.setOnClickListener(this);
        closeevent.setOnClickListener(this);
        closeevent1.setOnClickListener(this);
        closeevent2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);

        // type "1" locks the title and shows share. "2" does the same, hides time and shows
        // rightimg. "8" or "9" make the title editable, set a hint and show share. Any other value
        // keeps the layout's defaults.
        if ("1".equals(type)) {
            title.setEnabled(false);
            share.setVisibility(View.VISIBLE);
        }
        if ("2".equals(type)) {
            title.setEnabled(false);
            time.setVisibility(View.GONE);
            rightimg.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        }
        if ("9".equals(type) || "8".equals(type)) {
            title.setEnabled(true);
            time.setVisibility(View.GONE);
            title.setHint("给直播写个标题吧");
            share.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        logic.onClick(v);
    }

    @Override
    public void setdata(StartLiveInfo liveInfo) {
        title.setText(liveInfo.getTitle());
        time.setText(liveInfo.getStart_time());
    }

    @Override
    public void setEnterpriseInfo(String info) {
        title.setText(info);
    }

    @Override
    public void setPusehView(LiveRoomInfo liveRoomInfo) {
        isPush = true;
        this.liveRoomInfo = liveRoomInfo;
        preiview.setVisibility(View.GONE);
        pushlive.setVisibility(View.VISIBLE);
        Glide.with(this).load(liveRoomInfo.getAvatar()).into(userhead);
        username.setText(liveRoomInfo.getNickname());
        roomid.setText("房间号" + SaveInfo.getUid(this));
        // Passes this activity to the logic as the socket listener. The callbacks below then start
        // posting to handler.
        logic.pushSocket(this);
        online.setText(onlines + "人在观看");
        // The link-mic control vchat is shown only when getLink_mic() is exactly "1".
        if ("1".equals(liveRoomInfo.getLink_mic())) {
            vchat.setVisibility(View.VISIBLE);
        } else {
            vchat.setVisibility(View.GONE);
        }
        roommoney.setText(liveRoomInfo.getVotes_total());

    }

    @Override
    public void setStartWheat(int postion) {
        LogUtil.e("ssssssss",postion+"");
        switch (postion) {
            case 1:
                wheatcl.setVisibility(View.VISIBLE);
                wheatsfv.setVisibility(View.VISIBLE);
                break;
            case 2:
                wheatcl1.setVisibility(View.VISIBLE);
                wheatsfv1.setVisibility(View.VISIBLE);
                break;
            case 3:
                wheatcl2.setVisibility(View.VISIBLE);
                wheatsfv2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setStopWheat(int postion) {
        switch (postion) {
            case 1:
                wheatcl.setVisibility(View.GONE);
                wheatsfv.setVisibility(View.GONE);
                break;
            case 2:
                wheatcl1.setVisibility(View.GONE);
                wheatsfv1.setVisibility(View.GONE);
                break;
            case 3:
                wheatcl2.setVisibility(View.GONE);
                wheatsfv2.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setPeoplelist(List<RankInfo> list) {
        rankInfos.addAll(list);
        rankHeadAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMsgView() {
        vchatbg.setVisibility(View.GONE);
        msg.setVisibility(View.GONE);
    }

    @Override
    public List<WheatBean> getWheatlist() {
        return wheatBeans;
    }

    @Override
    public String getTitles() {
        return title.getText().toString();
    }

    @Override
    public TXCloudVideoView get(int i) {
        if (i==1){
            return wheatsfv;
        }
        if (i==2){
            return wheatsfv1;
        }
        if (i == 3) {
            return wheatsfv2;
        }

        return null;
    }

    @Override
    public void remove(int postion) {
        wheatBeans.remove(postion);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("kkkkkkkk","2222222222");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logic.onpause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logic.onResm();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    View view1, view2;

    @Override
    protected void onDestroy() {
        // The logic is torn down before super.onDestroy runs.
        logic.onDestory();
        super.onDestroy();
    }

    @Override
    public void onMessageListen(ChatBean chatBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", chatBean);
        message.setData(bundle);
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onConnect(boolean res) {

    }

    @Override
    public void onUserStateChange(ChatBean chatBean, boolean upordown) {
        if (upordown) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatBean);
            message.setData(bundle);
            message.what = 1;
            handler.sendMessage(message);
        } else {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatBean);
            msg.setData(bundle);
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onSystemNot(int code, String stream) {

    }

    @Override
    public void onShowSendGift(ChatBean chatBean) {
        if (view1.getVisibility() == View.INVISIBLE || view2.getVisibility() == View.INVISIBLE) {
            if (gifs.size() == 0) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", chatBean);
                message.setData(bundle);
                message.what = 5;
                handler.sendMessage(message);
            } else {
                gifs.add(chatBean);
            }
        }else{
            gifs.add(chatBean);
        }

        // A gift package is expected at <external root>/<zip_name>. Its icon folder holds the
        // animation frames, and case 9 also reads muic/play.mp3 from it for sound.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + chatBean.getZip_name() + "/icon";
        File file = new File(path);
        LogUtil.e("zip",file.exists()+"");
        if (file.exists()) {
            File[]files=FileUtils.getFileList(file);
            LogUtil.e("zip",(files==null?0:files.length)+"");
            // Only a package whose icon folder has at least one file gets the full-screen
            // animation. It is posted as code 9 when gifview is GONE and nothing is queued;
            // otherwise it waits in animationgifs.
            if (files!=null&&files.length>0){

            if (gifview.getVisibility()==View.GONE) {
                if (animationgifs.size()==0){
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", chatBean);
                    message.setData(bundle);
                    message.what = 9;
                    handler.sendMessage(message);
                }else {
                    animationgifs.add(chatBean);
                }
            }else {
                animationgifs.add(chatBean);
            }
            }
        }


    }

    @Override
    public void onPrivilegeAction(SocketMsgUtils socketMsg, ChatBean c) {

    }

    @Override
    public void onLit(ChatBean chatBean) {
        Message msg = new Message();
        msg.what = 8;
        handler.sendMessage(msg);

    }

    @Override
    public void onAddZombieFans(SocketMsgUtils socketMsg) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void setWheat(WheatBean wheatBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", wheatBean);
        message.setData(bundle);
        message.what = 10;
        handler.sendMessage(message);
    }

    @Override
    public void onLinkMic(SocketMsgUtils socketMsg) throws JSONException {


    }

    @Override
    public void answer(QuestionBean questionBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", questionBean);
        message.setData(bundle);
        message.what = 22;
        handler.sendMessage(message);
    }

    RecyclerView bank;
    private PowerManager.WakeLock mWakeLock;

    // Handles socket events on the UI thread, keyed by message code
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every chat or join adds a row. Type "3" also raises the count and adds a head
                // while fewer than 10 are shown. Example: onlines 4 with 9 heads, a type "3" event
                // gives "5" and a tenth head; the next join gives 6 but adds no head.
                case 1: {
                    ChatBean chatBean = (ChatBean) msg.getData().getSerializable("data");
                    if ("3".equals(chatBean.getType())) {
                        onlines = onlines + 1;
                        online.setText(onlines + "人在观看");
                        RankInfo rankInfo = new RankInfo();
                        LogUtil.e("rank",chatBean.getId());
                        rankInfo.setAvatar(chatBean.getAvatar());
                        rankInfo.setId(chatBean.getId());
                        rankInfo.setUser_nicename(chatBean.getUser_nicename());
                        if (rankInfos.size() < 10) {
                            rankInfos.add(rankInfo);
                        }
                    rankHeadAdapter.notifyDataSetChanged();
                        }

                    list.add(chatBean);
                    chatAdapter.notifyDataSetChanged();
                }
                break;
                case 22: {
                    // The dialog is marked as teacher and bound to liveRoomInfo's stream, so this
                    // case relies on setPusehView having run first.
                    QuestionBean questionBean = (QuestionBean) msg.getData().getSerializable("data");
                    AnswerDialog answerDialog = new AnswerDialog(StartLiveActivity.this);
                    answerDialog.setQuestionBean(questionBean);
                    answerDialog.setStream(liveRoomInfo.getStream());
                    answerDialog.setIsteacher(true);

                    answerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                    answerDialog.show();
                }

                break;
                // Plays one full-screen gift animation from the package's frames and sound. When
                // it ends, the listener takes the oldest item from animationgifs and posts it as
                // another code 9, so animations play one after another. If gifview is already
                // visible, this message does nothing.
                case 9:
                    LogUtil.e("zip","ssssssss");
                    ChatBean chatBean= (ChatBean) msg.getData().getSerializable("data");

                        if (gifview.getVisibility() == View.GONE) {
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+chatBean.getZip_name()+ "/icon";
                            File file = new File(path);
                            gifview.setVisibility(View.VISIBLE);

                            GiftUtls.giftAnimation(StartLiveActivity.this, file, Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+chatBean.getZip_name()+ "/muic/play.mp3", gifview);
                            GiftUtls.setAnimationListener(new AnimationListener() {
                                @Override
                                public void end() {
                                    if (animationgifs.size()>0){

                                            ChatBean chatBean=animationgifs.get(0);
                                            animationgifs.remove(0);
                                            Message message = new Message();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", chatBean);
                                            message.setData(bundle);
                                            message.what = 9;
                                            handler.sendMessage(message);

                                    }
                                }
                            });
                        }

                    break;
                case 3:
                    // Leave: lowers the count, removes the user's heads, then clears their wheat
                    // request and closes their wheat in the logic.
                    onlines = onlines - 1;
                    online.setText(onlines + "人在观看");
                    ChatBean chatBean3 = (ChatBean) msg.getData().getSerializable("data");
                    LogUtil.e("rank",chatBean3.getId());

                    for (int i = 0; i < rankInfos.size(); i++) {
                        if (chatBean3.getId().equals(rankInfos.get(i).getId())) {
                            // i-- makes the loop check index i again, because removing an item
                            // moves the next one into that index.
                            rankInfos.remove(i--);
                        }
                    }
                rankHeadAdapter.notifyDataSetChanged();
                    removeWheatbeans(chatBean3.getUid());
                            logic.clostWheat(chatBean3.getUid());

                    break;
                case 10:
                    // Branches on the numeric action. parseInt throws NumberFormatException for a
                    // non-numeric action, and values not listed do nothing. Each branch first
                    // clears the user's earlier entries.
                    final WheatBean wheatBean = (WheatBean) msg.getData().getSerializable("data");
                    switch (Integer.parseInt(wheatBean.getAction())) {
                        case 3:
                            // Action 3 uses touid. It drops the request, sends the updated list to
                            // the logic, then reports that user to errwheat.
                            removeWheatbeans(wheatBean.getTouid());
                            logic.refreshWheatlist(wheatBeans);
                            logic.errwheat(wheatBean.getTouid());
                            break;
                        case 1:

                            removeWheatbeans(wheatBean.getUid());
                            if (logic.isMax(wheatBean.getUid())) {
                                vchatbg.setVisibility(View.VISIBLE);
                            StartLiveActivity.this.msg.setVisibility(View.VISIBLE);
                                AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(StartLiveActivity.this, R.anim.scale);
                                animationSet.setRepeatMode(Animation.REVERSE);
                                animationSet.setRepeatCount(3);
                                animationSet.setDuration(400);
                                vchatbg.startAnimation(animationSet);
                                wheatBeans.add(wheatBean);
                                logic.refreshWheatlist(wheatBeans);
                            }
                            break;
                        case 4:
                            // Action 4 drops the request, then logic.addWheat plays the user's
                            // playurl with the push address. In this branch the target is always
                            // wheatsfv, the slot-1 view.
                            removeWheatbeans(wheatBean.getUid());
                            LogUtil.e("**********", wheatBean.getPlayurl());
                        logic.addWheat(wheatBean.getUid(), wheatBean.getPlayurl(), wheatsfv, wheatBean.getPush());

                            break;
                        case 5:
                            // Actions 5 (uid) and 6 (touid) both drop the request, ask the server
                            // to close that wheat, and send the list to the logic at once, before
                            // the server replies.
                            removeWheatbeans(wheatBean.getUid());
                                    closeWheat(wheatBean.getUid());
                        logic.refreshWheatlist(wheatBeans);
                            break;
                        case 6:
                            removeWheatbeans(wheatBean.getTouid());
                                    closeWheat(wheatBean.getTouid());
                        logic.refreshWheatlist(wheatBeans);
                            break;
                    }

                    break;
                case 5:
                    LogUtil.e("ssssss","view ainldlaf");
                    // A gift with action "80" goes to a single RedDialog, and further ones wait in
                    // redEnvelopes. Any other gift takes the first free banner row and is also
                    // added as a chat row. "80" gifts are not added to the chat list.
                    final ChatBean cBean = (ChatBean) msg.getData().getSerializable("data");
                    if ("80".equals(cBean.getAction())) {
                        if (redDialog == null) {
                            redDialog = new RedDialog(StartLiveActivity.this);
                        }
                        if (redDialog.isShowing()) {
                            redEnvelopes.add(cBean);
                        } else {
                            redDialog.setChatInfo(cBean);
                            redDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The replay message runs after this callback returns, when
                                    // redDialog is already null, so a new dialog is built for it
                                    // and that dialog carries this same dismiss listener.
                                    if (redEnvelopes.size()>0){
                                        ChatBean chatBean=redEnvelopes.get(0);
                                        redEnvelopes.remove(0);
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", chatBean);
                                        message.setData(bundle);
                                        message.what = 5;
                                        handler.sendMessage(message);
                                    }
                                    redDialog = null;
                                }
                            });
                            redDialog.show();
                        }


                    } else {
                        // A banner slides in with anim_inx and then fades with alpha. Only when
                        // the fade ends does the row become INVISIBLE again and the next queued
                        // gift get posted, so each row shows one gift at a time.
                        if (view1.getVisibility() == View.INVISIBLE) {
                            Glide.with(StartLiveActivity.this).load(cBean.getAvatar()).into(head1);
                            name1.setText(cBean.getNicename());
                            content1.setText("打赏了" + cBean.getGift_name());
                            view1.setVisibility(View.VISIBLE);
                            final Animation anim = AnimationUtils.loadAnimation(StartLiveActivity.this, R.anim.anim_inx);
                            final Animation alpha = AnimationUtils.loadAnimation(StartLiveActivity.this, R.anim.alpha);
                            alpha.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    view1.clearAnimation();
                                    view1.setVisibility(View.INVISIBLE);
                                    LogUtil.e("sssssss", postion + "    " + gifs.size() + "  " + gifcontainer.getChildCount());
                                    if (gifs.size() > 0) {
                                        ChatBean chatBean = gifs.get(0);
                                        gifs.remove(0);
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", chatBean);
                                        message.setData(bundle);
                                        message.what = 5;
                                        handler.sendMessage(message);
                                    }

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    view1.clearAnimation();
                                    view1.startAnimation(alpha);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            view1.startAnimation(anim);
                        } else if (view2.getVisibility() == View.INVISIBLE) {
                            Glide.with(StartLiveActivity.this).load(cBean.getAvatar()).into(head2);
                            name2.setText(cBean.getNicename());
                            content2.setText("打赏了" + cBean.getGift_name());
                            view2.setVisibility(View.VISIBLE);
                            final Animation anim = AnimationUtils.loadAnimation(StartLiveActivity.this, R.anim.anim_inx);
                            final Animation alpha = AnimationUtils.loadAnimation(StartLiveActivity.this, R.anim.alpha);
                            alpha.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    view2.clearAnimation();
                                    view2.setVisibility(View.INVISIBLE);
                                    LogUtil.e("sssssss", postion + "    " + gifs.size() + "  " + gifcontainer.getChildCount());
                                    if (gifs.size() > 0) {
                                        ChatBean chatBean = gifs.get(0);
                                        gifs.remove(0);
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", chatBean);
                                        message.setData(bundle);
                                        message.what = 5;
                                        handler.sendMessage(message);
                                    }

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    view2.clearAnimation();
                                    view2.startAnimation(alpha);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            view2.startAnimation(anim);
                        }
                        list.add(cBean);
                        chatAdapter.notifyDataSetChanged();
                    }

                    break;
                case 0:
                            // Passes the stream to CloseLiveActvity under both "stream" and "id",
                            // then finishes this screen. liveRoomInfo must already be set.
                            Intent i = new Intent(StartLiveActivity.this, CloseLiveActvity.class);
                            i.putExtra("stream", liveRoomInfo.getStream());
                            i.putExtra("id", liveRoomInfo.getStream());
                            startActivity(i);
                            finish();
                    break;
                case 8: {
                    flv.addLikeView();
                }
                break;
            }

            // Scrolls to list.size(), one past the last index, which brings the newest row into
            // view.
            chatlist.smoothScrollToPosition(list.size());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While live, Back does not close the screen directly. closeLiveState is called first, and
        // only on success is the confirm dialog shown. If that call fails, nothing happens.
        if (isPush) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Map<String, String> map = new HashMap<>();
                map.put("anchor_id", liveRoomInfo.getSocket_handle().getUid());
                map.put("UserToken", SaveInfo.getToken(this));
                JsonDataConfig.closeLiveState(this, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {

                        final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(StartLiveActivity.this);
                        closeSelectorDialog.setContent("是否关闭直播？");
                        closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // isSure tells a confirmed close from a cancel once the dialog is
                                // dismissed. Only a confirm closes the live and opens
                                // CloseLiveActvity.
                                if (closeSelectorDialog.isSure()) {
                                    logic.closeLive();
                                    Intent intent = new Intent(StartLiveActivity.this, CloseLiveActvity.class);
                                    intent.putExtra("stream", liveRoomInfo.getStream());
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                        closeSelectorDialog.show();
                    }

                    @Override
                    public void error(String e) {

                    }
                });
                // Back is not passed to super while live, so the activity does not close through
                // the default path.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 runs getData(type) again to reload the start info. Every result,
        // matched or not, is then passed to UMShareAPI so share results reach it.
        if (requestCode == 1000) {
            logic.getData(type);

        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
