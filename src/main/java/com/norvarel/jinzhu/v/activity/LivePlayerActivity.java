/*
 * Runs a viewer's screen for a live room. init binds the views and calls listener(), which creates
 * LivePlayerActivityLogic to drive playback and load room data. The logic reports back through the
 * LivePlayerActivityView callbacks. Most callbacks wrap their payload in a Message under the key
 * "data" and post it to handler, whose what codes update the chat list, viewer count, head list,
 * gift banners, red-envelope dialog, full-screen gift animation and question dialog. Banners,
 * envelopes and animations each keep a FIFO backlog that is drained when the current display ends.
 * The screen wake lock is held from onResume to onPause.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.LivePlayerInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.p.LivePlayerActivityLogic;
import com.norvarel.jinzhu.v.adapter.ChatAdapter;
import com.norvarel.jinzhu.v.adapter.RankHeadAdapter;
import com.norvarel.jinzhu.v.dialog.AnswerDialog;
import com.norvarel.jinzhu.v.dialog.LivePeopleDialog;
import com.norvarel.jinzhu.v.dialog.PersonInfoDialog;
import com.norvarel.jinzhu.v.dialog.RedDialog;
import com.norvarel.jinzhu.v.interfaces.AnimationListener;
import com.norvarel.jinzhu.v.interfaces.LivePlayerActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.FileUtils;
import com.norvarel.jinzhu.v.utils.FlowLikeView;
import com.norvarel.jinzhu.v.utils.GiftUtls;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LivePlayerActivity extends BaseActivity implements View.OnClickListener, LivePlayerActivityView {
    private LinearLayout roommoneyll;
    TextView roommoney;
    /**
     * Main playback surface; listener() hands it to logic.initMediaPlayer before room data is
     * requested.
     */
    private TXCloudVideoView sfc;
    /**
     * Shown by startWheat and passed to logic.surfaceViewInit; eventhewheat1 and eventhewheat2 are
     * passed to logic.initMediaPlayer with slot 0 or 1 in openWheat.
     */
    private TXCloudVideoView eventhewheat;//主持麦
    private TXCloudVideoView eventhewheat1;//第一主持
    private TXCloudVideoView eventhewheat2;//第在主持

    private LinearLayout closeevent;//主持麦关闭
    private ConstraintLayout wheatcl;//主持麦下麦
    private ConstraintLayout wheatcl1;//第一主播
    private ConstraintLayout wheatcl2;//第在主播

    RecyclerView rcv;
    private LinearLayout vchat;
    private ImageView money;
    private ImageView share;
    private ImageView like;
    private PercentTextView chat;
    private LinearLayout close;
    private CircleImageView head;
    private PercentTextView names;


    /**
     * Written by the join and leave cases of handler and by setdata, always as online followed by
     * the same suffix.
     */
    private PercentTextView onlinePeople;//在线人数

    /**
     * Receives a new like view both from Addlike directly and from handler case 8.
     */
    private FlowLikeView flv;

    //礼物
    private LinearLayout gifcontainer;
    PercentTextView name1;
    PercentTextView name2;
    PercentTextView content1;
    PercentTextView content2;
    CircleImageView head1;
    CircleImageView head2;
    /**
     * Two banner slots inflated from giftlable in init; INVISIBLE means the slot is free and
     * VISIBLE means a banner is playing in it.
     */
    View view1;
    View view2;


    /**
     * Backlog of gift banners waiting for a free slot; the end of each banner's alpha animation
     * takes the head item and posts it again as what 5.
     */
    List<ChatBean> gifs;

    /**
     * At most one question dialog is kept; case 22 dismisses the old one before building the next.
     */
    private AnswerDialog answerDialog;

    /**
     * Backlog of action "80" items that arrived while redDialog was showing; drained one at a time
     * from the dialog's dismiss listener.
     */
    List<ChatBean> redEnvelopes;
    /**
     * Null between envelopes: created lazily in case 5 and set back to null on dismiss, so each
     * envelope gets a new dialog.
     */
    private RedDialog redDialog;

    /**
     * Backlog of full-screen gift animations that arrived while gifview was visible or while
     * earlier ones were still queued.
     */
    List<ChatBean> animationgifs;
    /**
     * Room id from the "id" intent extra; used for every room data request and passed to the
     * person and people dialogs as the anchor id.
     */
    private String id;
    private PercentTextView attention;
    LivePlayerActivityLogic logic;
    /**
     * Null until setdata runs; the chat-click, head-click, close and question paths read its
     * stream, so they expect setdata to have been called.
     */
    LivePlayerInfo info;
    /**
     * The gift code treats GONE as idle; case 9 sets it VISIBLE before starting an animation.
     */
    ImageView gifview;
    /**
     * Viewer count. Joins and leaves adjust it, and setdata replaces the room's previously reported
     * number in it with the new one.
     */
    private int online;
    /**
     * Last nums value applied by setdata, starting at 0, so the first call adds the whole reported
     * count to online.
     */
    private int reportedNums;

    /**
     * Backing list of chatAdapter; handler appends to it and notifies the adapter.
     */
    private ArrayList<ChatBean> list;
    private int gifpostion;

    private RecyclerView chatlist;
    private ChatAdapter chatAdapter;

    /**
     * Dispatches UI work by what code on the handler's thread. Each case except 0 and 8 reads its
     * payload from the "data" key of the message bundle; whatever the case, the chat list is then
     * scrolled to its end.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A viewer left: lowers the count by one and removes every head entry whose id
                // equals the leaving user's uid.
                case 3:
                    online--;
                    onlinePeople.setText(online + "人在观看");
                    ChatBean chatBean = (ChatBean) msg.getData().getSerializable("data");
                    LogUtil.e("rank",chatBean.getUid());
                    for (int i = 0; i < rankInfos.size(); i++) {
                        if (chatBean.getUid().equals(rankInfos.get(i).getId())){
                            rankInfos.remove(i);
                            // Steps back after a removal so the entry that shifted into index i is
                            // checked too; with heads [A, B, B] and uid B, both B entries are
                            // removed.
                            i--;
                        }
                    }
                    rankHeadAdapter.notifyDataSetChanged();
                    break;

                // Opens CloseUserActivity with the current room info and closes this screen.
                case 0:
                    Intent intent = new Intent(LivePlayerActivity.this, CloseUserActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("data", info);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    finish();
                    break;
                case 1:

                    // Trims the oldest entry before the message is examined, even when it is later
                    // dropped, so this path keeps the list at about 41 entries.
                    if (list.size() > 40) {
                        list.remove(0);
                    }

                    ChatBean chatBean1 = (ChatBean) msg.getData().getSerializable("data");
                    // Mute notices of type "1" are never shown in chat; only the muted user,
                    // matched by saved uid, gets a toast.
                    if ("ShutUpUser".equals(chatBean1.getMethod()) && "1".equals(chatBean1.getType())) {

                        if (SaveInfo.getUid(LivePlayerActivity.this).equals(chatBean1.getUid())) {
                            LogUtil.toast(LivePlayerActivity.this, "您已被禁言！");
                        }

                        break;
                    }
                    // Type "3" marks a join: the count always rises, but a head is added only
                    // while fewer than 10 are listed, so the 11th joiner is counted without a
                    // head.
                    if ("3".equals(chatBean1.getType())) {
                        online += 1;
                        onlinePeople.setText(online + "人在观看");
                        RankInfo rankInfo = new RankInfo();
                        LogUtil.e("rank",chatBean1.getId());
                        rankInfo.setAvatar(chatBean1.getAvatar());
                        rankInfo.setId(chatBean1.getId());
                        rankInfo.setUser_nicename(chatBean1.getUser_nicename());
                        if (rankInfos.size()<10){
                            rankInfos.add(rankInfo);
                        }
                        rankHeadAdapter.notifyDataSetChanged();
                    }
                    // Every chat message that was not a mute notice, joins included, is appended
                    // to the chat list.
                    list.add(chatBean1);
                    chatAdapter.notifyDataSetChanged();
                    break;
                case 5:

                    ChatBean cBean = (ChatBean) msg.getData().getSerializable("data");

                    // Action "80" goes to the red-envelope dialog; any other action is treated as
                    // a gift and shown as a banner.
                    if ("80".equals(cBean.getAction())) {

                        if (redDialog == null) {
                            redDialog = new RedDialog(LivePlayerActivity.this);
                        }

                        // A dialog already on screen means this envelope waits in redEnvelopes
                        // instead of replacing the current one.
                        if (redDialog.isShowing()) {
                            redEnvelopes.add(cBean);
                        } else {


                            redDialog.setChatInfo(cBean);
                            redDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                    // Re-posts the next envelope as what 5; the message is handled
                                    // after onDismiss returns, by which time redDialog is null, so
                                    // a fresh dialog is built for it.
                                    if (redEnvelopes.size() > 0) {
                                        ChatBean chatBean1 = redEnvelopes.get(0);
                                        redEnvelopes.remove(0);
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", chatBean1);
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

                        // Prefers view1, then view2; if neither slot is INVISIBLE no banner is
                        // shown for this item, though it is still added to chat below.
                        if (view1.getVisibility() == View.INVISIBLE) {
                            Glide.with(LivePlayerActivity.this)
                                    .load(cBean.getAvatar())
                                    .into(head1);
                            name1.setText(cBean.getNicename());
                            content1.setText("打赏了" + cBean.getGift_name());
                            view1.setVisibility(View.VISIBLE);
                            // Two stages: anim_inx plays first and its end listener starts alpha;
                            // only alpha's end frees the slot and pulls the next gift.
                            Animation anim = AnimationUtils.loadAnimation(LivePlayerActivity.this, R.anim.anim_inx);
                            final Animation alpha = AnimationUtils.loadAnimation(LivePlayerActivity.this, R.anim.alpha);
                            alpha.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Clears the finished animation before hiding the slot, so the
                                    // next visibility check sees INVISIBLE and can reuse it.
                                    view1.clearAnimation();
                                    view1.setVisibility(View.INVISIBLE);
                                    // Takes the oldest waiting gift and posts it as what 5; the
                                    // slot just freed is then picked up by the check above.
                                    if (gifs.size() > 0) {
                                        ChatBean chatBean1 = gifs.get(0);
                                        gifs.remove(0);
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", chatBean1);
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
                            // Same two-stage banner as view1, using the second slot and its own
                            // views.
                            Glide.with(LivePlayerActivity.this)
                                    .load(cBean.getAvatar())
                                    .into(head2);
                            name2.setText(cBean.getNicename());
                            content2.setText("打赏了" + cBean.getGift_name());
                            view2.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(LivePlayerActivity.this, R.anim.anim_inx);
                            final Animation alpha = AnimationUtils.loadAnimation(LivePlayerActivity.this, R.anim.alpha);
                            alpha.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    view2.clearAnimation();
                                    view2.setVisibility(View.INVISIBLE);
                                    if (gifs.size() > 0) {
                                        ChatBean chatBean1 = gifs.get(0);
                                        gifs.remove(0);
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", chatBean1);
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


                        // Gifts also appear as a chat line; red envelopes do not.
                        list.add(cBean);
                        chatAdapter.notifyDataSetChanged();
                    }


                    break;
                case 9:

                    ChatBean giftBean = (ChatBean) msg.getData().getSerializable("data");
                    // Plays only when gifview is GONE; if it is visible, this message does nothing
                    // and the item is not re-queued here.
                    if (gifview.getVisibility() == View.GONE) {
                        // Frames come from external storage under the gift's zip name; for zip
                        // name "abc" the frames folder is <storage>/abc/icon and the sound is
                        // <storage>/abc/muic/play.mp3.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + giftBean.getZip_name() + "/icon";
                        final File file = new File(path);
                        gifview.setVisibility(View.VISIBLE);
                        GiftUtls.giftAnimation(LivePlayerActivity.this, file, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + giftBean.getZip_name() + "/muic/play.mp3", gifview);
                        // Registered after the animation starts; its end callback posts the oldest
                        // waiting animation as what 9.
                        GiftUtls.setAnimationListener(new AnimationListener() {
                            @Override
                            public void end() {
                                if (animationgifs.size() > 0) {
                                    ChatBean data = animationgifs.get(0);
                                    animationgifs.remove(0);
                                    Message message = new Message();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", data);
                                    message.setData(bundle);
                                    message.what = 9;
                                    handler.sendMessage(message);
                                }
                            }
                        });
                    }
                    break;
                case 8:
                    flv.addLikeView();
                    break;
                case 10:
                    // The wheat payload is passed unchanged to logic.wheat.
                    WheatBean wheatBean = (WheatBean) msg.getData().getSerializable("data");
                    logic.wheat(wheatBean);
                    break;
                case 22:
                    // Replaces any open question dialog with a new one for this question and the
                    // room's stream; the dismiss listener does nothing.
                    QuestionBean questionBean = (QuestionBean) msg.getData().getSerializable("data");
                    if (answerDialog != null) {
                        answerDialog.dismiss();
                        answerDialog = null;
                    }

                    answerDialog = new AnswerDialog(LivePlayerActivity.this);
                    answerDialog.setQuestionBean(questionBean);
                    answerDialog.setStream(info.getStream());


                    answerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });

                    answerDialog.show();
                    break;
            }


            // Scrolls to list.size(), which is past the last index, so the list moves to its end
            // after every message.
            chatlist.smoothScrollToPosition(list.size());

        }
    };

    /**
     * Backing list of rankHeadAdapter: replaced by setPeoplelist, appended on join while under 10
     * entries, pruned on leave.
     */
    private ArrayList<RankInfo> rankInfos;
    private RankHeadAdapter rankHeadAdapter;
    /**
     * Screen-bright wake lock; stays null when no PowerManager is available, and every use checks
     * for that.
     */
    private PowerManager.WakeLock mWakeLock;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liveplayer);
        id = getIntent().getStringExtra("id");
        gifs = new ArrayList<>();
        redEnvelopes = new ArrayList<>();
        animationgifs = new ArrayList<>();
        init();

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "WakeLock");
        }
    }

    @Override
    public void init() {
        roommoneyll = (LinearLayout) findViewById(R.id.roommoneyll);
        roommoney = (TextView) findViewById(R.id.roommoney);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        sfc = (TXCloudVideoView) findViewById(R.id.sfv);//观看
        eventhewheat = findViewById(R.id.eventhewheat);
        eventhewheat1 = findViewById(R.id.eventhewheat1);
        eventhewheat2 = findViewById(R.id.eventhewheat2);
        closeevent = findViewById(R.id.closeevent);
        wheatcl = findViewById(R.id.wheatcl);
        wheatcl1 = findViewById(R.id.wheatcl1);
        wheatcl2 = findViewById(R.id.wheatcl2);
        vchat = findViewById(R.id.vchat);
        money = (ImageView) findViewById(R.id.money);
        share = (ImageView) findViewById(R.id.share);
        chat = (PercentTextView) findViewById(R.id.chat);
        like = (ImageView) findViewById(R.id.like);
        close = (LinearLayout) findViewById(R.id.close);
        gifcontainer = (LinearLayout) findViewById(R.id.container);

        head = (CircleImageView) findViewById(R.id.headll);
        names = (PercentTextView) findViewById(R.id.names);
        flv = (FlowLikeView) findViewById(R.id.flv);


        gifview = (ImageView) findViewById(R.id.gifview);


        chatlist = (RecyclerView) findViewById(R.id.chatlist);

        onlinePeople = (PercentTextView) findViewById(R.id.roompeople);
        attention = (PercentTextView) findViewById(R.id.attention);

        list = new ArrayList<>();
        chatlist.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(list, this);
        // Tapping a chat line opens PersonInfoDialog for that line's uid, sharing logic's socket
        // helper and the room's anchor id and stream.
        chatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                PersonInfoDialog dialog = new PersonInfoDialog(LivePlayerActivity.this);
                dialog.setSocketUtils(logic.getSocketUtils());
                dialog.setUid(list.get(pos).getUid());
                dialog.setAnchorid(id);
                dialog.setStream(info.getStream());
                dialog.show();
            }
        });
        chatlist.setAdapter(chatAdapter);

        // Creates logic, starts playback on sfc and requests the room data for id.
        listener();


        view1 = LayoutInflater.from(this).inflate(R.layout.giftlable, null);

        head1 = (CircleImageView) view1.findViewById(R.id.head);

        name1 = (PercentTextView) view1.findViewById(R.id.redsendname);
        content1 = (PercentTextView) view1.findViewById(R.id.num);


        view2 = LayoutInflater.from(this).inflate(R.layout.giftlable, null);
        head2 = (CircleImageView) view2.findViewById(R.id.head);

        name2 = (PercentTextView) view2.findViewById(R.id.redsendname);
        content2 = (PercentTextView) view2.findViewById(R.id.num);


        gifcontainer.addView(view1);
        gifcontainer.addView(view2);
        // Slots start INVISIBLE rather than GONE because the gift code checks for INVISIBLE as the
        // free state, and both keep their place in the container.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);

        rankInfos = new ArrayList<>();
        rankHeadAdapter = new RankHeadAdapter(rankInfos, this);
        // Tapping any head, whatever its position, opens the room's people dialog.
        rankHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                LivePeopleDialog dialog = new LivePeopleDialog(LivePlayerActivity.this);
                dialog.setAnchorid(id);
                dialog.setStream(info.getStream());
                dialog.setSocketUtils(logic.getSocketUtils());
                dialog.show();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(rankHeadAdapter);


    }


    @Override
    public void listener() {
        roommoneyll.setOnClickListener(this);
        attention.setOnClickListener(this);
        share.setOnClickListener(this);
        chat.setOnClickListener(this);
        like.setOnClickListener(this);
        money.setOnClickListener(this);
        close.setOnClickListener(this);
        head.setOnClickListener(this);
        vchat.setOnClickListener(this);
        closeevent.setOnClickListener(this);


        logic = new LivePlayerActivityLogic(this, this);
        logic.initMediaPlayer(sfc);
        logic.getdatas(id);
    }

    @Override
    public void onClick(View v) {
        logic.onclick(v);
    }


    @Override
    protected void onResume() {
        super.onResume();
        logic.onResme();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();


        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        logic.onPuse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logic.onDestory();
    }

    @Override
    public void closelive() {
    }

    @Override
    public void disconnect() {
        logic.getdatas(id);
    }

    @Override
    public void setdata(LivePlayerInfo livePlayerInfo) {
        this.info = livePlayerInfo;
        names.setText(info.getNickname());
        Glide.with(this).load(info.getAvatar()).into(head);

        if ("1".equals(info.getIs_follow())) {
            attention.setVisibility(View.GONE);
        } else {
            attention.setVisibility(View.VISIBLE);
        }

        if ("2".equals(info.getLive_type())) {
            share.setVisibility(View.GONE);
        }

        if ("1".equals(info.getLink_mic())) {
            vchat.setVisibility(View.VISIBLE);
        } else {
            vchat.setVisibility(View.GONE);
        }

        // Swaps the previously reported number for the new one, so joins already counted are kept.
        // nums must be a decimal integer string, or parseInt throws.
        int nums = Integer.parseInt(info.getNums());
        // Example: online 0, reported 0; setdata with nums 12 gives 12, two joins make 14, and a
        // reconnect reporting 15 gives 14 + 3 = 17.
        online += nums - reportedNums;
        reportedNums = nums;
        onlinePeople.setText(online + "人在观看");
        // The room's vote total is shown as received, without parsing.
        roommoney.setText(info.getVotes_total());

    }


    @Override
    public void setAttenttion(boolean b) {
        if (b) {
            attention.setVisibility(View.GONE);
        }
    }


    @Override
    public void chatinf(ChatBean chatBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", chatBean);
        message.setData(bundle);
        message.what = 1;

        handler.sendMessage(message);

    }

    @Override
    public void Addlike() {
        flv.addLikeView();
    }


    @Override
    public void setOutRoom(ChatBean chatBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", chatBean);
        message.setData(bundle);
        message.what = 3;

        handler.sendMessage(message);
    }


    @Override
    public void sendGift(ChatBean chatBean) {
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
        } else {
            gifs.add(chatBean);
        }

        // Same folder case 9 plays from; a gift without downloaded frames gets a banner and a chat
        // line but no animation.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + chatBean.getZip_name() + "/icon";
        final File file = new File(path);
        if (file.exists()) {
            File[] icon = FileUtils.getFileList(file);
            if (icon != null && icon.length > 0) {
                if (gifview.getVisibility() == View.GONE) {
                    if (animationgifs.size() == 0) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", chatBean);
                        message.setData(bundle);
                        message.what = 9;
                        handler.sendMessage(message);
                    } else {
                        animationgifs.add(chatBean);
                    }
                } else {
                    animationgifs.add(chatBean);
                }
            }
        }
    }


    @Override
    public void onLit() {
        Message message = new Message();
        message.what = 8;
        handler.sendMessage(message);
    }

    @Override
    public void sendWheat(WheatBean wheatBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", wheatBean);
        message.setData(bundle);
        message.what = 10;
        handler.sendMessage(message);
    }

    @Override
    public void sendWheat(QuestionBean questionBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", questionBean);
        message.setData(bundle);
        message.what = 22;
        handler.sendMessage(message);
    }

    @Override
    public void startWheat() {
        wheatcl.setVisibility(View.VISIBLE);
        eventhewheat.setVisibility(View.VISIBLE);
        vchat.setVisibility(View.GONE);
        logic.surfaceViewInit(eventhewheat);
    }

    @Override
    public void stopWheat() {
        LogUtil.e("push", "aaaaaa");
        wheatcl.setVisibility(View.GONE);
        eventhewheat.setVisibility(View.GONE);
        vchat.setVisibility(View.VISIBLE);
    }

    @Override
    public void closWheat(int i) {
        switch (i) {
            case 0:
                wheatcl1.setVisibility(View.GONE);
                eventhewheat1.setVisibility(View.GONE);
                logic.closeWheat(0);
                break;
            case 1:
                wheatcl2.setVisibility(View.GONE);
                eventhewheat2.setVisibility(View.GONE);
                logic.closeWheat(1);
                break;
        }
    }

    @Override
    public void openWheat(int i) {
        LogUtil.e("assss", i + "");
        switch (i) {
            case 0:
                wheatcl1.setVisibility(View.VISIBLE);
                eventhewheat1.setVisibility(View.VISIBLE);
                logic.initMediaPlayer(0, eventhewheat1);
                break;
            case 1:
                wheatcl2.setVisibility(View.VISIBLE);
                eventhewheat2.setVisibility(View.VISIBLE);
                logic.initMediaPlayer(1, eventhewheat2);
                break;
        }
    }

    @Override
    public void setPeoplelist(List<RankInfo> rankInfoList) {
        rankInfos.clear();
        rankInfos.addAll(rankInfoList);
        rankHeadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1007) {
            boolean b = data.getBooleanExtra("attention", false);
            if (b) {
                attention.setVisibility(View.GONE);
            } else {
                attention.setVisibility(View.VISIBLE);
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logic.onDestory();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
