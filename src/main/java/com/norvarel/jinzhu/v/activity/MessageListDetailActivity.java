/*
 * Shows a paged list of chat entries for one message type, titled from the launching intent's
 * "title" extra. init wires the views, adapter and logic object, then asks the logic for page 1.
 * Pull-to-refresh resets the page to 1 and load-more increments it; each then calls logic.setData
 * with the page as a string and msgtype. Results come back through setData. It looks at the
 * refresh layout's state to decide whether to replace the list or append to it, uses a one-time
 * branch for the first delivery, and then notifies the adapter.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ChatInfo;
import com.norvarel.jinzhu.p.MessageListDetailActivityLogic;
import com.norvarel.jinzhu.v.adapter.MessageListAdapter;
import com.norvarel.jinzhu.v.interfaces.MessageListDetailActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
 *聊天列表
 */

public class MessageListDetailActivity extends BaseActivity implements MessageListDetailActivityView {

    RecyclerView rcv;
    LinearLayout back;
    PercentTextView title;
    SmartRefreshLayout srfl;
    ConstraintLayout empty;


    MessageListAdapter adapter;
    MessageListDetailActivityLogic logic;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and never
     * reassigned; notifyDataSetChanged redraws from it.
     */
    List<ChatInfo> msglist;
    /**
     * Page number, starting at 1 and sent to the logic as a string; refresh sets it back to 1 and
     * load more increments it.
     */
    private int page = 1;
    private String content;
    String msgtype;
    /**
     * True until the first setData call, which carries the result of the request made at the end
     * of init.
     */
    private boolean isFrist = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelistdetial);
        content = getIntent().getStringExtra("title");
        msgtype = getIntent().getStringExtra("msgtype");
        init();
    }

    @Override
    public void init() {
        empty = findViewById(R.id.empty);

        rcv = findViewById(R.id.rcv);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        srfl = findViewById(R.id.srfl);

        back.setVisibility(View.VISIBLE);
        title.setText(content);
        // The activity is passed as both constructor arguments; results return through the setData
        // override below.
        logic = new MessageListDetailActivityLogic(this, this);
        msglist = new ArrayList<>();
        adapter = new MessageListAdapter(msglist, this);
        adapter.setName(content);

        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        // Initial request for page "1"; its result is taken by the isFrist branch of setData.
        logic.setData(page + "", msgtype);

        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        srfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load more asks for page "2".
                page++;
                logic.setData(page + "", msgtype);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                logic.setData(page + "", msgtype);
            }
        });

    }


    @Override
    public void setData(List<ChatInfo> list) {
        // A refresh replaces the whole list, and the empty view is shown or hidden by whether the
        // new page has items.
        if (srfl.isRefreshing()) {
            msglist.clear();
            msglist.addAll(list);
            if (list == null || list.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            }
            if (list != null && list.size() > 0) {
                empty.setVisibility(View.GONE);
            }
            srfl.finishRefresh();
        }
        // Inserting at index msglist.size() is a plain append to the end; the empty view is not
        // changed on load more.
        if (srfl.isLoading()) {

            int num = msglist.size();
            msglist.addAll(num, list);
            srfl.finishLoadMore();
        }
        // The first delivery is appended whatever the refresh state is, and shows the empty view
        // when nothing came back.
        if (isFrist) {
            isFrist = false;
            msglist.addAll(list);
            if (list == null || list.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();

    }
}
