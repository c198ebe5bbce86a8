/*
 * Shows a company profile screen for the id passed in the "id" extra: a header with name, counts,
 * avatar and a follow button, above a two-page pager with a live-room list and an introduction
 * page. onCreate calls init, which builds the pager and tabs and then calls listener, which wires
 * the callbacks and finally calls getData to fill the header. One pull-to-refresh layout is shared
 * by both pages, and the selected tab index in position decides whether its gestures reach the
 * live-room fragment. The follow state is kept in isAttention and handed back to the launching
 * screen as the result when the user leaves.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.TeacherDetailinfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.fragment.CompanyLiveRoomFragment;
import com.norvarel.jinzhu.v.fragment.IntroduceFragment;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.AppBarStateChangeListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {
    AppBarLayout appbarlayout;
    ImageView backlogo;
    TextView backname;
    CircleImageView circleImageView;
    PercentTextView name;
    PercentTextView course;
    PercentTextView fans;
    PercentTextView focus;
    PercentTextView book;
    PercentTextView attention;
    PercentTextView courserlist;
    PercentTextView teacherinfo;
    View courseview;
    View teacherview;
    SmartRefreshLayout refesh;
    CustomViewPager vp;
    /**
     * Current follow state; setAttention keeps it in step with the button, and it is returned
     * under the "attention" extra on exit.
     */
    private boolean isAttention;
    private LoadingDialog loadingDialog;
    /**
     * True while a follow request is in flight, so repeated taps do not send duplicate requests.
     */
    private boolean isOpen;
    /**
     * Index of the selected tab; it starts at 0, the live-room page.
     */
    private int position;
    private IntroduceFragment fragment;
    private CompanyLiveRoomFragment liveRoomFragment;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        // May be null if the extra is missing; the follow click then returns early, but getData
        // still sends it as company_id.
        uid = getIntent().getStringExtra("id");
        LogUtil.e("####00", uid);
        init();
    }

    @Override
    public void init() {
        LogUtil.e("aaaaa", uid);
        backlogo = findViewById(R.id.backlogo);
        backname = findViewById(R.id.backname);
        appbarlayout = findViewById(R.id.appbarlayout);
        circleImageView = findViewById(R.id.circleImageView);
        name = findViewById(R.id.redsendname);
        course = findViewById(R.id.course);
        fans = findViewById(R.id.fans);
        focus = findViewById(R.id.focus);
        book = findViewById(R.id.book);
        attention = findViewById(R.id.attention);
        courserlist = findViewById(R.id.courserlist);
        teacherinfo = findViewById(R.id.teacherinfo);
        courseview = findViewById(R.id.courseview);
        teacherview = findViewById(R.id.teacherview);
        refesh = findViewById(R.id.refesh);
        vp = findViewById(R.id.vp);

        // The views, tabs and titles lists are index-aligned with the fragment list built below:
        // index 0 is the live-room page and index 1 the introduction page.
        int[] textcolor = {R.color.blue, R.color.textcolor};
        List<View> views = new ArrayList<>();
        views.add(courseview);
        views.add(teacherview);
        List<View> tabs = new ArrayList<>();
        List<PercentTextView> titls = new ArrayList<>();
        titls.add(courserlist);
        titls.add(teacherinfo);
        tabs.add(courserlist);
        tabs.add(teacherinfo);

        List<Fragment> list = new ArrayList<>();
        liveRoomFragment = new CompanyLiveRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", uid);
        // Lets the fragment end the shared layout's refresh or load-more animation once its own
        // load finishes, since the layout does not know when the data arrives.
        liveRoomFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refesh.finishRefresh();
            }

            @Override
            public void onLoad() {
                refesh.finishLoadMore();
            }
        });
        liveRoomFragment.setArguments(bundle);
        list.add(liveRoomFragment);

         fragment = new IntroduceFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", uid);
        // The fragment receives the same id as the live-room page, plus a fixed type value.
        bundle1.putString("type", "5");
        LogUtil.e("######@@@", uid);
        fragment.setArguments(bundle1);
        list.add(fragment);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(viewPagerAdapter);

        ViewPagerAndTabUtls viewPagerAndTabUtls = new ViewPagerAndTabUtls(this, textcolor, views, vp, tabs, titls);
        viewPagerAndTabUtls.init();
        viewPagerAndTabUtls.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                position = pos;
                if (pos == 0) {
                    refesh.setEnableLoadMore(true);
                    refesh.setEnableRefresh(true);
                } else {
                    fragment.onRefresh();
                    refesh.setEnableLoadMore(false);
                    refesh.setEnableRefresh(false);
                }
            }
        });

        listener();
    }

    @Override
    public void listener() {
        // Swaps the back arrow and title colour between the expanded and collapsed header.
        // Intermediate states keep whatever was set last.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    backlogo.setBackgroundResource(R.drawable.left_arrow_withe);
                    backname.setTextColor(getResources().getColor(R.color.withe));
                } else if (state == State.COLLAPSED) {
                    backlogo.setBackgroundResource(R.drawable.left_arrow);
                    backname.setTextColor(getResources().getColor(R.color.textcolor));

                    //折叠状态
                } else {
                    //中间状态
                }
            }
        });
        refesh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (position == 0) {
                    liveRoomFragment.setRefresh(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (position == 0) {
                    liveRoomFragment.setRefresh(true);
                }
            }
        });
        backlogo.setOnClickListener(this);
        backname.setOnClickListener(this);
        attention.setOnClickListener(this);

        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlogo:
            case R.id.backname:
                //关注状态返回
                Intent intent = new Intent();
                intent.putExtra("attention", isAttention);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.attention:
                // No request is sent if the login check opens LoginActivity, if uid is empty, or
                // while an earlier request is still pending.
                if (CommonConfig.isLogin(this)) {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                if (isOpen) {
                    return;
                }
                isOpen = true;
                // The dialog is created on the first click and reused afterwards.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("anchor_id", uid);
                JsonDataConfig.attention(this, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object object) {
                        //关注成功逻辑处理
                        loadingDialog.dismiss();
                        isOpen = false;
                        // The state is flipped locally rather than read from the response. A
                        // success while showing "关注ta" switches to followed, and a success while
                        // showing "已关注" switches back.
                        if (isAttention) {
                            setAttention(false);
                        } else {
                            setAttention(true);
                        }
                    }

                    @Override
                    public void error(String str) {
                        //关注失败逻辑处理
                        loadingDialog.dismiss();
                        // The flag is cleared on failure too, so the user can retry; the state and
                        // button stay unchanged.
                        isOpen = false;
                        LogUtil.toast(CompanyInfoActivity.this, str);
                    }
                });
                break;
        }
    }

    /**
     * Sets both the flag and the button: a gray background with "已关注" when followed, a blue
     * background with "关注ta" otherwise.
     */
    private void setAttention(boolean followed) {
        isAttention = followed;
        if (followed) {
            attention.setBackgroundResource(R.drawable.retangle_60_gray);
            attention.setText("已关注");
        } else {
            attention.setBackgroundResource(R.drawable.retangle_60_blue);
            attention.setText("关注ta");
        }
    }

    /**
     * Sends the saved token and uid as company_id. On success it fills the name, room count, fans,
     * follows and avatar, and sets the follow button.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("company_id", uid);
        JsonDataConfig.companyinfo(map, new OnDataStateListener() {
            @Override
            public void getData(Object t) {
                TeacherDetailinfo bean = (TeacherDetailinfo) t;
                name.setText(bean.getNickname());
                course.setText(bean.getRoom_count());
                fans.setText(bean.getFans());
                focus.setText(bean.getFollows());
                Glide.with(CompanyInfoActivity.this).load(bean.getUser_avatar()).into(circleImageView);
                // Only the string "1" counts as followed; any other value, including null, shows
                // the unfollowed button.
                if ("1".equals(bean.getIs_follow())) {
                    setAttention(true);
                } else {
                    setAttention(false);
                }
            }

            @Override
            public void error(String str) {
                LogUtil.toast(CompanyInfoActivity.this, str);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //监听返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the follow state the same way as the on-screen back
        // controls, then still passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("attention", isAttention);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
