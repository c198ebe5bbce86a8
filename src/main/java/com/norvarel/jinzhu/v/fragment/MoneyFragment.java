/*
 * Shows a paged list of money records, chosen by the "type" argument: 0 loads bills through
 * JsonDataConfig.comeInDeatial and 1 loads top-up records through topupDeatial. Both branches send
 * the current page. On success they notify the optional MoneyRefreshListener, then replace the
 * list on the first response or a pull-to-refresh, or append it on load-more. On failure they stop
 * the spinner and roll back the page after a failed load-more.
 */
package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.MoneyInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.MoneyDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyFragment extends BaseFragment {
    /**
     * Read from the arguments in onStart, default 0; values other than 0 and 1 match no case in
     * getdata, so nothing loads.
     */
    private int type;

    SmartRefreshLayout refresh;
    RecyclerView rcv;

    MoneyDetailAdapter adapter;
    List<MoneyInfo> list;
    private int page = 1;
    private boolean isFirst = true;
    /**
     * May be null; each successful response checks it before calling.
     */
    MoneyRefreshListener moneyRefreshListener;

    public void setMoneyRefreshListener(MoneyRefreshListener moneyRefreshListener) {
        this.moneyRefreshListener = moneyRefreshListener;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        type = getArguments().getInt("type", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycleview;
    }

    @Override
    public void init(View view) {
        list = new ArrayList<>();
        refresh = view.findViewById(R.id.refresh);
        list = new ArrayList<>();
        rcv = view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MoneyDetailAdapter(list, getContext());
        rcv.setAdapter(adapter);

        // Load-more moves to the next page and refresh restarts at page 1, then getdata reloads
        // either way.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;

                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });

        // First request, for page 1, which the isFirst branch treats as a replacement.
        getdata();

    }

    public void getdata() {
        switch (type) {
            case 0://账单
                Map<String, String> map = new HashMap<>();
                // The page number is sent as a string parameter.
                map.put("page", "" + page);
                JsonDataConfig.comeInDeatial(getContext(), map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        // The host is told on every successful response, including load-more
                        // pages, before the list changes.
                        if (moneyRefreshListener != null) {
                            moneyRefreshListener.moneyrefresh();
                        }
                        // The first response replaces the list without finishing a refresh, since
                        // none is running; later refresh responses finish the spinner and replace
                        // the list.
                        if (isFirst || refresh.isRefreshing()) {
                            if (!isFirst)
                                refresh.finishRefresh();
                            else isFirst = false;
                            list.clear();
                            list.addAll((List<MoneyInfo>) data);
                        } else {
                            refresh.finishLoadMore();
                            int siz = list.size();
                            list.addAll(siz, (List<MoneyInfo>) data);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String e) {
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                        if (refresh.isLoading()) {
                            // Steps the page back so the next load-more asks for the failed page
                            // again.
                            page--;
                            refresh.finishLoadMore();
                        }
                    }
                });
                break;
            case 1://充值记录
                Map<String, String> map1 = new HashMap<>();
                map1.put("page", "" + page);
                JsonDataConfig.topupDeatial(getContext(), map1, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        if (moneyRefreshListener != null) {
                            moneyRefreshListener.moneyrefresh();
                        }
                        if (isFirst || refresh.isRefreshing()) {
                            if (!isFirst)
                                refresh.finishRefresh();
                            else isFirst = false;
                            list.clear();
                            List<MoneyInfo> infos = (List<MoneyInfo>) data;
                            // Unlike the bills branch, an empty top-up result shows one
                            // placeholder row with the empty image and a "nothing yet" text.
                            if (infos.size() > 0) {
                                list.addAll((Collection<? extends MoneyInfo>) data);
                            } else {
                                MoneyInfo info = new MoneyInfo();
                                info.setEmpty(true);
                                info.setImageId(R.drawable.lottery_empty);
                                info.setDescribe("暂无内容~");
                                list.add(info);
                            }
                        } else {
                            refresh.finishLoadMore();
                            int siz = list.size();
                            // A load-more page is appended as returned, even when empty.
                            list.addAll(siz, (List<MoneyInfo>) data);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String e) {
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                        if (refresh.isLoading()) {
                            page--;
                            refresh.finishLoadMore();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void logic() {
        // Installs the same refresh and load-more handling that init sets up.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;

                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
    }

    /**
     * Lets the host react whenever this fragment receives a successful page of money data.
     */
    public interface MoneyRefreshListener {
        void moneyrefresh();
    }

}
