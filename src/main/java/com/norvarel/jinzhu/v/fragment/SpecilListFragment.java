/*
 * Lists the premium courses of a special topic, filtered by the cid and spid arguments and ordered
 * by a type that starts as "all". Pulls and setRefresh all go through getData, which sends cid,
 * special_id, the order in order_bay and the page. The isrefresh flag tells the response handler
 * whether to replace the list or append to it. Tapping an item opens a video or plain course
 * detail screen when the item has no classtype, or a teacher page when classtype is "1".
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.TeacherActivity;
import com.norvarel.jinzhu.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题精品课程
 */
public class SpecilListFragment extends BaseFragment {
    private String cid;
    private String spid;

    @Override
    public void onStart(Bundle savedInstanceState) {
        cid = getArguments().getString("cid");
        spid = getArguments().getString("spid");

    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycleview;
    }

    SmartRefreshLayout refresh;
    RecyclerView rcv;
    List<ClassAndTeacherInfo> list;
    ClassAndTeacherAdapter classAndTeacherAdapter;

    @Override
    public void init(View view) {
        refresh = view.findViewById(R.id.refresh);
        rcv = view.findViewById(R.id.rcv);
        list = new ArrayList<>();
        classAndTeacherAdapter = new ClassAndTeacherAdapter(list, getContext());
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setAdapter(classAndTeacherAdapter);
    }
    private int page = 1;
    private boolean isrefresh = true;
    /**
     * Sort key sent as order_bay; setRefresh replaces it and restarts at page 1.
     */
    private String type = "all";

    @Override
    public void logic() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isrefresh is set before the request so that the response handler appends.
                isrefresh = false;
                page++;
                getData(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isrefresh = true;
                page = 1;
                getData(type);
            }
        });
        classAndTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // An empty classtype means a course: video_type "2" opens the video detail, and
                // anything else opens the plain detail, both with the aid as id. The two checks
                // are independent, so a classtype other than empty or "1" opens nothing.
                if(TextUtils.isEmpty (list.get (pos).getClasstype ())) {
                    if ("2".equals(list.get(pos).getVideo_type())) {
                        Intent intent = new Intent(getContext(), ClassVideoDetailActivity.class);
                        intent.putExtra("id", list.get(pos).getAid());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ClassDetailActivity.class);
                        intent.putExtra("id", list.get(pos).getAid());
                        startActivity(intent);
                    }
                }
                if ("1".equals(list.get(pos).getClasstype())) {
                    Intent intent = new Intent(getContext(), TeacherActivity.class);
                    Bundle bundle = new Bundle();
                    // The teacher's user_id is passed through a Bundle as a Serializable under id.
                    bundle.putSerializable("id", list.get(pos).getUser_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // The first load runs with page 1 and isrefresh true, so it replaces the list.
        getData(type);
    }

    public void getData(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("special_id", spid);
        map.put("order_bay", type);
        map.put("page", "" + page);
        JsonDataConfig.classQualityList(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Both pull indicators are closed before the data is applied, whichever one
                // started the request.
                if (refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (refresh.isLoading()) {
                    refresh.finishLoadMore();
                }
                if (isrefresh) {
                    list.clear();
                    if (data != null)
                        list.addAll((Collection<? extends ClassAndTeacherInfo>) data);
                    // An empty first page becomes one placeholder marked as empty and as a class
                    // item.
                    if (list.size() == 0) {
                        ClassAndTeacherInfo classAndTeacherInfo=new ClassAndTeacherInfo();
                        classAndTeacherInfo.setEmpty(true);
                        classAndTeacherInfo.setIsclass(true);
                        list.add(classAndTeacherInfo);
                    }
                } else {
                    int size = list.size();
                    // A null load-more page leaves the list unchanged.
                    if (data != null)
                        list.addAll(size, (Collection<? extends ClassAndTeacherInfo>) data);
                }
                classAndTeacherAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                if (refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (refresh.isLoading()) {
                    refresh.finishLoadMore();
                }
                // A failed load more undoes page++; a failed refresh stays on page 1 and keeps the
                // old list.
                if (!isrefresh) {
                    page--;
                }

            }
        });
    }

    /**
     * Switching the order resets page to 1 and sets isrefresh, so the response replaces the
     * current list instead of appending to pages fetched under the old order.
     */
    public void setRefresh(String name) {
        type = name;
        isrefresh = true;
        page = 1;
        getData(type);
    }
}
