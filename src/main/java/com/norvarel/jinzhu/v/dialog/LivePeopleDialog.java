/*
 * Shows a pageable list of people for one stream, fetched from the server a page at a time and
 * refreshed or extended by pull gestures. getdata sends the stream and the current page, then uses
 * the refresh layout's own loading or refreshing state to decide whether the result is appended or
 * replaces the list. Tapping a row opens a profile dialog that receives the same stream, anchor id
 * and socket helper this dialog was given, so those setters should be called before a row is
 * tapped.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.RankListAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.SocketUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePeopleDialog extends BaseDialog {
    ImageView close;
    SmartRefreshLayout srfs;
    RecyclerView rcv;
    RankListAdapter rankListAdapter;
    /**
     * One-based page number sent with each request; load-more raises it before fetching, and a
     * failed load-more lowers it again.
     */
    int page = 1;
    List<RankInfo> list;
    private String stream, anchorid;

    public void setSocketUtils(SocketUtils socketUtils) {
        this.socketUtils = socketUtils;
    }

    SocketUtils socketUtils;

    public LivePeopleDialog(@NonNull Context context) {
        super(context);
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_ranklist;
    }

    @Override
    public void init() {
        srfs = findViewById(R.id.srfs);
        close = findViewById(R.id.close);
        rcv = findViewById(R.id.rcv);
    }

    @Override
    public void logic() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        srfs.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the server returns the next page; on failure
                // error() undoes it, e.g. 2 becomes 3 and falls back to 2, so the next pull asks
                // for page 3 again.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
        list = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rankListAdapter = new RankListAdapter(list, context);
        rankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                PersonInfoDialog personInfoDialog = new PersonInfoDialog(context);
                // list is the same instance the adapter draws from, so pos indexes the tapped row.
                personInfoDialog.setUid(list.get(pos).getId());
                personInfoDialog.setAnchorid(anchorid);
                personInfoDialog.setStream(stream);
                personInfoDialog.setSocketUtils(socketUtils);
                personInfoDialog.show();
            }
        });
        rcv.setAdapter(rankListAdapter);
        // On the first load neither loading nor refreshing is active, so getData takes the replace
        // path.
        getdata();
    }

    public void getdata() {
        // Without a stream there is nothing to request, so no call is made and the list keeps its
        // current rows.
        if (TextUtils.isEmpty(stream))
            return;
        Map<String, String> map = new HashMap<>();
        map.put("stream", stream);
        map.put("page", page + "");
        JsonDataConfig.roomPe0pleList(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Load-more results go after the existing rows; every other result, including the
                // first load and a pull-to-refresh, clears the list first so page 1 is not shown
                // twice. data is cast to a collection of RankInfo without a check.
                if (srfs.isLoading()) {
                    srfs.finishLoadMore();
                    int size = list.size();
                    list.addAll(size, (Collection<? extends RankInfo>) data);
                } else {
                    if (srfs.isRefreshing()) {
                        srfs.finishRefresh();
                    }
                    list.clear();
                    list.addAll((Collection<? extends RankInfo>) data);
                }
                rankListAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                if (srfs.isLoading()) {
                    srfs.finishLoadMore();
                    page--;
                } else if (srfs.isRefreshing()) {
                    srfs.finishRefresh();
                }

            }
        });
    }
}
