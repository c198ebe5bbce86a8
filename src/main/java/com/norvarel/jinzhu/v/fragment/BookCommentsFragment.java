/*
 * Lists the comments for one book, identified by the "id" fragment argument, with pull-to-refresh
 * and load-more paging through BookCommentsFragmentLogic. Requests go out through
 * logic.setData(page, id), and results come back in setdata or onError. Both use the refresh
 * layout's loading or refreshing state to decide whether to append, replace or roll back the page.
 * The write button leads either to LoginActivity or to BookReviewActivity, and returning from the
 * review screen reloads the current page.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookComments;
import com.norvarel.jinzhu.p.BookCommentsFragmentLogic;
import com.norvarel.jinzhu.v.activity.BookReviewActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.adapter.BookCommentsAdapter;
import com.norvarel.jinzhu.v.interfaces.BookCommentsFragmentView;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BookCommentsFragment extends BaseFragment implements BookCommentsFragmentView,View.OnClickListener{

    RecyclerView rcv;
    BookCommentsAdapter adapter;
    List<BookComments> listcomments;
    BookCommentsFragmentLogic logic;
    private String id = "";
    /**
     * Page to request next; it starts at 1, rises with load-more, resets on refresh and drops back
     * when a load-more fails.
     */
    private int page = 1;
    private boolean refresh = true;
    private boolean isFirst = true;
    private OnRefreshListener onRefreshListener;
    SmartRefreshLayout refreshLayout;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    RelativeLayout rl_write;

    @Override
    public void onStart(Bundle savedInstanceState) {
        // getArguments must be non-null here; a missing "id" key leaves id as an empty string.
        id = getArguments().getString("id","");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_comments;
    }

    @Override
    public void init(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        rl_write = (RelativeLayout) view.findViewById(R.id.rl_write);
        rl_write.setOnClickListener(this);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        listcomments = new ArrayList<>();
        adapter = new BookCommentsAdapter(listcomments,getContext());
        rcv.setAdapter(adapter);
        // Created in init so the listeners below and logic() share one instance.
        logic = new BookCommentsFragmentLogic(getContext(),this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, page 2 becomes 3; if that request fails, onError restores 2.
                page++;
                logic.setData(page,id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                logic.setData(page,id);
            }
        });
    }

    @Override
    public void logic() {
        // Initial load of the current page, normally page 1; setdata treats its result as the
        // first one and replaces the list.
        logic.setData(page,id);
    }

    @Override
    public void setdata(List<BookComments> list) {
        // The first result and a pull-to-refresh result replace the list. Otherwise, data is
        // added only while a load-more is in progress.
        if(isFirst){
            isFirst = false;
            listcomments.clear();
            listcomments.addAll(list);
        }

        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
            int siz = listcomments.size();
            listcomments.addAll(siz,list);
        }

        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
            listcomments.clear();
            listcomments.addAll(list);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
            page--;
        }
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_write:
                // When CommonConfig.isLogin returns true the user is sent to LoginActivity.
                // Otherwise BookReviewActivity opens for this book with request code 5, which
                // onActivityResult watches for.
                if(CommonConfig.isLogin(getContext())){
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), BookReviewActivity.class);
                    intent.putExtra("id",id);
                    startActivityForResult(intent,5);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in onClick and reloads the current page whatever
        // resultCode the review screen returned.
        if(requestCode == 5){
            logic.setData(page,id);
        }
    }
}
