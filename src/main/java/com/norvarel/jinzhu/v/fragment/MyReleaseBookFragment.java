/*
 * Lists the works published under one column, given as the id argument, with page-based paging
 * that a host drives from outside. The host calls setRefresh to reload page 1 or to fetch the next
 * page. After each response, success or failure, the registered OnRefreshListener is told which
 * kind of pull finished. On refresh the list is replaced, and a single empty-marked WorkBook
 * stands in for no results; on load more the new page is appended.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.WorkAdapter;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReleaseBookFragment extends BaseFragment {


    List<WorkBook> list;
    WorkAdapter adapter;
    RecyclerView recycler;
    String id;
    int page = 1;
    OnRefreshListener onRefreshListener;
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.onRefreshListener = onRefreshListener;
    }
    @Override
    public void onStart(Bundle savedInstanceState) {
        // A missing id argument becomes an empty column_id.
        id = getArguments().getString("id", "");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_release_book;
    }

    @Override
    public void init(View view) {
        recycler = view.findViewById(R.id.recycler);
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WorkAdapter(list, getContext());
        recycler.setAdapter(adapter);
    }

    @Override
    public void logic() {
        getData();
    }
    /**
     * Called on both success and failure before the list changes; the refresh flag picks onRefresh
     * or onLoad.
     */
    private void onLoaddata() {
        if (onRefreshListener != null) {
            if (refresh) {
                onRefreshListener.onRefresh();
            } else {
                onRefreshListener.onLoad();
            }
        }
    }

    private boolean refresh = true;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
        if(refresh){
            page= 1;
        }else{
            // page is changed before the request, so the new value is the one sent.
            page++;
        }

        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("page", "" + page);
        map.put("column_id", id);
        JsonDataConfig.bookotherlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                onLoaddata();
                if (refresh) {
                    list.clear();
                    List<WorkBook> workBooks = (List<WorkBook>) data;
                    // A null or empty first page is shown as one placeholder item flagged empty
                    // instead of an empty list.
                    if (workBooks != null && workBooks.size() > 0)
                        list.addAll((Collection<? extends WorkBook>) data);
                    else {
                        WorkBook book = new WorkBook();
                        book.setEmpty(true);
                        list.add(book);
                    }
                } else {
                    int size = list.size();
                    list.addAll(size, (Collection<? extends WorkBook>) data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                onLoaddata();
                // A failed load more steps page back, so the next setRefresh(false) asks for the
                // same page again.
                if(!refresh){
                    page--;
                }

            }
        });
    }
}
