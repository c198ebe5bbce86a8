/*
 * Lists comments for the item whose id arrives in the fragment arguments, fetching pages through
 * CommentsFragmentLogic. A host drives paging by calling onRefresh or onLoad, and the refresh flag
 * records which of them issued the pending request. setdata uses that flag both to replace or
 * append to commentInfos and to tell the registered OnRefreshListener which kind of request
 * finished. onError only repairs the page counter and the first-request flag.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.CommentInfo;
import com.norvarel.jinzhu.p.CommentsFragmentLogic;
import com.norvarel.jinzhu.v.adapter.CommentsAdapter;
import com.norvarel.jinzhu.v.interfaces.CommentFragmentView;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends BaseFragment implements CommentFragmentView {
    RecyclerView rcv;
    List<CommentInfo> commentInfos;
    private CommentsAdapter adapter;
    /**
     * True while the pending request is a refresh (page 1, list replaced); false for a load-more
     * (list appended).
     */
    private boolean refresh = true;
    private int page = 1;
    private String id = "";

    CommentsFragmentLogic logic;
    private boolean isFirst = true;

    private OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        id = getArguments().getString("id", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyleview;
    }

    @Override
    public void init(View view) {
        commentInfos = new ArrayList<>();
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentsAdapter(commentInfos, getContext());
        rcv.setAdapter(adapter);


        logic = new CommentsFragmentLogic(getContext(), this);


    }

    @Override
    public void logic() {
        logic.setData(id, page);
    }

    @Override
    public void setdata(List<CommentInfo> list) {
        LogUtil.e("aaaaaa1", (list == null ? 0 : list.size()) + "");
        if (isFirst) {
            isFirst = false;
        }
        // Only successful responses reach the listener, and they reach it before the list is
        // updated; onError does not call it.
        if (onRefreshListener != null) {
            if (refresh) {
                onRefreshListener.onRefresh();
            } else {
                onRefreshListener.onLoad();
            }
        }
        if (refresh) {
            // An empty or null refresh result becomes a single placeholder entry flagged empty.
            if (list == null || list.size() <= 0) {
                commentInfos.clear();
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setEmpty(true);
                commentInfos.add(commentInfo);

            } else {
                commentInfos.clear();
                commentInfos.addAll(list);
            }
        } else {
            int size = commentInfos.size();
            commentInfos.addAll(size, list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        // Clearing isFirst on error as well lets a later onRefresh run even if the very first
        // request failed.
        isFirst = false;
        if (!refresh) {
            // Only a failed load-more rolls the page back, so a retry requests the same page; a
            // failed refresh keeps page at 1.
            page--;
        }
    }

    public void onRefresh() {
        // Refreshes are ignored until the first request has completed, so the initial request from
        // logic() is not sent twice.
        if (isFirst) {
            return;
        }
        LogUtil.e("aaaaa", "onRefresh");
        page = 1;
        LogUtil.e("aaaaa", "onRefresh" + page);
        refresh = true;
        logic.setData(id, page);

    }

    /**
     * Unlike onRefresh, onLoad is not held back by isFirst.
     */
    public void onLoad() {
        LogUtil.e("aaaaa", "onload");
        page++;
        refresh = false;


        logic.setData(id, page);

    }
}
