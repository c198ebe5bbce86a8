/*
 * Lists the claim records of one red envelope along with the claimed count. init connects an empty
 * list to the RecyclerView through RedDetailAdapter and requests the details straight away. The
 * envelope id must therefore be set with setId before init runs. The close icon only dismisses the
 * dialog.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.RedDetailInfo;
import com.norvarel.jinzhu.m.bean.RedInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.RedDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedDetailDialog extends BaseDialog {
    ImageView close;
    RedDetailAdapter adapter;
    TextView redcount;
    RecyclerView rcv;
    String id;
    public void setId(String id) {
        this.id = id;
    }
    List<RedInfo>list;
    public RedDetailDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_redetail;
    }

    @Override
    public void init() {
        close=findViewById(R.id.close);
        redcount=findViewById(R.id.redcount);
        rcv=findViewById(R.id.rcv);
        list=new ArrayList<>();
        adapter=new RedDetailAdapter(list,context);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(adapter);
        getdata();
    }

    @Override
    public void logic() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Sends the envelope id and saved token. On success the log entries are appended to the list
     * the adapter already holds, and the header shows claimed over total: current_number 3 and
     * number 10 give 已领取3/10个红包. On failure only a toast appears and the list stays empty.
     */
    public void  getdata(){
        Map<String,String>map=new HashMap<>();
        map.put("red_envelopes_id",id);
        map.put("UserToken",SaveInfo.getToken(context));
        JsonDataConfig.redDetail(context,map,new OnDataStateListener(){
            @Override
            public void getData(Object data) {
                RedDetailInfo redDetailInfo= (RedDetailInfo) data;
                list.addAll(redDetailInfo.getLoglist());
                redcount.setText("已领取"+redDetailInfo.getCurrent_number()+"/"+redDetailInfo.getNumber()+"个红包");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
