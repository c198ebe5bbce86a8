/*
 * Shows book notes in a RecyclerView through BookNoteAdapter, backed by a list this class creates
 * empty and does not add to. init finds the views, and logic, which needs them, sets up the
 * adapter and the SmartRefreshLayout.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.BookNote;
import com.norvarel.jinzhu.v.adapter.BookNoteAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BookReadNotesFragment extends BaseFragment {

    RecyclerView rcv;
    SmartRefreshLayout refresh;

    BookNoteAdapter adapter;
    List<BookNote> list;

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_read_notes;
    }

    @Override
    public void init(View view) {
        rcv = (RecyclerView)view. findViewById(R.id.rcv);
        refresh = (SmartRefreshLayout)view. findViewById(R.id.refresh);
    }

    @Override
    public void logic() {

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();

        adapter = new BookNoteAdapter(list,getContext());
        rcv.setAdapter(adapter);

        // Taps on a note are received but have no effect.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {

            }
        });


        // Pull-to-refresh is off, so only load more can be triggered, and its handler ends it at
        // once without fetching anything.
        refresh.setEnableRefresh(false);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });

    }
}
