/*
 * Pages through a room's recorded sessions, fetched by room id, and shows them in one list. logic
 * builds the adapter and loads page 1; onRefresh reloads page 1 and onLoad asks for the next page,
 * and the shared callback uses isRefresh to choose between replacing and appending. Item taps only
 * report the index through ResultListener.setdata, and the host then calls onclikeItem to open the
 * player for that index.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.EnterpriseRecordInfo;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.EnterpriseMediaPlayActivity;
import com.norvarel.jinzhu.v.adapter.EnterpriseRecordAdapter;
import com.norvarel.jinzhu.v.adapter.expandrecyleview.SecondaryListAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseRecordFragment extends BaseFragment {

    RecyclerView rcv;
    private String id;
    List<SecondaryListAdapter.DataTree<String,Sectioninfo>>  list;
    private EnterpriseRecordAdapter directoryAdapter;
    private int page=1;
    List<EnterpriseRecordInfo> listvideo;
    private OnRefreshListener onRefreshListener;




    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.onRefreshListener=onRefreshListener;
    }
    private ResultListener resultListener;
    /**
     * setdata receives a tapped index and setlist the total item count after a fetch.
     */
    public interface ResultListener {
        void setdata(int type);
        void setlist(int type);
    }
    private boolean isbuy;
    @Override
    public void onStart(Bundle savedInstanceState) {
        id=getArguments().getString("id","");
    }

    @Override
    public int getLayoutId() {
            return R.layout.recyleview;
    }
    @Override
    public void init(View view) {
        rcv=(RecyclerView)view.findViewById(R.id.rcv);

    }
    @Override
    public void logic() {
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));

        list=new ArrayList<>();
        listvideo=new ArrayList<>();

        directoryAdapter=new EnterpriseRecordAdapter(listvideo,getContext());
        directoryAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onClick(int pos) {
                if (resultListener != null) {
                    resultListener.setdata(pos);
                }
            }
        });
        rcv.setAdapter(directoryAdapter);
        getdata(getContext(),id,page);



    }

    public void onRefresh() {
        isRefresh=true;
        page=1;
        getdata(getContext(),id,page);
    }
    /**
     * Starts true so the first fetch from logic replaces the list instead of appending.
     */
    private boolean isRefresh=true;
    public void onLoad() {
        isRefresh=false;
        // page is advanced before the request, and error steps it back for loads, so a failed load
        // of page 3 leaves page at 2 and the next onLoad asks for page 3 again.
        page++;
        getdata(getContext(),id,page);
    }
    public void getdata(final Context context, String id, final int page) {
        LogUtil.e("ddddd",id);
        Map<String,String> map=new HashMap<>();
        map.put("room_id",id);
        map.put("page",page+"");
        JsonDataConfig.enterpriseRecord(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The list is only changed when onRefreshListener is set; without one the data is
                // dropped but the adapter is still notified.
                if(onRefreshListener!=null) {
                    List<EnterpriseRecordInfo> list=(List<EnterpriseRecordInfo>)data;
                    if(isRefresh) {

                        listvideo.clear();
                        // A null or empty first page becomes a single placeholder marked empty, so
                        // listvideo has size 1 and setlist reports 1.
                        if (list!=null&&list.size()>0) {
                            listvideo.addAll((List<EnterpriseRecordInfo>) data);
                        }else{
                            EnterpriseRecordInfo enterpriseRecordInfo=new EnterpriseRecordInfo();
                            enterpriseRecordInfo.setEmpty(true);
                            listvideo.add(enterpriseRecordInfo);
                        }

                        onRefreshListener.onRefresh();
                    }else{
                        // Appends the new page after the existing items; a null page throws here.
                        listvideo.addAll(listvideo.size(), (List<EnterpriseRecordInfo>) data);
                        onRefreshListener.onLoad();
                    }

                }
                LogUtil.e("dddd",""+list.size());
                directoryAdapter.setIsbuy(isbuy);
                directoryAdapter.notifyDataSetChanged();
                if(resultListener!=null){
                    resultListener.setlist(listvideo.size());
                }

            }
            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
                if(!isRefresh){
                    --EnterpriseRecordFragment.this.page;
                }
            }
        });
    }

    /**
     * Only the adapter's flag changes; the records themselves are untouched.
     */
    public void isBuy(boolean b){
        isbuy=b;
        if(directoryAdapter!=null){
            directoryAdapter.setIsbuy(b);
            directoryAdapter.notifyDataSetChanged();
        }

    }


    /**
     * pos must be a valid index into listvideo; the record's room id and stream are passed to the
     * player.
     */
    public void onclikeItem(int pos) {
        Intent intent = new Intent(getContext(), EnterpriseMediaPlayActivity.class);
        intent.putExtra("id", listvideo.get(pos).getRoom_id());
        intent.putExtra("stream", listvideo.get(pos).getStream());
        startActivity(intent);
    }
}
