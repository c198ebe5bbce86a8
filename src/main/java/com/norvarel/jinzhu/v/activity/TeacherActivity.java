/*
 * Shows one teacher's profile page for the user id that arrives in the launching Intent under
 * "id". The header holds the avatar, counts, VIP and level badges and a follow button, above a
 * swipeable pager with a course list and a web page. onCreate reads the id and calls init, which
 * builds the views and fragments and then calls listener; listener wires the handlers and finally
 * calls getData to fetch the profile. The fetched TeacherDetailinfo is kept in a field that the
 * click handlers and the web tab read. The shared pull-to-refresh layout forwards gestures to the
 * fragment picked by the current tab index, and the fragments stop its spinner through
 * OnRefreshListener callbacks.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.TeacherDetailinfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.dialog.ShareDialog;
import com.norvarel.jinzhu.v.fragment.ClasslistFragment;
import com.norvarel.jinzhu.v.fragment.CompanyLiveRoomFragment;
import com.norvarel.jinzhu.v.fragment.MyReleaseBookFragment;
import com.norvarel.jinzhu.v.fragment.WebViewFragment;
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

public class TeacherActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout attentionll;
    LinearLayout fansll;
    ImageView teacherlevel;
    ImageView viplabel;
    ImageView viplevel;
    ImageView label;
    ImageView backlogo;
    TextView backname;
    /**
     * Teacher id from the Intent; sent as user_id when fetching the profile, as anchor_id when
     * following, and put into each fragment's arguments.
     */
    String uid;
    AppBarLayout appbarlayout;
    CircleImageView circleImageView;
    PercentTextView name;
    PercentTextView course;
    PercentTextView fans;
    PercentTextView focus;
    PercentTextView book;
    PercentTextView attention;
    PercentTextView courserlist;
    PercentTextView booklist;
    PercentTextView roomlist;
    PercentTextView liveroom;
    PercentTextView sharemain;
    PercentTextView teacherinfo;
    View courseview;
    View teacherview;
    View liveroomview;
    View bookview;
    SmartRefreshLayout refesh;
    CustomViewPager vp;
    PercentTextView touchThis;
    /**
     * Stays null until the first successful getData, so every handler that reads it checks for
     * null first.
     */
    private TeacherDetailinfo teacherDetailinfo;
    /**
     * Current follow state as last set by setAttention; it is handed back to the caller as the
     * "attention" result when the page closes.
     */
    private boolean isAttention;
    private LoadingDialog loadingDialog;
    /**
     * True while a follow request is in flight; extra taps on the button are ignored until the
     * callback clears it.
     */
    private boolean isOpen;
    private ClasslistFragment classlistFragment;
    private WebViewFragment fragment;
    CompanyLiveRoomFragment liveRoomFragment;
    MyReleaseBookFragment releaseBookFragment;
    /**
     * Index of the last tab reported by the pager helper; it starts at 0, which matches the first
     * page shown.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherdetail);
        // Must be read before init, because init copies it into the fragment bundles.
        uid = getIntent().getStringExtra("id");
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        LogUtil.e("aaaaa",uid);
        attentionll = (LinearLayout) findViewById(R.id.attentionll);
        fansll = (LinearLayout) findViewById(R.id.fansll);
        teacherlevel = (ImageView) findViewById(R.id.teacherlevel);
        viplabel = (ImageView) findViewById(R.id.viplabel);
        viplevel = (ImageView) findViewById(R.id.viplevel);
        label = (ImageView) findViewById(R.id.label);backlogo = (ImageView) findViewById(R.id.backlogo);
        backname = (TextView) findViewById(R.id.backname);
                appbarlayout = (AppBarLayout) findViewById(R.id.appbarlayout);
                circleImageView = (CircleImageView) findViewById(R.id.circleImageView);
                name = (PercentTextView) findViewById(R.id.redsendname);
                course = (PercentTextView) findViewById(R.id.course);
                fans = (PercentTextView) findViewById(R.id.fans);
                focus = (PercentTextView) findViewById(R.id.focus);
                book = (PercentTextView) findViewById(R.id.book);
                attention = (PercentTextView) findViewById(R.id.attention);
                courserlist = (PercentTextView) findViewById(R.id.courserlist);
                booklist = (PercentTextView) findViewById(R.id.booklist);
                roomlist = (PercentTextView) findViewById(R.id.roomlist);
                liveroom = (PercentTextView) findViewById(R.id.liveroom);
                sharemain = (PercentTextView) findViewById(R.id.sharemain);
                teacherinfo = (PercentTextView) findViewById(R.id.teacherinfo);
                courseview = findViewById(R.id.courseview);
                teacherview = findViewById(R.id.teacherview);
                liveroomview = findViewById(R.id.liveroomview);
                bookview = findViewById(R.id.bookview);
                refesh = (SmartRefreshLayout) findViewById(R.id.refesh);
                vp = (CustomViewPager) findViewById(R.id.vp);
                touchThis = (PercentTextView) findViewById(R.id.touch_this);
        // Pair of colour resources handed to ViewPagerAndTabUtls for styling the tab titles.
        int[] textcolor = {R.color.blue, R.color.textcolor};
        // views, tabs and titls are parallel lists: index 0 is the course tab and index 1 is the
        // teacher-info tab, matching the page order in list.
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
        classlistFragment = new ClasslistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", uid);
        // ClasslistFragment receives "type" "2" along with the teacher id.
        bundle.putString("type","2");
   // When the fragment finishes a load, it calls back here to stop the matching spinner on the
   // shared refresh layout.
   classlistFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refesh.finishRefresh();
            }

            @Override
            public void onLoad() {
                refesh.finishLoadMore();
            }
        });
        classlistFragment.setArguments(bundle);
        list.add(classlistFragment);
        // This fragment and releaseBookFragment are configured but never added to list, so the
        // pager holds two pages: 0 is the class list and 1 is the web view.
        liveRoomFragment = new CompanyLiveRoomFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", uid);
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
        releaseBookFragment = new MyReleaseBookFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("id", uid);
        releaseBookFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refesh.finishRefresh();
            }

            @Override
            public void onLoad() {
                refesh.finishLoadMore();
            }
        });
        releaseBookFragment.setArguments(bundle);
        fragment = new WebViewFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id",uid);
        fragment.setArguments(bundle1);
        list.add(fragment);
        // The order of pages in list must match the tab order given to ViewPagerAndTabUtls, or a
        // tab click would show the wrong page.
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
        ViewPagerAndTabUtls viewPagerAndTab = new ViewPagerAndTabUtls(this, textcolor, views, vp, tabs, titls);
        viewPagerAndTab.init();
        // Records the chosen tab so that the refresh callbacks reach the matching fragment, and
        // switches the pull gestures per tab.
        viewPagerAndTab.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                position = pos;
                switch (pos) {
                    case 0:
                        refesh.setEnableLoadMore(true);
                        refesh.setEnableRefresh(true);

                        break;
                    case 1:
                        // The web tab loads the teacher's info_url; if the profile has not arrived
                        // yet, nothing is loaded here.
                        if (teacherDetailinfo != null) {
                            fragment.refresh(teacherDetailinfo.getInfo_url());
                        }
                        // Both gestures stay off while tab 1 is shown; selecting tab 0 turns them
                        // on again.
                        refesh.setEnableLoadMore(false);
                        refesh.setEnableRefresh(false);

                        break;
                    case 2:
                        break;

                }
            }
        });
        // Must run after all views are found, since it attaches listeners to them and starts the
        // network fetch.
        listener();

    }


    @Override
    public void listener() {
        // Swaps the back arrow and its label between white and dark as the header expands or
        // collapses; states other than these two leave the current look unchanged.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    backlogo.setBackgroundResource(R.drawable.left_arrow_withe);
                    backname.setTextColor(getResources().getColor(R.color.withe));
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    backlogo.setBackgroundResource(R.drawable.left_arrow);

                    backname.setTextColor(getResources().getColor(R.color.textcolor));
                    //折叠状态

                }
            }
        });
        // Routes gestures by tab index: setRefresh(false) asks the fragment for the next page and
        // setRefresh(true) asks for a reload; on index 1, load-more does nothing.
        refesh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (position == 0) {
                    classlistFragment.setRefresh(false);
                }
                if(position == 2){
                    releaseBookFragment.setRefresh(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (position == 0) {
                    classlistFragment.setRefresh(true);
                }
                if(position == 2){
                    releaseBookFragment.setRefresh(true);
                }
                if(position == 1){
                    liveRoomFragment.setRefresh(true);
                }
            }
        });
        attentionll.setOnClickListener(this);
        fansll.setOnClickListener(this);
        backlogo.setOnClickListener(this);
        backname.setOnClickListener(this);
        attention.setOnClickListener(this);
        sharemain.setOnClickListener(this);
        touchThis.setOnClickListener(this);
        // Called last so that the fetch starts only after every listener is wired.
        getData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.attention:
                // When CommonConfig.isLogin reports true, the user is sent to LoginActivity and no
                // follow request is made.
                if (CommonConfig.isLogin(this)) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                if (isOpen) {
                    return;
                }
                isOpen = true;
                // The dialog is created once and reused for later taps.
                if(loadingDialog == null){
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("anchor_id", uid);
                // The same request, carrying only anchor_id, is sent whether following or
                // unfollowing; on success the local state is flipped, so a follow becomes an
                // unfollow and the reverse.
                JsonDataConfig.attention(this, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                    loadingDialog.dismiss();
                        isOpen = false;
                        if (isAttention) {
                            setAttention(false);
                        } else {
                            setAttention(true);
                        }
                    }

                    @Override
                    public void error(String e) {
                        // On failure the follow state is left unchanged and the server message is
                        // shown as a toast.
                        loadingDialog.dismiss();
                        isOpen = false;
                        LogUtil.toast(TeacherActivity.this, e);
                    }
                });
                break;
            case R.id.attentionll:
                //进入粉丝与关注的界面
                if (teacherDetailinfo == null) {
                    break;
                }
                Intent attentionintent = new Intent(this, FansActivity.class);
                attentionintent.putExtra("uid", teacherDetailinfo.getId());
                // Request code 1000; onActivityResult reloads the profile on return, so the counts
                // reflect changes made in that screen.
                startActivityForResult(attentionintent, 1000);
                break;


            case R.id.backlogo:
            case R.id.backname:
                // Returns the follow state so the caller can update its own view of this teacher.
                intent = new Intent();
                intent.putExtra("attention", isAttention);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.fansll:
                if (teacherDetailinfo == null) {
                    break;
                }
                Intent intent1 = new Intent(this, FansActivity.class);
                // Differs from the attentionll entry only by the extra "type" 1, which is how
                // FansActivity receives a different request for this entry.
                intent1.putExtra("type", 1);
                intent1.putExtra("uid", teacherDetailinfo.getId());
                startActivityForResult(intent1, 1000);
                break;
            case R.id.sharemain:
                if (teacherDetailinfo == null) {
                    break;
                }
                // The share uses the nickname as its title, the avatar URL as its image and a
                // profile web URL that JsonDataConfig.weburl builds from webSharePersonPage and
                // the teacher id.
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setTitle(teacherDetailinfo.getNickname());
                shareDialog.setContetn("我是" + teacherDetailinfo.getNickname() + ",我为金猪代言。");
                shareDialog.setUrl(teacherDetailinfo.getAvatar());
                Map<String, String> map1 = new HashMap<>();
                map1.put("id", teacherDetailinfo.getId());
                shareDialog.setWeburl(JsonDataConfig.weburl(this, HttpurlConfig.webSharePersonPage, map1, false));

                shareDialog.show();
                break;
            case R.id.touch_this:
                // Runs the same login and id checks as the follow button, then opens
                // ChaRoomActivity with the teacher's id and nickname.
                if (CommonConfig.isLogin(this)) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                if (teacherDetailinfo == null) {
                    break;
                }
                Intent touchIntent = new Intent(this, ChaRoomActivity.class);
                touchIntent.putExtra("uid", teacherDetailinfo.getId());
                touchIntent.putExtra("nickName",teacherDetailinfo.getNickname());
                startActivity(touchIntent);
                break;

        }

    }

    /**
     * Only updates the flag and the button's look; it makes no server call. The text colour is the
     * same in both branches, so only the background and the label change.
     */
    private void setAttention(boolean b) {
        isAttention = b;
        if (b) {
            attention.setBackgroundResource(R.drawable.retangle_withe_blue60);
            attention.setTextColor(getResources().getColor(R.color.textcolor));
            attention.setText("已关注");
        } else {
            attention.setTextColor(getResources().getColor(R.color.textcolor));
            attention.setBackgroundResource(R.drawable.retangle_60_blue);
            attention.setText("关注ta");

        }

    }

    /**
     * Sends the stored token and the teacher id; the success callback fills the whole header, and
     * it runs again each time another activity returns here.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("user_id", uid);

        JsonDataConfig.teacherdetail(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Assumes that JsonDataConfig.teacherdetail delivers a TeacherDetailinfo on
                // success.
                teacherDetailinfo = (TeacherDetailinfo) data;
                name.setText(teacherDetailinfo.getNickname());
                course.setText(teacherDetailinfo.getCourse_count());
                fans.setText(teacherDetailinfo.getFans());
                focus.setText(teacherDetailinfo.getFollows());
                Glide.with(TeacherActivity.this).load(teacherDetailinfo.getAvatar()).into(circleImageView);
                // Only the exact string "1" counts as followed; any other value, including null,
                // shows the unfollowed button.
                if ("1".equals(teacherDetailinfo.getIs_follow())) {
                    setAttention(true);
                } else {
                    setAttention(false);
                }
                liveroom.setText(teacherDetailinfo.getRoom_count());
                book.setText(teacherDetailinfo.getBook_count());
                viplabel.setVisibility(View.VISIBLE);
                // vip_level must be an integer string; 0, 100, 200, 300 and 1000 pick specific
                // badges, and any other number falls back to vip_00.
                switch (Integer.parseInt(teacherDetailinfo.getVip_level())) {
                    case 0:
                        viplabel.setBackgroundResource(R.drawable.vip_00);
                        break;
                    case 100:
                        viplabel.setBackgroundResource(R.drawable.vip_04);
                        break;
                    case 200:
                        viplabel.setBackgroundResource(R.drawable.vip_03);
                        break;
                    case 300:
                        viplabel.setBackgroundResource(R.drawable.vip_02x);
                        break;
                    case 1000:
                        viplabel.setBackgroundResource(R.drawable.vip_01);
                        break;
                    default:
                        viplabel.setBackgroundResource(R.drawable.vip_00);
                        break;
                }
                String vipl;
                // Pads single digits to two characters to match the drawable names: level "7"
                // becomes "07" and resolves "lv07", while "12" stays "12" and resolves "lv12".
                if (Integer.parseInt(teacherDetailinfo.getLevel()) < 10) {
                    vipl = "0" + teacherDetailinfo.getLevel();
                } else {
                    vipl = teacherDetailinfo.getLevel();
                }
                String teacherl;
                // Same padding for the anchor level, so "3" resolves "teach_lv_03".
                if (Integer.parseInt(teacherDetailinfo.getLevel_anchor()) < 10) {
                    teacherl = "0" + teacherDetailinfo.getLevel_anchor();
                } else {
                    teacherl = teacherDetailinfo.getLevel_anchor();
                }

                // Resources are looked up by name at runtime; getIdentifier returns 0 when no
                // drawable has that name, and a background resource of 0 clears the background.
                String name = getApplication().getPackageName();
                viplevel.setBackgroundResource(getResources().getIdentifier("lv" + vipl, "drawable", name));
                teacherlevel.setBackgroundResource(getResources().getIdentifier("teach_lv_" + teacherl, "drawable", name));
                // user_type "2" shows the enterprise label and "1" the teacher label; any other
                // value hides both the label and the teacher-level badge.
                if("2".equals(teacherDetailinfo.getUser_type())){
                    label.setVisibility(View.VISIBLE);
                    label.setBackgroundResource(R.drawable.enterpriselable);
                    // 2企业；1名师；
                }else if("1".equals(teacherDetailinfo.getUser_type())){
                    // 2企业；1名师；
                    label.setVisibility(View.VISIBLE);
                    label.setBackgroundResource(R.drawable.teacherlable);
                }else{
                    label.setVisibility(View.GONE);
                    teacherlevel.setVisibility(View.GONE);
                }
            }

            // Errors are ignored: the header keeps its current contents and teacherDetailinfo
            // keeps its previous value.
            @Override
            public void error(String e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the back key returns the follow state just as the on-screen
        // back arrow does, and the event is still passed to super.
        if (keyCode == 4) {
            Intent intent = new Intent();
            intent.putExtra("attention", isAttention);
            setResult(RESULT_OK, intent);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the profile after any activity returns, whatever the request or result code, for
        // example after the fans or follows lists.
        getData();
    }
}
