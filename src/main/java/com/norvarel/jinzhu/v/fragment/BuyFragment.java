/*
 * Shows the courses the user has bought, page by page, and opens the matching detail screen on
 * tap. init builds the list, adapter and click handling; logic attaches the refresh and load-more
 * listener and starts the first load. getData posts the token and current page to buyclasslist,
 * and its callback uses isRefresh and the SmartRefreshLayout state to decide whether to replace
 * rows or append them. The page counter is shared by every trigger: refresh sets it to 1, load
 * more raises it, and a failed load more lowers it again.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.MyBuyClassInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.adapter.MyClassAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyFragment extends BaseFragment {

    RecyclerView rcv;
    SmartRefreshLayout refreshLayout;

    MyClassAdapter adapter;

    private List<MyBuyClassInfo> list;
    /**
     * Page number the next request sends, starting at 1.
     */
    private int page = 1;
    /**
     * True until the first result arrives and again after reshfresh; it makes the next result
     * replace the list even when no pull gesture is running.
     */
    private boolean isRefresh = true;
    private boolean isFirst = true;
    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy;
    }

    @Override
    public void init(View view) {

        // Handed to the adapter below and never reassigned afterwards, only changed in place.
        list = new ArrayList<>();

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);

        rcv = (RecyclerView)view. findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MyClassAdapter(list,getContext());
        rcv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {

                // A course_id of "0" stops here with a toast, and no screen opens.
                if (list.get(pos).getCourse_id().equals("0")){
                    LogUtil.toast(getContext(),"该课程已下架");
                    return;
                }

                // video_type "2" opens the video course screen; any other value opens the regular
                // course screen, both keyed by course_id under "id".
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

    }

    @Override
    public void logic() {

        for (int i = 0;i<list.size();i++){
            list.add(new MyBuyClassInfo());
        }
        adapter.notifyDataSetChanged();
        // Pull-to-refresh resets page to 1 without setting isRefresh; the callback detects it
        // through isRefreshing instead.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        // First load: page is 1 and isRefresh is still true, so the result replaces the list.
        getData();
    }

    /**
     * Public reload of page 1 that needs no pull gesture, because isRefresh tells the callback to
     * replace the rows.
     */
    public void reshfresh(){
        isRefresh = true;
        page = 1;
        getData();
    }

    public void getData(){
        Map<String,String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("page",""+page);

        JsonDataConfig.buyclasslist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

                // This local list shadows the field, which is why the field is reached as
                // BuyFragment.this.list below.
                List<MyBuyClassInfo> list = (List<MyBuyClassInfo>) data;
                if (isRefresh){
                    isRefresh = false;
                    // An empty result turns into one placeholder row with setEmpty(true) instead
                    // of leaving the list with zero rows.
                    if (list.size() == 0){
                        BuyFragment.this.list.clear();
                        MyBuyClassInfo info = new MyBuyClassInfo();
                        info.setEmpty(true);
                        BuyFragment.this.list.add(info);
                    }else {
                        BuyFragment.this.list.clear();
                        BuyFragment.this.list.addAll((List<MyBuyClassInfo>) data);
                    }
                }
                // Same replace-or-placeholder step for a pull refresh; finishRefresh comes first,
                // so the indicator closes in both cases.
                if (BuyFragment.this.refreshLayout.isRefreshing()){
                    BuyFragment.this.refreshLayout.finishRefresh();
                    if (list.size() == 0){
                        BuyFragment.this.list.clear();
                        MyBuyClassInfo info = new MyBuyClassInfo();
                        info.setEmpty(true);
                        BuyFragment.this.list.add(info);
                    }else {
                        BuyFragment.this.list.clear();
                        BuyFragment.this.list.addAll((List<MyBuyClassInfo>) data);
                    }
                }
                // Load more appends at the old end: 10 rows plus a page of 10 puts the new ones at
                // indices 10 to 19.
                if (refreshLayout.isLoading()){
                    BuyFragment.this.refreshLayout.finishLoadMore();
                    int oldcount = BuyFragment.this.list.size();
                    BuyFragment.this.list.addAll(oldcount,(List<MyBuyClassInfo>) data);
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
                // A failed refresh only stops the indicator; a failed load more also steps page
                // back, from 3 to 2 say, so the next load more asks for page 3 again.
                if (BuyFragment.this.refreshLayout.isRefreshing()){
                    BuyFragment.this.refreshLayout.finishRefresh();
                }
                if (BuyFragment.this.refreshLayout.isLoading()){
                    BuyFragment.this.refreshLayout.finishLoadMore();
                    BuyFragment.this.page--;
                }
            }
        });

    }
}
