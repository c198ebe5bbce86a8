/*
 * Shows a paged list of ClassAndTeacherInfo course entries with pull-to-refresh. init builds the
 * list, the adapter and CollectionActivityLogic, then asks for page 1. Results come back through
 * setData and failures through setError, and both close whichever SmartRefreshLayout gesture is
 * running. The list and page fields are shared by all callbacks: list backs the adapter, and page
 * tracks the last page requested. Tapping an entry opens a course detail screen, and the adapter's
 * cancel action removes an entry once the server call succeeds.
 */
package com.norvarel.jinzhu.v.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.p.CollectionActivityLogic;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.adapter.ColletionAdapter;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.CollectionActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionFragment extends BaseFragment implements CollectionActivityView, View.OnClickListener {


    PercentTextView title;
    SmartRefreshLayout refresh;
    RecyclerView rcv;
    CollectionActivityLogic logic;
    LinearLayout back;
    /**
     * True until the first setData call; that first result is applied without checking the refresh
     * layout's state, since no gesture started the request.
     */
    private boolean isFirst = true;
    List<ClassAndTeacherInfo> list;
    /**
     * Page number sent with each request; it starts at 1, is reset to 1 on refresh, is incremented
     * on load-more and is decremented again by setError when that load fails.
     */
    private int page = 1;
    ColletionAdapter adapter;

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void init(View view) {
        list = new ArrayList<>();
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this same list instance, so later code changes list in place and calls
        // notifyDataSetChanged rather than replacing it.
        adapter = new ColletionAdapter(list, getContext());
        rcv.setAdapter(adapter);
        // The context is cast to Activity, so the fragment must be attached to an Activity when
        // init runs.
        logic = new CollectionActivityLogic((Activity) getContext(), this);
        logic.getData(page);
        //让上拉加载无效
        refresh.setEnableLoadMore(false);

    }

    @Override
    public void logic() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // "2".equals tolerates a null video type: type "2" opens the video detail screen,
                // and any other value, null included, opens the class detail screen; both receive
                // the course id under "id".
                if ("2".equals(list.get(pos).getVideo_type())) {
                    Intent intent = new Intent(getContext(), ClassVideoDetailActivity.class);
                    intent.putExtra("id", list.get(pos).getCourse_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ClassDetailActivity.class);
                    intent.putExtra("id", list.get(pos).getCourse_id());
                    startActivity(intent);
                }
            }
        });

        adapter.setColletionListener(new ColletionAdapter.ColletionListener() {
            @Override
            public void cancle(final int postion) {
                final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                // The request carries the user token and the tapped entry's course id.
                Map<String, String> map = new HashMap<>();
                map.put("UserToken", SaveInfo.getToken(getContext()));
                map.put("course_id", list.get(postion).getCourse_id());
                JsonDataConfig.collection(getContext(), map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        loadingDialog.dismiss();
                        // On success the entry is dropped locally at the position captured when it
                        // was tapped, with no reload; on error the list is left unchanged and only
                        // the dialog closes.
                        list.remove(postion);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void error(String e) {
                        loadingDialog.dismiss();

                    }
                });
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is disabled in init, so this path runs only if it is enabled again;
                // setError undoes this increment when the request fails.
                page++;
                logic.getData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                logic.getData(page);

            }
        });

    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void setData(List<ClassAndTeacherInfo> list1) {
        if (isFirst) {
            isFirst = false;
            // An empty first page is shown as one placeholder entry flagged empty rather than as
            // an empty list.
            if (list1.size() == 0) {
                list.clear();
                ClassAndTeacherInfo info = new ClassAndTeacherInfo();
                info.setEmpty(true);
                list.add(info);
            } else {
                list.addAll(list1);

            }

        } else {
            // After the first call, the refresh layout's state decides the merge: a
            // pull-to-refresh replaces the list, using the empty placeholder if nothing came back,
            // and a load-more appends. If neither gesture is active, the list is left as it is and
            // only redrawn.
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
                list.clear();
                if (list1.size() == 0) {
                    ClassAndTeacherInfo info = new ClassAndTeacherInfo();
                    info.setEmpty(true);
                    list.add(info);
                } else {
                    list.addAll(list1);
                }

            }
            if (refresh.isLoading()) {
                refresh.finishLoadMore();
                int siz = list.size();
                // Appends at the end; for example, with 10 entries shown, the new page's entries
                // take positions 10 onward.
                list.addAll(siz, list1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {
        if (refresh.isLoading()) {
            refresh.finishLoadMore();
            // Rolls back the increment from onLoadMore so the next load-more asks for the same
            // page again; for example, a failed page 3 leaves page at 2.
            page--;
        }
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
    }
}
