/*
 * Shows a column header (icon, name, short title) with a refreshable, paged list of its items, and
 * passes a tapped item to a floating player window. init asks InformationDetailLogic for the
 * header by id; setData fills the header and requests page 1; setInformationList merges each page
 * into dynamics and stamps every item with the column's id, icon and name. A tap marks one item
 * selected (index in old), then musicpermision either opens the overlay settings or calls
 * AppAplication.setMusicDialog with the list, old and height. onActivityResult with request code 1
 * finishes that call after the settings screen, and clicks on back and the header are handed to
 * the logic.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.m.bean.InformationDetailBean;
import com.norvarel.jinzhu.p.InformationDetailLogic;
import com.norvarel.jinzhu.v.adapter.InformationItemAdapter;
import com.norvarel.jinzhu.v.interfaces.InformationDetailActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.FLoatViewUtils;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InformationDetailActvity extends BaseActivity implements InformationDetailActivityView,View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    InformationDetailLogic logic;
    SmartRefreshLayout refresh;
    ConstraintLayout teacherbg;
    ImageView teacherhead;
    TextView coursetitle, describe;
    RecyclerView informations;
    private String id;
    /**
     * The adapter holds this same list, so it is changed in place and then notified rather than
     * replaced.
     */
    List<Dynamic> dynamics;
    InformationItemAdapter informationItemAdapter;
    InformationDetailBean informationDetailBean;
    /**
     * True after a pull refresh, so the next page replaces the list; false after load more, so it
     * is appended. setError also reads it.
     */
    private boolean isRefresh;
    /**
     * Last requested page, sent as a string; load more raises it before the request.
     */
    private int page = 1;
    /**
     * Index of the selected item, with -1 meaning none; a refresh resets it because the list is
     * rebuilt.
     */
    private int old = -1;
    private int height;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informationdetail);
        id = getIntent().getStringExtra("id");
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // 79% of the screen height in pixels, e.g. 2000 → 1580; it is passed on as the floating
        // window height.
        height = (int) ((metric.heightPixels)*0.79);
        init();
    }

    @Override
    public void init() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        refresh = findViewById(R.id.refresh);
        teacherbg = findViewById(R.id.teacherbg);
        teacherhead = findViewById(R.id.teacherhead);
        coursetitle = findViewById(R.id.coursetitle);
        describe = findViewById(R.id.describe);
        informations = findViewById(R.id.informations);
        title.setText("最新资讯");
        logic = new InformationDetailLogic(this, this);
        // setInformationList() relies on dynamics, the adapter and informationDetailBean (from
        // setData) being set when the list arrives, so setData asks for the list.
        logic.getdata(id);
        informations.setLayoutManager(new LinearLayoutManager(this));
        dynamics = new ArrayList<>();
        informationItemAdapter = new InformationItemAdapter(dynamics, this);
        informations.setAdapter(informationItemAdapter);
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        teacherbg.setOnClickListener(this);
        informationItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {

                // Tapping the selected item again does nothing while the floating window is shown;
                // otherwise that item stays selected and the player opens again.
                if(old==pos){
                    if(AppAplication.ishowWindow()){
                    }else {
                        if (old != -1) {
                            dynamics.get(old).setSelector(false);
                        }
                        dynamics.get(pos).setSelector(true);
                        old=pos;
                        informationItemAdapter.notifyDataSetChanged();
                        musicpermision();
                    }
                }else {
                    // A different item is selected, the old one is cleared, and its index is saved
                    // before the player opens.
                    dynamics.get(pos).setSelector(true);
                    if (old != -1) {
                        dynamics.get(old).setSelector(false);
                    }
                    old=pos;
                    informationItemAdapter.notifyDataSetChanged();
                    musicpermision();
                }

            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                page++;
                logic.getListData(InformationDetailActvity.this.id, "" + page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for page 1 again.
                isRefresh = true;
                page = 1;
                logic.getListData(InformationDetailActvity.this.id, "" + page);
            }
        });
    }

    @Override
    public void setData(InformationDetailBean bean) {
        informationDetailBean = bean;
        Glide.with(this).load(bean.getIcon()).into(teacherhead);
        coursetitle.setText(bean.getName());
        describe.setText(bean.getShort_title());
        // page is still 1 here on first load, so the header always arrives before the first list
        // page.
        logic.getListData(id, "" + page);
    }

    @Override
    public void setInformationList(List<Dynamic> list) {
        LogUtil.e("xxxxx", list.size() + "");
        if (refresh.isRefreshing())
            refresh.finishRefresh();
        if (refresh.isLoading()) {
            refresh.finishLoadMore();
        }
        // Example: on page 3 a load more that returns nothing drops page back to 2, so the next
        // load more asks for page 3 again.
        if (isRefresh) {
            old = -1;
            dynamics.clear();
            dynamics.addAll(list);
        } else {
            if (list == null || list.size() == 0) {
                page--;
            }
            int size = dynamics.size();
            dynamics.addAll(size, list);
        }
        // Re-stamps every item, including earlier pages, each time; this needs
        // informationDetailBean, which setData sets before it asks for the list.
        for (int i = 0; i < dynamics.size(); i++) {
            dynamics.get(i).setCid(informationDetailBean.getId());
            dynamics.get(i).setColumn_icon(informationDetailBean.getIcon());
            dynamics.get(i).setColumn_name(informationDetailBean.getName());
        }
        informationItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {
        if (refresh.isRefreshing())
            refresh.finishRefresh();
        if (refresh.isLoading()) {
            refresh.finishLoadMore();
        }
        // Undoes a load-more page step so the next request repeats the same page.
        if (!isRefresh) {
            page--;
        }
    }

    @Override
    public void onClick(View view) {
        // Back and header taps are handled by the logic object, not here.
        logic.onClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the overlay permission screen started in musicpermision.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "权限授予成功！", Toast.LENGTH_SHORT).show();

                    // Opens the player with the whole list and the selected index; changLike
                    // writes the new collection state back into the item at that position.
                    AppAplication.setMusicDialog(dynamics, old, this, height,false, new FLoatViewUtils.FloatListenr() {
                        @Override
                        public void changLike(int postion, int i) {
                            dynamics.get(postion).setIs_collection(i);
                        }

                        @Override
                        public void close() {

                        }
                    });
                }
            }
        }
    }


    /**
     * Each of the three paths ends in the same setMusicDialog call when overlay drawing is
     * possible.
     */
    public void musicpermision() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {

                // Without overlay permission the settings screen opens, and the player starts
                // later from onActivityResult.
                if (!Settings.canDrawOverlays(this)) { //无悬浮窗权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intent, 1);//启动设置悬浮窗权限页面

                } else {
                    AppAplication.setMusicDialog(dynamics, old, this,height,false, new FLoatViewUtils.FloatListenr() {
                            @Override
                            public void changLike(int postion, int i) {
                                dynamics.get(postion).setIs_collection(i);
                            }

                            @Override
                            public void close() {

                            }
                        });
                }
            }else{
                // Settings.canDrawOverlays exists only from API 23, so older versions open the
                // player without the check.
                AppAplication.setMusicDialog(dynamics, old, this, height,false, new FLoatViewUtils.FloatListenr() {
                    @Override
                    public void changLike(int postion, int i) {
                        dynamics.get(postion).setIs_collection(i);
                    }

                    @Override
                    public void close() {

                    }
                });
            }
            System.out.println("Build.VERSION.SDK_INT::::" + Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
