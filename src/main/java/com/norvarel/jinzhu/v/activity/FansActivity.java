/*
 * Shows a paged, pull-to-refresh list of a user's fans (type 1) or followed users (any other type)
 * for the uid passed in the Intent. FansActivityLogic fetches each page and calls back setData or
 * setError, which merge results into the list that AttentionAdapter shares. The page counter is
 * advanced on load-more, reset on refresh and rolled back on a failed load-more. Follow and
 * unfollow taps call JsonDataConfig.attention and then update or remove the tapped row in place.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.FansInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.p.FansActivityLogic;
import com.norvarel.jinzhu.v.adapter.AttentionAdapter;
import com.norvarel.jinzhu.v.adapter.ColletionAdapter;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.FansActivityView;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝界面
 */

public class FansActivity extends BaseActivity implements View.OnClickListener,FansActivityView{

    LinearLayout back;
    PercentTextView title;
    SmartRefreshLayout refresh;
    RecyclerView rcv;
    /**
     * A missing "type" extra reads as -1, which falls into the following mode.
     */
    private    int type;//1 粉丝  其他 关注
    private String uid;

    FansActivityLogic logic;
    AttentionAdapter adapter;
    List<FansInfo> list;
    /**
     * The first setData call fills the list directly, because no refresh or load-more gesture is
     * active yet for the branches below to detect.
     */
    private boolean isFirst = true;
    /**
     * 1-based page number sent with every getData request.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        type = getIntent().getIntExtra("type", -1);
        uid = getIntent().getStringExtra("uid");
        init();
    }

    @Override
    public void init() {
        list = new ArrayList<>();

        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        rcv = (RecyclerView) findViewById(R.id.rcv);

        if (type == 1){
            title.setText("粉丝");
        }else {
            title.setText("关注");
        }

        rcv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list instance, so the list is only ever mutated in place and
        // then notifyDataSetChanged is called; reassigning list would leave the adapter showing
        // stale rows.
        adapter = new AttentionAdapter(list, this);
        rcv.setAdapter(adapter);

        logic = new FansActivityLogic(this, this);
        // The activity passes itself as the FansActivityView, so this page-1 result comes back
        // through setData or setError below.
        logic.getData(page,type,uid);


        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // In fans mode a row tap does nothing; in following mode it opens TeacherActivity
                // with the row's id under "id".
                if (type == 1){//粉丝
                }else {
                    Intent intent = new Intent(FansActivity.this, TeacherActivity.class);
                    intent.putExtra("id",list.get(pos).getId());
                    startActivity(intent);

                }
            }
        });

        adapter.setColletionListener(new ColletionAdapter.ColletionListener() {
            @Override
            public void cancle(final int postion) {
                if (CommonConfig.isLogin(FansActivity.this)){
                    Intent intent = new Intent(FansActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {

                    final LoadingDialog loadingDialog = new LoadingDialog(FansActivity.this);
                    loadingDialog.show();

                    // Request body: the saved token plus the tapped row's id as anchor_id.
                    Map<String, String> map = new HashMap<>();
                    map.put("UserToken", SaveInfo.getToken(FansActivity.this));
                    map.put("anchor_id",list.get(postion).getId());
                    JsonDataConfig.attention(FansActivity.this, map, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            loadingDialog.dismiss();
                            // In fans mode the row stays and is_follow flips, so "1" becomes "0"
                            // and any other value becomes "1"; in following mode the row at that
                            // position is removed.
                            if (type == 1){
                                if (list.get(postion).getIs_follow().equals("1")){
                                    list.get(postion).setIs_follow("0");
                                }else {
                                    list.get(postion).setIs_follow("1");
                                }
                            }else {
                                list.remove(postion);
                            }

                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void error(String e) {
                            loadingDialog.dismiss();
                        }
                    });
                }
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; setError undoes this if the request
                // fails.
                page++;
                logic.getData(page,type,uid);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                logic.getData(page,type,uid);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setData(List<FansInfo> list) {
        LogUtil.e("fans",list.size()+" "+isFirst);
        // On the first load an empty result becomes a single FansInfo flagged empty, so the
        // adapter has one row to show as the empty state.
        if (isFirst){
            isFirst = false;
            if (list.size()==0){
                this.list.clear();
                FansInfo vipInfo = new FansInfo();
                vipInfo.setEmpty(true);
                this.list.add(vipInfo);

            }else {
                this.list.addAll(list);
            }
        }else {

            // A refresh replaces the whole list, using the same single empty placeholder when page
            // 1 returns nothing.
            if (refresh.isRefreshing()){
                refresh.finishRefresh();
                this.list.clear();
                if (list.size()==0){
                    FansInfo vipInfo = new FansInfo();
                    vipInfo.setEmpty(true);
                    this.list.add(vipInfo);
                }else {
                    this.list.addAll(list);
                }
                // 清除数据
            }
            // A load-more appends the new page to the end; for example, 10 rows plus a page of 10
            // gives 20.
            if (refresh.isLoading()){
                refresh.finishLoadMore();
                //添加数据
                int siz = this.list.size();

                this.list.addAll(siz,list);
            }
        }
        LogUtil.e("fans",this.list.size()+" "+isFirst);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {
        // 防止page页累加-1
        if (refresh.isLoading()){
            refresh.finishLoadMore();
            // Rolling back keeps the next load-more on the same page; for example, a failed page 3
            // returns page to 2, so the next gesture requests 3 again.
            page--;
        }
        if (refresh.isRefreshing()){
            refresh.finishRefresh();
        }
    }
}
