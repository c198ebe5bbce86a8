/*
 * Shows one book's detail screen. It reads the book id and name from the launching intent, passes
 * this activity to BookInfoActivityLogic and calls addBookInfo with the id. When the view
 * callbacks setBookInfoData and setViewPager arrive, they fill the header and the three detail
 * tabs. Every click goes to the logic first; the activity itself handles only the add-to-bookshelf
 * row, confirming with a dialog and posting the request through JsonDataConfig. The addbookcase
 * field holds the book's collection flag ("0" or "1") and is shared by the click handler and the
 * request callbacks. The load is called again on each onRestart.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.BookInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.p.BookInfoActivityLogic;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.BookInfoActivityView;
import com.norvarel.jinzhu.v.utils.AppBarStateChangeListener;
import com.norvarel.jinzhu.v.utils.StarLinearLayout;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.norvarel.jinzhu.v.widget.RoundImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书本信息
 */

public class BookInfoActivity extends BaseActivity implements BookInfoActivityView, View.OnClickListener {
    PercentTextView title;
    LinearLayout back;
    RoundImageView iv_booklogo;
    ImageView iv_free;
    ImageView iv_right;
    StarLinearLayout iv_star;
    TextView tv_title;
    TextView tv_author;
    TextView tv_score;
    TextView tv_faburen;
    TextView tv_pinglun;
    ExpandableTextView expand_text_view;
    TextView buyprice;
    AppBarLayout appbarlayout;
    TabLayout tabl;
    CustomViewPager cvp;
    TextView tv_price;
    TextView tv_read;
    LinearLayout ll_readnumber;
    LinearLayout ll_add;
    LinearLayout ll_shidu;
    LinearLayout ll_yuedu;
    TextView tv_bookcase;
    TextView tv_readstate;
    PercentTextView right;
    BookInfoActivityLogic logic;
    private String id = "";
    private String name = "";
    private int states;
    String bookid;
    String addbookcase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化参数，加载布局
        setContentView(R.layout.activity_book_info);
        // getStringExtra returns null for a missing extra, so id and name become null rather than
        // keeping their empty defaults; id is what addBookInfo receives.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("bookname");
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        // The intent's name is only shown until setBookInfoData replaces it with the book name
        // from the loaded data.
        title.setText(name);
        right = (PercentTextView) findViewById(R.id.right);
        right.setText("开通VIP");
        iv_booklogo = (RoundImageView) findViewById(R.id.iv_booklogo);
        tv_bookcase = (TextView) findViewById(R.id.tv_bookcase);
        tv_readstate = (TextView) findViewById(R.id.tv_readstate);
        iv_free = (ImageView) findViewById(R.id.iv_free);
        iv_star = (StarLinearLayout) findViewById(R.id.iv_star);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_pinglun = (TextView) findViewById(R.id.tv_pinglun);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_faburen = (TextView) findViewById(R.id.tv_faburen);
        tv_read = (TextView) findViewById(R.id.tv_read);
        buyprice = (TextView) findViewById(R.id.buyprice);
        ll_readnumber = (LinearLayout) findViewById(R.id.ll_readnumber);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_shidu = (LinearLayout) findViewById(R.id.ll_shidu);
        ll_yuedu = (LinearLayout) findViewById(R.id.ll_yuedu);
        expand_text_view = (ExpandableTextView) findViewById(R.id.expand_text_view);
        appbarlayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        tabl = (TabLayout) findViewById(R.id.tabl);
        cvp = (CustomViewPager) findViewById(R.id.cvp);
        logic = new BookInfoActivityLogic(this, this);
        // Called after every view lookup above, because the loaded data is written into those
        // views.
        logic.addBookInfo(id);
        tabl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Three placeholder tabs, the first selected. setupWithViewPager in setViewPager later
        // rebuilds the tabs from the pager's pages.
        tabl.addTab(tabl.newTab(), true);
        tabl.addTab(tabl.newTab());
        tabl.addTab(tabl.newTab());
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);//返回按钮
        right.setOnClickListener(this);
        ll_readnumber.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        ll_shidu.setOnClickListener(this);
        ll_yuedu.setOnClickListener(this);
        tv_faburen.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // states becomes 0 when the app bar is fully expanded and 1 when it is fully collapsed;
        // any other state keeps the last value.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    states = 0;
                } else if (state == State.COLLAPSED) {
                    states = 1;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The logic sees every click first, ll_add included; the switch below only adds the
        // bookshelf handling.
        logic.onClick(v);
        switch (v.getId()) {
            case R.id.ll_add://加入书架
                // When CommonConfig.isLogin returns true, the login screen opens and nothing is
                // added.
                if (CommonConfig.isLogin(this)) {//登录提示
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else if ("0".equals(addbookcase)) {
                    final CloseSelectorDialog selectorDialog = new CloseSelectorDialog(this);
                    selectorDialog.setContent("确定加入书架吗？");
                    selectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (selectorDialog.isSure()) {
                                addBook();
                                // The flag turns "1" as soon as the request starts, so a second
                                // tap before the reply opens no new dialog. The error callback
                                // sets it back to "0".
                                addbookcase = "1";
                            }
                        }
                    });
                    selectorDialog.show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 设置书本信息
     */
    @Override
    public void setBookInfoData(BookInfo bookInfo) {
        Glide.with(this).load(bookInfo.getThumb()).into(iv_booklogo);
        tv_title.setText(bookInfo.getBook_name());
        title.setText(bookInfo.getBook_name());
        tv_author.setText(bookInfo.getAuthor());
        // The score text is shown as sent, so "8.5" becomes "8.5分".
        tv_score.setText(bookInfo.getScore() + "分");
        tv_price.setText(bookInfo.getPrice());
        tv_faburen.setText("发布人    " + bookInfo.getFrom_username());
        tv_read.setText(bookInfo.getRead_count() + "人读过");
        expand_text_view.setText(bookInfo.getShort_title());
        tv_readstate.setText(bookInfo.getVip_button_name());
        // The aid is kept for addBook, which sends it as book_id, and is also saved through
        // SaveInfo.
        bookid = bookInfo.getAid();
        SaveInfo.saveBookId(this, bookid);
        // Only null counts as no comments; a count of "0" is shown as "(0条评论)".
        if (bookInfo.getComment_count() == null) {
            tv_pinglun.setText("(暂无评论)");
        } else {
            tv_pinglun.setText("(" + bookInfo.getComment_count() + "条评论)");
        }
        // The score may be decimal, such as "8.5". The cast truncates, so a score of "9" gives 4
        // stars.
        int star = (int) (Double.parseDouble(bookInfo.getScore()) / 2);
        // Whole stars only; a score of "10" gives 5. getScore must be numeric text, or
        // Double.parseDouble above throws.
        iv_star.setScore(star);
        // equals is called on the collection flag directly, so it must not be null. Any value
        // other than "1" shows the add label.
        addbookcase = bookInfo.getCollection();
        if (addbookcase.equals("1")) {
            tv_bookcase.setText("已加入书架");
        } else {
            tv_bookcase.setText("加入书架");
        }
    }

    /**
     * 设置选着的章节
     */
    @Override
    public void setSelectorsetion(int selectorsetion) {

    }

    /**
     * 设置章节信息
     */
    @Override
    public void setSectioninfo(int sectioninfo) {

    }

    /**
     * 设置详情标签页
     *
     * @param list
     */
    @Override
    public void setViewPager(List<Fragment> list) {
        // The list must hold at least three fragments, because tabs 0 to 2 are named below and
        // getTabAt returns null for a missing index.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        cvp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page built while any one of them is shown.
        cvp.setOffscreenPageLimit(2);
        // Replaces the placeholder tabs from init with one tab per adapter page, so the renaming
        // below must come after it.
        tabl.setupWithViewPager(cvp);
        tabl.getTabAt(0).setText("目录");
        tabl.getTabAt(1).setText("介绍");
        tabl.getTabAt(2).setText("评论");
        // Posted so the margins are set after the tab views rebuilt by setupWithViewPager are in
        // place; each side gets 40 dp.
        tabl.post(new Runnable() {

            @Override
            public void run() {
                setIndicator(tabl, 40, 40);
            }
        });
    }

    /**
     * 刷新
     */
    @Override
    public void setRefresh(int refresh) {

    }

    /**
     * 添加书架
     */
    private void addBook() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, String> map1 = new HashMap<>();
        // The saved user token and the aid stored by setBookInfoData form the whole request.
        map1.put("UserToken", SaveInfo.getToken(this));
        map1.put("book_id", bookid);
        JsonDataConfig.bookadd(map1, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                final CloseDialog dialog;
                loadingDialog.dismiss();
                // On success the add is recorded through SaveInfo, the label changes and a
                // confirmation dialog is shown.
                SaveInfo.saveAddBook(BookInfoActivity.this, "1");
                dialog = new CloseDialog(BookInfoActivity.this);
                dialog.setContent("添加成功");
                if (addbookcase.equals("0")) {
                    ll_add.setEnabled(false);
                    ll_add.setClickable(false);
                }
                tv_bookcase.setText("已加入书架");
                dialog.setExitname("确定");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog1) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void error(String e) {
                // On failure the loading dialog closes, the error is shown and addbookcase returns
                // to "0" so the add can be tried again. The label keeps its old text.
                loadingDialog.dismiss();
                addbookcase = "0";
                Toast.makeText(BookInfoActivity.this, e, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 利用反射替换下划线指示器长度。
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private tab strip, a LinearLayout with one child view per tab, and
        // resizes each child. The indicator is drawn across a tab view's width, so the margins
        // shorten it.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only searches the exact runtime class, so the private
            // "slidingTabIndicator" (design 28's name for the tab strip) must be declared on it.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // If the field lookup failed, the exception is only printed and tabStrip is still null
        // here, so this call throws.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses the system display metrics: at density 3.0, 40 dp becomes 120 px. The cast drops
        // any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip; the margins then
            // take left and right pixels off each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 返回当前页在刷新
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Loads the book again on return to this screen, so the header and the bookshelf label
        // show changes made while another screen was on top.
        logic.addBookInfo(id);
    }
}
