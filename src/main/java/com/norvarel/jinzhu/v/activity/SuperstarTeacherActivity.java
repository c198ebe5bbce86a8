/*
 * Shows a paged list of teachers for the school id passed in the intent, loaded through
 * JsonDataConfig.teacher. Tapping a row opens TeacherActivity for that teacher, and the follow
 * button sends an attention request and flips the row's is_follow flag locally. Pull-to-refresh
 * resets page to 1 and load-more increments it, and getData's callback decides whether to replace
 * or append by reading the refresh layout's state when the response arrives.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.SuperstarTeacherAdapter;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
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

public class SuperstarTeacherActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    LinearLayout back;
    PercentTextView title;
    RecyclerView recycler;
    SmartRefreshLayout refresh;
    List<ClassAndTeacherInfo> list;
    SuperstarTeacherAdapter adapter;
    /**
     * Value of the intent's "id" extra, sent as school_id on every page request.
     */
    String id;
    /**
     * One-based page number of the last requested page.
     */
    private int page = 1;
    /**
     * True until the first response arrives, so the initial load replaces the list even though no
     * refresh or load-more is in progress.
     */
    private boolean isFisrsh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superstar_teacher);
        id = getIntent().getStringExtra("id");
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        title.setText("讲师列表");
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SuperstarTeacherAdapter(list, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(SuperstarTeacherActivity.this, TeacherActivity.class);
                intent.putExtra("id", list.get(pos).getUser_id());
                startActivity(intent);
            }
        });
        adapter.setOnClickListener(new SuperstarTeacherAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // When CommonConfig.isLogin returns true, LoginActivity is opened and this screen
                // finishes instead of sending the follow request.
                if (CommonConfig.isLogin(SuperstarTeacherActivity.this)) {
                    Intent intent = new Intent(SuperstarTeacherActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
                final LoadingDialog loadingDialog = new LoadingDialog(SuperstarTeacherActivity.this);
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                // Only the teacher's user id is sent; the new follow state is derived from the
                // local flag after success, not read from the response.
                map.put("anchor_id", list.get(pos).getUser_id());
                JsonDataConfig.attention(SuperstarTeacherActivity.this, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        loadingDialog.dismiss();
                        // Flag "1" becomes "0" with an unfollow toast; any other value becomes "1"
                        // with a follow-success toast.
                        if (list.get(pos).getIs_follow().equals("1")) {
                            LogUtil.toast(SuperstarTeacherActivity.this, "已取消关注");
                            list.get(pos).setIs_follow("0");
                        } else {
                            LogUtil.toast(SuperstarTeacherActivity.this, "关注成功");
                            list.get(pos).setIs_follow("1");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String e) {
                        loadingDialog.dismiss();
                        LogUtil.toast(SuperstarTeacherActivity.this, e);
                    }
                });
            }
        });
        recycler.setAdapter(adapter);
        listener();
        getData();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; the error path steps it back.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, and the callback replaces the whole list.
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void onLoad() {
        refresh.finishLoadMore();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("page", "" + page);
        map.put("school_id", id);
        JsonDataConfig.teacher(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The branches are checked independently against the state at response time. For
                // example, with 10 teachers shown and a load-more of page 3 in progress, the new
                // items are inserted at index 10, after the existing ones.
                if (isFisrsh) {
                    isFisrsh = false;
                    list.clear();
                    list.addAll((List<ClassAndTeacherInfo>) data);
                }
                if (refresh.isRefreshing()) {
                    refresh.finishRefresh();
                    list.clear();
                    list.addAll((List<ClassAndTeacherInfo>) data);
                }
                if (refresh.isLoading()) {
                    refresh.finishLoadMore();
                    int p = list.size();
                    list.addAll(p, (List<ClassAndTeacherInfo>) data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                if (refresh.isLoading()) {
                    refresh.finishLoadMore();
                    // Rolling page back, e.g. from 3 to 2, makes the next load-more request page 3
                    // again.
                    page--;
                }
                if (refresh.isRefreshing()) {
                    // A failed refresh only stops the animation and keeps the current list.
                    refresh.finishRefresh();
                }
            }
        });
    }
}
