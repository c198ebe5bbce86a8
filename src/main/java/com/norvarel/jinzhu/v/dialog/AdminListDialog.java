/*
 * Shows a refreshable list of an anchor's administrators and lets each one be removed. logic wires
 * the close button, the pull-to-refresh listener and a RankListAdapter in admin mode over the list
 * field, then loads the data. getdata and cancle both change that same list in their network
 * callbacks and then call notifyDataSetChanged. setAnchorid has to be called before logic runs,
 * because getdata returns without a request while the anchor id is empty.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.RankListAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminListDialog extends BaseDialog {
    RecyclerView rcv;
    RankListAdapter rankListAdapter;
    LinearLayout close;
    List<RankInfo> list;
    private String anchorid;

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }
    SmartRefreshLayout srfs;

    public AdminListDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutID() {
        return R.layout.dialog_adminlist;
    }

    @Override
    public void init() {
        // logic uses these views, so init has to run before it.
        rcv=(RecyclerView)findViewById(R.id.rcv);
        close=(LinearLayout)findViewById(R.id.close);
        srfs=(SmartRefreshLayout)findViewById(R.id.srfs);
    }

    @Override
    public void logic() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Load-more is switched off, so the refresh gesture is the usual trigger; both callbacks
        // reload the whole admin list.
        srfs.setEnableLoadMore(false);
        srfs.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getdata();
            }
        });
        // This list object is given to the adapter and later changed in place by the network
        // callbacks.
        list=new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rankListAdapter=new RankListAdapter(list,context);
        rankListAdapter.setAdmin(true);
        rankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {

                // The row is looked up again by its id when the response arrives.
                cancle(list.get(pos).getId(),pos);
            }
        });
        rcv.setAdapter(rankListAdapter);
        getdata();
    }

    /**
     * Asks the server to revoke admin rights for useid. On success the first row whose id matches
     * is removed. If no row matches, for instance after a refresh replaced the list, the list
     * stays as it is but the adapter is still notified. On error only the message is toasted.
     */
    public void cancle(String useid,int pos){
        Map<String,String>map=new HashMap<>();
        map.put("anchor_id",anchorid);
        map.put("user_id",useid);
        JsonDataConfig.cancleAddmin(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                for(int i=0;i<list.size();i++){
                    if(TextUtils.equals(useid,list.get(i).getId())){
                        list.remove(i);
                        break;
                    }
                }
                rankListAdapter.notifyDataSetChanged();
                LogUtil.toast(context,"取消成功！");
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context,e);
            }
        });
    }
    public void getdata(){
        // Without an anchor id, no request is made.
        if(TextUtils.isEmpty(anchorid)){
            return;
        }
        Map<String,String>map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(context));
        map.put("anchor_id",anchorid);
        JsonDataConfig.adminList(context, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // While loading more, the response is appended after the current rows. Otherwise
                // it replaces the whole list, so five rows followed by a response of three leaves
                // three. The data is expected to be a collection of RankInfo.
                if(srfs.isLoading()){
                    srfs.finishLoadMore();
                    int pos=list.size();
                    list.addAll(pos, (Collection<? extends RankInfo>) data);
                }else{
                    if(srfs.isRefreshing()){
                        srfs.finishRefresh();
                    }
                    list.clear();
                    list.addAll((Collection<? extends RankInfo>) data);
                }

                rankListAdapter.notifyDataSetChanged();

            }

            @Override
            public void error(String e) {
                // Only a running refresh is finished on error.
                if(srfs.isRefreshing()){
                    srfs.finishRefresh();
                }
                LogUtil.toast(context,e);
            }
        });
    }

}
