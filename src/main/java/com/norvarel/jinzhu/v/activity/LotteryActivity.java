/*
 * Lets the user pick one coupon from a paged, pull-to-refresh list and returns it to the caller.
 * The "money" extra from the starting intent is sent with the page number on every
 * LotteryActivityLogic.setdata call. The logic answers with setData on success or error on
 * failure. old holds the selected index and is kept in step with each item's selector flag. The
 * confirm button sends that item back as a Serializable "data" extra with RESULT_OK.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.LotteryInfo;
import com.norvarel.jinzhu.p.LotteryActivityLogic;
import com.norvarel.jinzhu.v.adapter.LotteryAdapter;
import com.norvarel.jinzhu.v.interfaces.LotteryActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券选择
 */

public class LotteryActivity extends BaseActivity implements View.OnClickListener, LotteryActivityView {

    LinearLayout back;
    PercentTextView title;
    PercentTextView right;
    RecyclerView rcv;
    SmartRefreshLayout refreshlayout;
    private LotteryAdapter lotteryAdapter;
    List<LotteryInfo> lotteryInfos;
    LotteryActivityLogic logic;
    /**
     * The first page is 1, and refresh starts true so the first result replaces the list rather
     * than appending to it.
     */
    private int page = 1;
    private boolean refresh = true;
    private String money;
    /**
     * -1 means nothing is selected. It is reset whenever a refresh result replaces the list,
     * because the old positions no longer apply.
     */
    private int old=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        // Read before init, because init's first setdata call sends it. If the extra is absent,
        // null is passed along.
        money=getIntent().getStringExtra("money");
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        refreshlayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        title.setText("我的优惠券");
        right.setText("确认");
        right.setTextColor(getResources().getColor(R.color.blue));
        lotteryInfos = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        lotteryAdapter=new LotteryAdapter(lotteryInfos,this);
        rcv.setAdapter(lotteryAdapter);
        logic = new LotteryActivityLogic(this, this);
        listener();
        // Runs after listener, so the selection and refresh handlers are in place before any data
        // arrives.
        logic.setdata(page, money);
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        lotteryAdapter.setOnSelectorListener(new LotteryAdapter.OnSelectorListener() {
            @Override
            public void onSelector(int pos) {
                // Tapping the already selected item does nothing, so a choice can be changed but
                // not cleared. Example: old=2, tap 5: item 5 is marked, item 2 is unmarked, and
                // old becomes 5.
                if (old !=pos){
                    lotteryInfos.get(pos).setSeletor(true);
                    if (old!=-1){
                        lotteryInfos.get(old).setSeletor(false);
                    }
                    lotteryAdapter.notifyDataSetChanged();
                    old =pos;
                }
            }
        });
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Tells setData to replace the list instead of appending to it.
                refresh = true;
                page = 1;
                logic.setdata(page, money);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                // The page is advanced before the request. error() steps it back if the load
                // fails, e.g. 3 becomes 4 and then returns to 3.
                page++;
                logic.setdata(page, money);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // With no selection the screen stays open and no result is set.
                if (lotteryInfos==null||old==-1){
                    return;
                }

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", lotteryInfos.get(old));
                resultIntent.putExtras(bundle);
                this.setResult(RESULT_OK, resultIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(List<LotteryInfo> lotteryInfos) {
        // A refresh replaces the list and clears the selection. An empty result becomes a single
        // LotteryInfo flagged empty rather than an empty list.
        if (refresh) {
            old = -1;
            if (lotteryInfos.size() == 0) {
                this.lotteryInfos.clear();
                LotteryInfo lottery = new LotteryInfo();
                lottery.setEmpty(true);
                this.lotteryInfos.add(lottery);
            } else {
                this.lotteryInfos.clear();
                this.lotteryInfos.addAll(lotteryInfos);
            }
        } else {
            int size = this.lotteryInfos.size();
            // Appends the new page after the existing items. An empty page adds nothing.
            this.lotteryInfos.addAll(size, lotteryInfos);
        }
        // Whichever animation started the request is stopped here.
        if (refreshlayout.isRefreshing()) {
            refreshlayout.finishRefresh();
        }
        if (refreshlayout.isLoading()) {
            refreshlayout.finishLoadMore();
        }
        lotteryAdapter.notifyDataSetChanged();
    }

    @Override
    public void error() {
        // Only a failed load-more rolls the page back. A failed refresh leaves the page at 1.
        if (refreshlayout.isRefreshing()) {
            refreshlayout.finishRefresh();
        }
        if (refreshlayout.isLoading()) {
            refreshlayout.finishLoadMore();
            page--;
        }
    }
}
