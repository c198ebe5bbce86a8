/*
 * Shows a chapter screen with a back button, a right-hand title button and a pull-to-refresh list.
 * It keeps a 1-based page counter: a pull-down resets it to 1, and each load-more gesture adds
 * one. The only click handled is back, which closes the screen.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CoursecChapterActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    PercentTextView right;
    SmartRefreshLayout refresh;
    RecyclerView rcv;
    /**
     * Starts at 1; after two load-more gestures it is 3, and a pull-down sets it back to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursechapter);
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        rcv = (RecyclerView) findViewById(R.id.rcv);

        // Click listeners are registered before the refresh listener; the order does not matter
        // because they are independent.
        listener();

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
            }
        });
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back view has a case here; clicks on any other view, including right, fall
        // through the switch with no effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
