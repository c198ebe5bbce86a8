/*
 * Shows a paged list of teachers in a RecyclerView inside a SmartRefreshLayout, and tapping a row
 * opens TeacherActivity with that row's user id. init binds the views, attaches the adapter and
 * listeners, then requests page 1. Pull-to-refresh resets page to 1 and load-more raises it, and
 * both go through getTeacherListData. Its callback checks whether the layout is refreshing or
 * loading when the response arrives to decide how to merge the data, and isFisrsh covers the first
 * load, when neither is active. A failed load-more lowers page again so the same page is asked for
 * next time.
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
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherListActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    SmartRefreshLayout refreshLayout;
    RecyclerView rcv;
    /**
     * Backing list for the adapter; it is only cleared and appended to, never reassigned, and each
     * change is followed by notifyDataSetChanged.
     */
    List<ClassAndTeacherInfo> list;
    private ClassAndTeacherAdapter andTeacherAdapter;
    /**
     * Page number sent to the server, starting at 1: raised by load-more, reset by refresh, and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * True until the first successful response, which then replaces the list even though no
     * refresh or load-more is in progress.
     */
    private boolean isFisrsh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherlist);
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refreshlayout);
        rcv = findViewById(R.id.rcv);
        list = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        andTeacherAdapter = new ClassAndTeacherAdapter(list, this);
        andTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(TeacherListActivity.this, TeacherActivity.class);
                Bundle bundle = new Bundle();
                // pos indexes the same list the adapter shows; the row's user id goes in as a
                // Serializable extra under "id".
                bundle.putSerializable("id", list.get(pos).getUser_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rcv.setAdapter(andTeacherAdapter);
        listener();
        title.setText("讲师");
        // Initial request for page 1; its response is handled by the isFisrsh branch of the
        // callback.
        getTeacherListData();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getTeacherListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getTeacherListData();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Closes the refresh indicator only if it is showing, while onLoad below closes the
        // load-more indicator unconditionally.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoad() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Sends the saved token and current page, then merges the result into list. The three checks
     * in the callback are independent ifs, so the refresh layout's state at response time decides
     * whether the data replaces or extends the list.
     */
    public void getTeacherListData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("page", "" + page);
        map.put("UserToken", SaveInfo.getToken(this));
        JsonDataConfig.teacherlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                if (isFisrsh) {
                    isFisrsh = false;
                    list.clear();
                    list.addAll((List<ClassAndTeacherInfo>) data);
                }
                // A refresh discards the old rows and keeps only the page-1 result.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                    list.clear();
                    list.addAll((List<ClassAndTeacherInfo>) data);
                }
                // Load-more appends after the existing rows: with 10 rows and page 2 returning 10,
                // size is 10 and the list grows to 20.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    int size = list.size();
                    list.addAll(size, (List<ClassAndTeacherInfo>) data);
                }
                LogUtil.e("aaaaa", "" + list.size());
                andTeacherAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                // Undoes the increment from onLoadMore: if page 3 fails, page goes back to 2, so
                // the next load-more asks for 3 again. A failed refresh only closes the indicator
                // and leaves the current rows in place.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    page--;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
