/*
 * Shows a paged list of enterprise meeting rooms. MeetingRoomLogic fetches one page at a time and
 * hands it back through setData or setError. The first response and each pull-to-refresh replace
 * the list, and load-more appends to it. An empty result becomes one placeholder item marked
 * empty. Tapping a room opens EnterpriseActivity with that room's id.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MeetingRoom;
import com.norvarel.jinzhu.p.MeetingRoomLogic;
import com.norvarel.jinzhu.v.activity.EnterpriseActivity;
import com.norvarel.jinzhu.v.adapter.MeetingRoomAdapter;
import com.norvarel.jinzhu.v.interfaces.MeetingRoomView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomFragment extends BaseFragment implements MeetingRoomView, View.OnClickListener {
    MeetingRoomLogic logic;

    SmartRefreshLayout refresh;
    RecyclerView recyclerview;
    LinearLayout ll_search;
    TextView tv_title;

    List<MeetingRoom> listroom;
    MeetingRoomAdapter adapter;
    /**
     * Starts at 1, goes up on load-more, resets on refresh and steps back when a load-more fails.
     */
    int page = 1;
    /**
     * The first response arrives without any refresh gesture, so it is told apart by this flag
     * instead of the refresh layout's state.
     */
    private boolean isFirst = true;

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meeting_room;
    }

    @Override
    public void init(View view) {
        refresh = view.findViewById(R.id.refresh);
        recyclerview = view.findViewById(R.id.recyclerview);
        ll_search = view.findViewById(R.id.ll_search);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("企业会议室");

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        listroom = new ArrayList<>();
        adapter = new MeetingRoomAdapter(listroom, getContext());
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void logic() {
        ll_search.setOnClickListener(this);
        logic = new MeetingRoomLogic(getContext(), this);
        // Initial request, for page 1.
        logic.initData(page);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                //企业会议室详情
                Intent it = new Intent(getContext(), EnterpriseActivity.class);
                // pos indexes listroom, the adapter's backing list.
                it.putExtra("id",listroom.get(pos).getRoom_id());
                startActivity(it);
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                logic.initData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                logic.initData(page);
            }
        });
    }

    @Override
    public void setData(List<MeetingRoom> list) {
        if (isFirst) {
            isFirst = false;
            // A single item flagged empty stands in for an empty first page.
            if (list.size() == 0) {
                listroom.clear();
                MeetingRoom info = new MeetingRoom();
                info.setEmpty(true);
                listroom.add(info);
            } else {
                listroom.addAll(list);
            }
        } else {
            // A pull-to-refresh result replaces everything; an empty result gets the same
            // placeholder as the first load.
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
                listroom.clear();
                if (list.size() == 0) {
                    MeetingRoom info = new MeetingRoom();
                    info.setEmpty(true);
                    listroom.add(info);
                } else {
                    listroom.addAll(list);
                }
            }
            // A load-more result is appended; with 10 rooms shown and 10 returned, the list grows
            // to 20.
            if (refresh.isLoading()) {
                refresh.finishLoadMore();
                int siz = listroom.size();
                listroom.addAll(siz, list);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {
        if (refresh.isLoading()) {
            refresh.finishLoadMore();
            // Rolls the page back so the next load-more asks for the same page again: a failed
            // page 3 leaves page at 2, and the retry requests 3.
            page--;
        }
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        logic.onClick(view);
    }
}
