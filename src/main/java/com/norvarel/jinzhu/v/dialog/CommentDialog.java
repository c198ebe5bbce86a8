/*
 * Paged comment list for a course (classid) and optionally a chapter (id), loaded through
 * JsonDataConfig.commentlist. refresh and page are shared between the pull gestures and getdata,
 * so the callbacks know whether to replace or append. The chat bar opens CommentActivity with both
 * ids instead of posting here.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.CommentInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.CommentActivity;
import com.norvarel.jinzhu.v.adapter.CommentsDialogAdapter;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDialog extends BaseDialog implements View.OnClickListener {
    ImageView close;
    RecyclerView rcv;
    LinearLayout chatll;
    SmartRefreshLayout refsh;

    private List<CommentInfo> list;
    CommentsDialogAdapter adapter;
    private String classid;

    /**
     * True when the next response should replace the list (first load or pull-to-refresh); false
     * when it should be appended (load more).
     */
    private boolean refresh = true;
    /**
     * One-based page number sent with each request; rolled back when a load-more request fails.
     */
    private int page = 1;
    private String id;

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CommentDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_comment;
    }

    @Override
    public void init() {
        close = (ImageView) findViewById(R.id.close);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        chatll = (LinearLayout) findViewById(R.id.chatll);
        refsh = (SmartRefreshLayout) findViewById(R.id.refsh);
    }

    @Override
    public void logic() {
        chatll.setOnClickListener(this);
        close.setOnClickListener(this);
        refsh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh = false;
                // The page is advanced before the request so getdata sends the next one, e.g. 1
                // becomes 2.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh = true;
                page = 1;
                getdata();
            }
        });
        list = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentsDialogAdapter(list, context);
        rcv.setAdapter(adapter);
        // The first load runs with refresh true and page 1, filling the empty list.
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.chatll:
                // The chapter id goes under "section" and the course id under "id".
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("section", id);
                intent.putExtra("id", classid);
                context.startActivity(intent);
                break;
        }
    }


    public void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("kid", classid);
        // Without a chapter id the request covers the whole course.
        if (!TextUtils.isEmpty(id)) {
            map.put("chapter_id", id);
        }
        map.put("page", page + "");
        JsonDataConfig.commentlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<CommentInfo> list=(List<CommentInfo>) data;
                if (refresh) {
                    if (refsh.isRefreshing()) {
                        refsh.finishRefresh();
                    }
                    // On refresh the whole list is replaced by page 1 so stale rows disappear.
                    CommentDialog.this.list.clear();
                    CommentDialog.this.list.addAll(list);
                } else {
                    if (refsh.isLoading()) {
                        refsh.finishLoadMore();
                    }
                    // Inserting at the current size appends, e.g. with 20 rows the next page fills
                    // positions 20 onward.
                    int p = CommentDialog.this.list.size();
                    CommentDialog.this.list.addAll(p, list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context, e);
                // Each failure stops the spinner that is running so the layout can accept the next
                // gesture.
                if (refresh) {
                    if (refsh.isRefreshing()) {
                        refsh.finishRefresh();
                    }
                } else {
                    if (refsh.isLoading()) {
                        // Undo the increment from onLoadMore so the same page is requested again
                        // on the next pull up.
                        page--;
                        refsh.finishLoadMore();
                    }
                }

            }
        });
    }


}
