/*
 * Searches meeting rooms as the user types. Each text change with a non-empty box sends the token,
 * the keyword and a page number to JsonDataConfig.meetingroom. The reply replaces the contents of
 * listroom, the same list the RecyclerView adapter was built on. A reply whose keyword no longer
 * matches the box is dropped, so a slow answer to an older keyword cannot overwrite newer results.
 * Tapping a row opens EnterpriseActivity with that room's id, and the cancel view simply finishes
 * the activity.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.MeetingRoom;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.MeetingRoomAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMeetingActivity extends BaseActivity{
    EditText searchhead;
    //取消
    PercentTextView cancel;
    //列表
    RecyclerView rcv;
    //刷新控件
    SmartRefreshLayout refresh;
    /**
     * Page number sent with every query; nothing in this class changes it, so each search asks for
     * page 1.
     */
    int page=1;

    MeetingRoomAdapter adapter;
    /**
     * Backing list shared with the adapter. Replies clear and refill it in place rather than
     * replacing it, because the adapter keeps this same reference.
     */
    List<MeetingRoom>listroom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_meeting);
        init();
    }

    @Override
    public void init() {
        searchhead =findViewById(R.id.searchhead);
        rcv=findViewById(R.id.rcv);
        cancel=findViewById(R.id.cancel);
        refresh=findViewById(R.id.refresh);

        listroom=new ArrayList<>();

        rcv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built after listroom exists, since it takes the list itself.
        adapter=new MeetingRoomAdapter(listroom,this);
        rcv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent=new Intent(SearchMeetingActivity.this,EnterpriseActivity.class);
                // pos indexes listroom, which is the adapter's own list, so the tapped row and the
                // room id stay in step.
                intent.putExtra("id",listroom.get(pos).getRoom_id());
                startActivity(intent);
            }
        });
        listener();
    }

    @Override
    public void listener() {
        searchhead.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The box is read again rather than s. Deleting the last character shows a toast
                // instead of sending a query, and the rows from the last search stay on screen.
                if(!TextUtils.isEmpty(searchhead.getText().toString())) {
                    initData(page);
                }else{
                    LogUtil.toast(SearchMeetingActivity.this,"输入内容不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initData(int page){
        Map<String,String>map=new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        // The keyword is captured here so both callbacks can compare it with the box when the
        // reply arrives. For example, typing "a" then "ab" sends two requests; if the "a" reply
        // comes back while the box reads "ab", it is ignored.
        final String keyword=searchhead.getText().toString();
        map.put("keyword",keyword);
        map.put("page",page+"");
        JsonDataConfig.meetingroom(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                if(!keyword.equals(searchhead.getText().toString())){
                    return;
                }
                listroom.clear();
                // Unchecked cast: the data from meetingroom must be a collection of MeetingRoom,
                // or this line throws ClassCastException.
                listroom.addAll((Collection<? extends MeetingRoom>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                if(!keyword.equals(searchhead.getText().toString())){
                    return;
                }
                // On an error for the current keyword the list is emptied, so rows from an earlier
                // keyword are not left beside the error toast.
                listroom.clear();
                adapter.notifyDataSetChanged();
                LogUtil.toast(SearchMeetingActivity.this,e);

            }
        });
    }
}
