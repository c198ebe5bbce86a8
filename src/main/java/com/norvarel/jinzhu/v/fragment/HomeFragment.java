/*
 * Runs the home tab. It binds the views from fragment_home, sets up the banner and the lists, and
 * hands data loading to HomeFragmentLogic. That logic sends results back through the
 * HomeFragmentView setters and ends a pull-to-refresh through refreshLoad. Chat messages from the
 * socket become Handler messages: each one briefly shows a notice, raises a per-type counter in
 * SaveInfo, and for other codes reopens the socket to the push host. News columns are flattened
 * into dynamics so that the selected item can be turned into an index for the floating music
 * window. On API 23 and up, that window first needs overlay permission. EventBus codes 9 and 16
 * show and hide the new-message dot.
 */
package com.norvarel.jinzhu.v.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.ChatBean;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.InformationBean;
import com.norvarel.jinzhu.m.bean.LiveInfo;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.m.bean.MsgInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.Schoolbean;
import com.norvarel.jinzhu.m.bean.Socketinfo;
import com.norvarel.jinzhu.m.bean.Trailer;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.p.HomeFragmentLogic;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassQualityActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MessageListActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.adapter.HomeClassAdapter;
import com.norvarel.jinzhu.v.adapter.InformationAdapter;
import com.norvarel.jinzhu.v.adapter.LiveAdapter;
import com.norvarel.jinzhu.v.adapter.ProjectAdapter;
import com.norvarel.jinzhu.v.interfaces.ChatServerInterface;
import com.norvarel.jinzhu.v.interfaces.HomeFragmentView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnItemTwoLevelListener;
import com.norvarel.jinzhu.v.utils.EventBusUtil;
import com.norvarel.jinzhu.v.utils.FLoatViewUtils;
import com.norvarel.jinzhu.v.utils.GridDivider;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.SocketMsgUtils;
import com.norvarel.jinzhu.v.utils.SocketUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the view for HomeFragmentLogic and as the ChatServerInterface callback for its own
 * SocketUtils. It also handles clicks for the views that share one delegated onClick.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView, View.OnClickListener, ChatServerInterface {

    Banner banner;
    LinearLayout advertisingmore;
    //RecyclerView
    RecyclerView advertising;
    RecyclerView classrcv;

    LinearLayout classqualitymore;
    LinearLayout livemore;
    RecyclerView livelist;
    ConstraintLayout livell;

    RecyclerView classlist;
    /**
     * Backs liveadapter. It is filled in place by setLiveData so that the adapter keeps the same
     * list instance.
     */
    private List<LiveInfo> liveinfos;
    private LiveAdapter liveadapter;
    private List<Advertising> banerlist;
    private List<ClassAndTeacherInfo> classinfos;
    LinearLayout teachermore;
    RecyclerView teacherlist;

    TextView messageshow;
    ImageView timelogo;

    ImageView weblogo;
    ImageView recommendedboss;
    LinearLayout search;
    ImageView tairlerlogo;
    ImageView schoollogo;
    ImageView iv_vip;

    SmartRefreshLayout refresh;
    ConstraintLayout trailerll;

    HomeFragmentLogic logic;
    private InformationAdapter informationAdaptera;
    private ProjectAdapter classadapter;
    /**
     * oldgroup and oldchildren hold the group and item index of the selected news entry. A value
     * of -1 in both means nothing is selected yet; setdynamic resets them to this.
     */
    private int oldgroup = -1;
    private int oldchildren = -1;
    private ArrayList<InformationBean> informationBeans;


    SocketUtils socketUtils;
    /**
     * A flat copy of every news item across all columns, in column order, built by setdynamic. It
     * is the list that the floating music window receives.
     */
    List<Dynamic> dynamics;

    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    private MsgInfo msgInfo;
    private ImageView newPoint;
    /**
     * Set while the music window was opened through openAllMusic. It is cleared on a single-item
     * click or when the window reports close.
     */
    private boolean isopenall;
    /**
     * The height handed to the floating music window. It is 79% of the screen height, truncated; a
     * 1920 px screen gives 1920 * 0.79 = 1516.8, so 1516.
     */
    int height;


    @Override
    public void onStart(Bundle savedInstanceState) {
        // Casts the context to Activity to read the display size, so this requires the fragment to
        // be attached to an Activity.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
        msgInfo = new MsgInfo();
        height = (int) (metric.heightPixels * 0.79);
        dynamics = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init(View view) {
        livell = (ConstraintLayout) view.findViewById(R.id.livell);
        messageshow = (TextView) view.findViewById(R.id.messageshow);
        weblogo = (ImageView) view.findViewById(R.id.weblogo);
        recommendedboss = (ImageView) view.findViewById(R.id.recommendedboss);
        search = (LinearLayout) view.findViewById(R.id.search);
        banner = (Banner) view.findViewById(R.id.banner);
        timelogo = (ImageView) view.findViewById(R.id.timelogo);
        classrcv = view.findViewById(R.id.classrcv);
        advertisingmore = view.findViewById(R.id.advertisingmore);
        advertising = view.findViewById(R.id.advertising);
        tairlerlogo = view.findViewById(R.id.tairlerlogo);
        schoollogo = view.findViewById(R.id.schoollogo);
        trailerll = view.findViewById(R.id.trailerll);

        classqualitymore = view.findViewById(R.id.classqualitymore);
        classlist = (RecyclerView) view.findViewById(R.id.classlist);

        livemore = view.findViewById(R.id.livemore);
        livelist = view.findViewById(R.id.livelist);

        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);

        teachermore = view.findViewById(R.id.teachermore);
        teacherlist = view.findViewById(R.id.teacherlist);

        iv_vip = view.findViewById(R.id.iv_vip);
        newPoint = (ImageView) view.findViewById(R.id.new_point);
        // The lists sit inside a scrolling parent. Nested scrolling is turned off here and below
        // so that only the outer layout scrolls.
        classrcv.setNestedScrollingEnabled(false);

        initbanner();
        classlist.setHasFixedSize(true);
        classlist.setNestedScrollingEnabled(false);

        classrcv.setHasFixedSize(true);
        classrcv.setNestedScrollingEnabled(false);

        livelist.setHasFixedSize(true);
        livelist.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        livelist.setLayoutManager(linearLayoutManager);
        liveinfos = new ArrayList<>();
        liveadapter = new LiveAdapter(liveinfos, getContext());
        // A live row opens the course detail for that row's course id, read from liveinfos at the
        // clicked position.
        liveadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent1 = new Intent(getContext(), ClassDetailActivity.class);
                intent1.putExtra("id", liveinfos.get(pos).getCourse_id());
                startActivity(intent1);
            }
        });
        livelist.setAdapter(liveadapter);


        informationBeans = new ArrayList<>();

        classinfos = new ArrayList<>();
        classlist.setLayoutManager(new LinearLayoutManager(getContext()));
        classlist.addItemDecoration(new GridDivider(getContext(), 16, getContext().getResources().getColor(R.color.withe)));
        classadapter = new ProjectAdapter(classinfos, getContext());
        classadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A video_type of "2" opens the video detail screen. Any other value, including
                // null, opens the regular course detail screen; both receive the aid as "id".
                if ("2".equals(classinfos.get(pos).getVideo_type())) {
                    Intent intent = new Intent(getContext(), ClassVideoDetailActivity.class);
                    intent.putExtra("id", classinfos.get(pos).getAid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ClassDetailActivity.class);
                    intent.putExtra("id", classinfos.get(pos).getAid());
                    startActivity(intent);
                }

            }
        });
        classlist.setAdapter(classadapter);

        // Registered here and unregistered in onDestroy. The receiver only posts to handler when
        // the delivered action equals "messagebrv".
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        getContext().registerReceiver(networkChangeReceiver, intentFilter);
        // A socket to the chat host is opened only when CommonConfig.isLogin returns false. The
        // host comes from the jinzhu.chat system property, with a built-in default. The profile is
        // taken from SaveInfo.
        if (!CommonConfig.isLogin(getContext())) {
            socketUtils = new SocketUtils(getContext());
            socketUtils.setmChatServer(this);
            socketUtils.setMessage(true);
            socketUtils.init(System.getProperty("jinzhu.chat", "http://chat.example:19965"));
            Socketinfo socketinfo = new Socketinfo();
            socketinfo.setHead(SaveInfo.getHead(getContext()));
            socketinfo.setNickname(SaveInfo.getNickname(getContext()));
            socketinfo.setUid(SaveInfo.getUid(getContext()));
            socketUtils.connectSocket(socketinfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in init. The socket is closed only if one was created,
        // which covers the login branch in init where none is made.
        getContext().unregisterReceiver(networkChangeReceiver);
        if (socketUtils != null)
            socketUtils.close();
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment.
     * onMessageListen and the receiver send messages here so that the view changes run on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 9 carries a ChatBean under "ct". It lights the message icon, shows messageshow,
            // and queues code 12 to hide that notice again after 4000 ms.
            if (msg.what == 9) {
                timelogo.setBackgroundResource(R.drawable.message_y);
                messageshow.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(12, 4000);
                ChatBean chatBean = (ChatBean) msg.getData().getSerializable("ct");
                // Only msgType "1" to "4" raise a stored counter (system, promote, subscribe,
                // buy), each by one. Other types still show the notice but count nothing.
                if ("1".equals(chatBean.getMsgType())) {
                    SaveInfo.setsyscount(getContext(), SaveInfo.getsyscount(getContext()) + 1);
                }
                if ("2".equals(chatBean.getMsgType())) {
                    SaveInfo.setpromotecount(getContext(), SaveInfo.getpromotecount(getContext()) + 1);
                }
                if ("3".equals(chatBean.getMsgType())) {
                    SaveInfo.setsubscribecount(getContext(), SaveInfo.getsubscribecount(getContext()) + 1);
                }
                if ("4".equals(chatBean.getMsgType())) {
                    SaveInfo.setbuycount(getContext(), SaveInfo.getbuycount(getContext()) + 1);
                }
            }
            // Codes 12 and 9 stop here. Every other code, including the 0 sent by
            // NetworkChangeReceiver, goes on to close the current socket and open a new one to
            // the push host.
            if (msg.what == 12) {
                messageshow.setVisibility(View.GONE);
            } else if (msg.what != 9) {
                if (socketUtils != null)
                    socketUtils.close();
                // The old socket is closed before a new one is made, so only one connection stays
                // open. The host comes from the jinzhu.push system property, with a built-in
                // default.
                socketUtils = new SocketUtils(getContext());
                socketUtils.setmChatServer(HomeFragment.this);
                socketUtils.setMessage(true);
                socketUtils.init(System.getProperty("jinzhu.push", "http://push.example:19965"));
                Socketinfo socketinfo = new Socketinfo();
                socketinfo.setHead(SaveInfo.getHead(getContext()));
                socketinfo.setNickname(SaveInfo.getNickname(getContext()));
                socketinfo.setUid(SaveInfo.getUid(getContext()));
                socketUtils.connectSocket(socketinfo);
            }
        }
    };

    @Override
    public void logic() {
        messageshow.setOnClickListener(this);
        search.setOnClickListener(this);
        // Clicks here behave opposite to the name: when CommonConfig.isLogin is true, the login
        // screen opens. Otherwise, the last MsgInfo from event 9 is passed to the message list,
        // and event 16 clears the new-message dot.
        timelogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonConfig.isLogin(getContext())) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent1);
                } else {
                    if (msgInfo != null) {
                        Intent intent = new Intent(getContext(), MessageListActivity.class);
                        EventBusUtil.sendEvent(new MessageEvent(16));
                        intent.putExtra("msgInfo", msgInfo);
                        getContext().startActivity(intent);
                    }

                }
            }
        });
        tairlerlogo.setOnClickListener(this);
        advertisingmore.setOnClickListener(this);
        classqualitymore.setOnClickListener(this);
        livemore.setOnClickListener(this);
        teachermore.setOnClickListener(this);
        iv_vip.setOnClickListener(this);
        // logic is created here. The refresh listener and getData both depend on it, so they do
        // nothing useful before this runs.
        logic = new HomeFragmentLogic(getContext(), this);
        logic.getdata();

        // Only pull-to-refresh is used; load-more is off and its callback is empty. Each refresh
        // reloads everything, and refreshLoad ends the spinner.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                logic.getdata();
            }
        });


    }


    /**
     * Starts the banner with an empty list. setadvertising later fills that same list and restarts
     * the banner. The delay is 3000 ms between slides.
     */
    public void initbanner() {
        //设置图片集合
        banerlist = new ArrayList<>();
        //设置banner样式
        this.banner.setBannerStyle(1);
        //设置图片加载器
        this.banner.setImageLoader(new MyLoader());
        //设置banner动画效果
        this.banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播，默认为true
        this.banner.setDelayTime(3000);
        this.banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        this.banner.setIndicatorGravity(6);
        // The click position indexes banerlist. It opens the entry's url with its title in
        // WebViewActivity.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", banerlist.get(position).getTitle());
                intent.putExtra("url", banerlist.get(position).getUrl());
                startActivity(intent);
            }
        });
        //设置图片集合
        this.banner.setImages(banerlist);
        //banner设置方法全部调用完毕时最后调用
        this.banner.start();
    }

    @Override
    public void setHomeClassData(List<HomeClassInfo> list) {
        // A new 4-column grid and adapter are built on every call rather than reusing an adapter.
        // Clicks pass only the position to logic.homeclassOnclick.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        classrcv.setLayoutManager(gridLayoutManager);
        HomeClassAdapter adapter = new HomeClassAdapter(list, getContext());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                logic.homeclassOnclick(pos);
            }
        });
        classrcv.setAdapter(adapter);
    }

    @Override
    public void setClassQualityData(List<ClassAndTeacherInfo> list) {
        // Replaces the contents in place so that classadapter, which holds this list, sees the new
        // data.
        classinfos.clear();
        classinfos.addAll(list);
        classadapter.notifyDataSetChanged();
    }

    @Override
    public void setLiveData(List<LiveInfo> list) {
        // A null or empty list hides both the live header and the list. The old entries in
        // liveinfos are kept but are no longer shown.
        if (list != null && list.size() > 0) {
            livell.setVisibility(View.VISIBLE);
            livelist.setVisibility(View.VISIBLE);
            liveinfos.clear();
            liveinfos.addAll(list);
            liveadapter.notifyDataSetChanged();
        } else {
            livell.setVisibility(View.GONE);
            livelist.setVisibility(View.GONE);
        }
    }

    @Override
    public void setadvertising(List<Advertising> list) {
        // The banner must get the images again and be restarted to pick up the refilled list.
        banerlist.clear();
        banerlist.addAll(list);
        banner.setImages(banerlist);
        banner.start();
    }

    @Override
    public void setdynamic(List<InformationBean> list) {
        // Each call rebuilds dynamics and drops any selection. Every news item is tagged with its
        // column index, its position, and the column's cid, name and icon. With columns of 2 and 3
        // items, dynamics holds 5 entries, and item (1,0) sits at index 2.
        informationBeans.clear();
        informationBeans.addAll(list);
        dynamics.clear();
        oldgroup = -1;
        oldchildren = -1;
        for (int i = 0; i < informationBeans.size(); i++) {
            for (int j = 0; j < informationBeans.get(i).getNews().size(); j++) {
                informationBeans.get(i).getNews().get(j).setGroup(i);
                informationBeans.get(i).getNews().get(j).setItem(j);
                informationBeans.get(i).getNews().get(j).setCid(informationBeans.get(i).getCid());
                informationBeans.get(i).getNews().get(j).setColumn_name(informationBeans.get(i).getName());
                informationBeans.get(i).getNews().get(j).setColumn_icon(informationBeans.get(i).getIcon());
                dynamics.add(informationBeans.get(i).getNews().get(j));
            }
        }
        advertising.setLayoutManager(new LinearLayoutManager(getContext()));
        LogUtil.e("aaaaaaa", list.size() + "  size");
        informationAdaptera = new InformationAdapter(informationBeans, getContext());
        // Acts when a different item is clicked, or when the same one is clicked while
        // AppAplication.ishowWindow is false. Clicking the playing item again while the window
        // shows does nothing.
        informationAdaptera.setOnItemTwoLevelListener(new OnItemTwoLevelListener() {
            @Override
            public void onClickLsitener(int group, int children) {
                if (oldgroup != group || oldchildren != children || !AppAplication.ishowWindow()) {
                    informationBeans.get(group).getNews().get(children).setSelector(true);
                    // The previous item is unmarked only if there was one. The guard skips the
                    // initial -1 pair, which would otherwise be an invalid index.
                    if (oldgroup != -1 && oldchildren != -1) {
                        informationBeans.get(oldgroup).getNews().get(oldchildren).setSelector(false);
                    }
                    oldgroup = group;
                    oldchildren = children;
                    informationAdaptera.notifyDataSetChanged();
                    // A single-item click leaves "open all" mode before the window is opened for
                    // the chosen item.
                    isopenall = false;
                    musicpermision();
                }

            }
        });
        advertising.setAdapter(informationAdaptera);
    }

    @Override
    public void settrailer(Trailer trailer) {
        if (trailer != null) {
            Glide.with(getContext()).load(trailer.getPictrue()).into(tairlerlogo);
            // This replaces the listener set on tairlerlogo in logic() and applies only when a
            // trailer arrives. It uses the same video_type "2" split as the course list.
            tairlerlogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("2".equals(trailer.getVideo_type())) {
                        Intent intent = new Intent(getContext(), ClassVideoDetailActivity.class);
                        intent.putExtra("id", trailer.getCourse_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ClassDetailActivity.class);
                        intent.putExtra("id", trailer.getCourse_id());
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public void refreshLoad() {
        refresh.finishRefresh();
    }

    @Override
    public void setSchool(Schoolbean school) {
        // Each slug fills one image. Only index_01 also gets a click, which opens
        // ClassQualityActivity with this school's id and type "1". An unknown slug changes
        // nothing.
        if ("index_01".equals(school.getSlug())) {
            //推荐老板发财
            Glide.with(getContext()).load(school.getThumb()).into(recommendedboss);
            recommendedboss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent classQuality = new Intent(getContext(), ClassQualityActivity.class);
                    classQuality.putExtra("name", "董事长专题");
                    classQuality.putExtra("id", school.getId());
                    classQuality.putExtra("type", "1");
                    startActivity(classQuality);
                }
            });
        }
        if ("index_02".equals(school.getSlug())) {
            Glide.with(getContext()).load(school.getThumb()).into(schoollogo);
        }
        if ("index_03".equals(school.getSlug())) {
            Glide.with(getContext()).load(school.getThumb()).into(weblogo);
        }
        if ("index_04".equals(school.getSlug())) {
            Glide.with(getContext()).load(school.getThumb()).into(iv_vip);
        }

    }

    @Override
    public void setMessagelogo(int i) {
        timelogo.setBackgroundResource(i);
    }

    /**
     * Ignored while already in "open all" mode. Otherwise it clears the current highlight and
     * points the selection at column 0, item 0, so itempostion yields the first entry when column
     * 0 has items. The pos argument is not used.
     */
    @Override
    public void openAllMusic(int pos) {
        if (isopenall) {
            return;
        }
        if (oldgroup != -1 && oldchildren != -1) {
            informationBeans.get(oldgroup).getNews().get(oldchildren).setSelector(false);
        }
        oldgroup = 0;
        oldchildren = 0;
        informationAdaptera.notifyDataSetChanged();
        isopenall = true;
        musicpermision();
    }


    /**
     * The banner hands back each entry of banerlist as path, so path is cast to Advertising and
     * its cover is loaded.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(((Advertising) path).getCover()).into(imageView);

        }
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this as its listener is handled by logic.onclick, which tells
        // them apart by the view.
        logic.onclick(v);
    }

    /**
     * Only onMessageListen reacts to socket events. The other ChatServerInterface callbacks here
     * are left empty.
     */
    @Override
    public void onConnect(boolean res) {

    }

    @Override
    public void onUserStateChange(ChatBean msgInfo, boolean upordown) {

    }

    @Override
    public void onMessageListen(ChatBean msgInfo) {
        // Wraps the ChatBean in a Bundle under "ct" with code 9, so handleMessage shows the notice
        // on the handler's thread.
        Message message = new Message();
        message.what = 9;
        Bundle data = new Bundle();
        data.putSerializable("ct", msgInfo);
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    public void onSystemNot(int code, String message) {

    }

    @Override
    public void onShowSendGift(ChatBean msgInfo) {

    }

    @Override
    public void onPrivilegeAction(SocketMsgUtils socketMsg, ChatBean c) {

    }

    @Override
    public void setWheat(WheatBean wheatBean) {

    }

    @Override
    public void onLinkMic(SocketMsgUtils socketMsg) throws JSONException {

    }

    @Override
    public void answer(QuestionBean questionBean) {

    }

    @Override
    public void onLit(ChatBean msgInfo) {

    }

    @Override
    public void onAddZombieFans(SocketMsgUtils socketMsg) {

    }

    @Override
    public void onError() {

    }

    /**
     * Lets callers outside the fragment trigger a reload. It does nothing until logic() has
     * created logic.
     */
    public void getData() {
        if (logic != null) {
            logic.getdata();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the overlay permission screen started by musicpermision. The
        // permission is checked again because the result code does not say whether it was granted.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(getContext())) {
                    // SYSTEM_ALERT_WINDOW permission not granted...
                    Toast.makeText(getContext(), "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "权限授予成功！", Toast.LENGTH_SHORT).show();
                    // Same call as in musicpermision. It opens the window at the index of the
                    // selected item. changLike writes the collection flag back to the matching
                    // dynamics entry, and close leaves "open all" mode.
                    AppAplication.setMusicDialog(dynamics, itempostion(), getContext(), height, isopenall, new FLoatViewUtils.FloatListenr() {
                        @Override
                        public void changLike(int postion, int i) {
                            dynamics.get(postion).setIs_collection(i);
                        }

                        @Override
                        public void close() {
                            if (isopenall) {
                                isopenall = false;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the floating music window for the current selection. On API 23 and up, without overlay
     * permission, it first sends the user to the system settings, and onActivityResult finishes
     * the job. Exceptions are caught and printed, so a failure here does not stop the caller.
     */
    public void musicpermision() {
        // 如果获取窗口权限的需要的API大于6.0
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(getContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intent, 1);
                } else {
                    AppAplication.setMusicDialog(dynamics, itempostion(), getContext(), height, isopenall, new FLoatViewUtils.FloatListenr() {
                        @Override
                        public void changLike(int postion, int i) {
                            dynamics.get(postion).setIs_collection(i);
                        }

                        @Override
                        public void close() {
                            if (isopenall) {
                                isopenall = false;
                            }
                        }
                    });
                }
            } else {
                AppAplication.setMusicDialog(dynamics, itempostion(), getContext(), height, isopenall, new FLoatViewUtils.FloatListenr() {
                    @Override
                    public void changLike(int postion, int i) {
                        dynamics.get(postion).setIs_collection(i);
                    }

                    @Override
                    public void close() {
                        if (isopenall) {
                            isopenall = false;
                        }
                    }
                });
            }
            System.out.println("Build.VERSION.SDK_INT::::" + Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A linear search over dynamics for the entry tagged with oldgroup and oldchildren. It returns
     * 0 when nothing matches, for example while the pair is still -1.
     */
    public int itempostion() {
        for (int i = 0; i < dynamics.size(); i++) {
            if (dynamics.get(i).getGroup() == oldgroup && dynamics.get(i).getItem() == oldchildren) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(MessageEvent event) {
        // Code 9 shows the new-message dot and keeps its MsgInfo for the message list. Code 16
        // hides the dot. Other codes are ignored.
        int code = event.getCode();
        switch (code) {
            case 9:
                newPoint.setVisibility(View.VISIBLE);
                msgInfo = (MsgInfo) event.getData();
                break;
            case 16:
                newPoint.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Declared as an inner class so that it can post code 0 to handler. That code closes any
     * socket and opens a new one to the push host.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction may return null for some intents. Calling equals on it then throws, and
            // nothing here catches it.
            if (intent.getAction().equals("messagebrv")) {
                handler.sendEmptyMessage(0);
            }
        }

    }
}
