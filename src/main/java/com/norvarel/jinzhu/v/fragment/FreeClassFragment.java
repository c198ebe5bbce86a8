/*
 * Shows a two-column grid of classes for the category id passed in the arguments. Pages are loaded
 * through FreeClassFragmentLogic, and results come back through the FreeClassFragmentView
 * callbacks. init requests page 1. Pull-to-refresh resets page to 1 and load-more advances it, and
 * both call the same getData. setData uses isFirst and the refresh layout's current state to
 * decide whether to replace or append to listinfo, which the adapter reads directly. An empty
 * result is shown as a single placeholder item marked empty, laid out in a one-column list instead
 * of the grid.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.p.FreeClassFragmentLogic;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.adapter.ClassQualityAdapter;
import com.norvarel.jinzhu.v.interfaces.FreeClassFragmentView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FreeClassFragment extends BaseFragment implements FreeClassFragmentView {

    /**
     * Backing list shared with the adapter; only init assigns it, and every later change is made
     * in place so the adapter keeps seeing it.
     */
    List<ClassAndTeacherInfo> listinfo;
    ClassQualityAdapter adapter;
    RecyclerView recycler;
    SmartRefreshLayout refresh;
    FreeClassFragmentLogic logic;
    /**
     * Category id read from the "id" argument, or the empty string when absent; it is sent
     * unchanged with every page request.
     */
    String id;
    /**
     * 1-based page number: load-more increments it and refresh resets it to 1.
     */
    int page = 1;
    /**
     * True until the first setData call; that first response replaces the list whatever state the
     * refresh layout is in.
     */
    private boolean isFirst = true;
    @Override
    public void onStart(Bundle savedInstanceState) {
        id=getArguments().getString("id","");
        LogUtil.e("###id",id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_class;
    }

    @Override
    public void init(View view) {
        recycler=(RecyclerView)view.findViewById(R.id.recycler);
        refresh=(SmartRefreshLayout)view.findViewById(R.id.refresh);
        listinfo=new ArrayList<>();
        logic=new FreeClassFragmentLogic(getContext(),this);
        logic.getData(id,page);
    }

    @Override
    public void logic() {
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        recycler.setLayoutManager(layoutManager);
        adapter=new ClassQualityAdapter(listinfo,getContext());
        recycler.setAdapter(adapter);
        // pos indexes listinfo directly; both branches pass the item's aid as the "id" extra, and
        // only the target activity differs.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                //video_type 为 "2" 时打开视频详情
                if ("2".equals(listinfo.get(pos).getVideo_type())) {
                    Intent intent1 = new Intent(getContext(), ClassVideoDetailActivity.class);
                    intent1.putExtra("id", listinfo.get(pos).getAid());
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(getContext(), ClassDetailActivity.class);
                    intent.putExtra("id",listinfo.get(pos).getAid());
                    startActivity(intent);
                }
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                logic.getData(id,page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                logic.getData(id,page);
            }
        });
    }

    @Override
    public void setData(List<ClassAndTeacherInfo> list) {
        //第一次请求数据
        if(isFirst){
            isFirst=false;
            // An empty first page becomes one placeholder with setEmpty(true), shown with a
            // single-column LinearLayoutManager so it spans the full width instead of one grid
            // cell.
            if(list.size()==0){
                listinfo.clear();
                recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                ClassAndTeacherInfo info=new ClassAndTeacherInfo();
                info.setEmpty(true);
                listinfo.add(info);
            }else{
                recycler.setLayoutManager(new GridLayoutManager(getContext(),2));
                listinfo.clear();
                listinfo.addAll(list);
            }
        }else{
            // Later responses are matched to the gesture that caused them by checking the refresh
            // layout: refreshing replaces the list, loading appends to it.
            if(refresh.isRefreshing()){
                refresh.finishRefresh();
                listinfo.clear();
                if(list.size()==0){
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    ClassAndTeacherInfo info=new ClassAndTeacherInfo();
                    info.setEmpty(true);
                    listinfo.add(info);
                }else{
                    recycler.setLayoutManager(new GridLayoutManager(getContext(),2));
                    listinfo.clear();
                    listinfo.addAll(list);
                }
            }
            if(refresh.isLoading()){
                refresh.finishLoadMore();
                // Inserting at index siz, the current size, is the same as appending; a load-more
                // that returns zero items leaves the list unchanged.
                int siz=listinfo.size();
                listinfo.addAll(siz,list);
            }
        }
        // One full notify covers every branch, including the layout manager swaps above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {

    }
}
