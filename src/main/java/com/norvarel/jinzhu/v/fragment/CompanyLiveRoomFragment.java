/*
 * Lists the meeting rooms of one company, whose id comes from the "id" argument, fetching pages
 * directly through JsonDataConfig.meetingroom. The host pages the list by calling setRefresh,
 * which moves the page counter and starts initData. The response handler then replaces or appends
 * to listlive according to the refresh flag. onLoaddata reports completion to the registered
 * OnRefreshListener whether the request succeeded or failed. Tapping a room opens
 * EnterpriseActivity with that room's id.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.MeetingRoom;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.EnterpriseActivity;
import com.norvarel.jinzhu.v.adapter.CompanyliveroomAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyLiveRoomFragment extends BaseFragment {
    RecyclerView recycler;
    List<MeetingRoom> listlive;
    CompanyliveroomAdapter adapter;
    OnRefreshListener onRefreshListener;
    private String id;
    private int page = 1;
    /**
     * Mode of the pending request: true replaces the list and false appends to it; setRefresh sets
     * it before each request except the first.
     */
    private boolean refresh = true;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        id = getArguments().getString("id", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_live_room;
    }

    @Override
    public void init(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        listlive = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CompanyliveroomAdapter(listlive, getContext());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getContext(), EnterpriseActivity.class);
                intent.putExtra("id", listlive.get(pos).getRoom_id());
                Log.e("###liveroom", listlive.get(pos).getRoom_id());
                startActivity(intent);
            }
        });

    }

    @Override
    public void logic() {
        initData();
    }

    /**
     * Tells the host which kind of request finished; it is called from both the success and the
     * error callback, before any list change.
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

    /**
     * setRefresh(true) restarts at page 1 and setRefresh(false) moves to the next page; for
     * example, after pages 1 and 2 a load asks for page 3.
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        // The request sends the user token, the current page as a string and the company id.
        map.put("page", page + "");
        map.put("company_id", id);
        JsonDataConfig.meetingroom(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

                onLoaddata();
                // The data object is cast unchecked to a list of MeetingRoom.
                List<MeetingRoom> rooms = (List<MeetingRoom>) data;
                if (refresh) {
                    listlive.clear();



                    // A null or empty refresh result becomes one placeholder room flagged empty.
                    if (rooms == null || rooms.size() <= 0) {
                        MeetingRoom room = new MeetingRoom();
                        room.setEmpty(true);
                        listlive.add(room);
                    } else {
                        listlive.addAll((Collection<? extends MeetingRoom>) data);
                    }

                } else {

                    int size = listlive.size();
                    listlive.addAll(size, (Collection<? extends MeetingRoom>) data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                onLoaddata();
                // A failed load-more rolls page back so the next load retries the same page; a
                // failed refresh keeps the current list and page 1.
                if (!refresh){
                    page--;
                }


            }
        });

    }
}
