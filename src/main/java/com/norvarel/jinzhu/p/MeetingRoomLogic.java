/*
 * Loads one page of recommended meeting rooms (is_commend "1") with the user token and passes the
 * list to MeetingRoomView, or shows a toast and calls setError on failure. A search tap opens the
 * meeting search screen.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.SearchMeetingActivity;
import com.norvarel.jinzhu.v.interfaces.MeetingRoomView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingRoomLogic {
    MeetingRoomView IView;
    Context context;
    public MeetingRoomLogic(Context context,MeetingRoomView IView) {
        this.context = context;
        this.IView = IView;
    }

    /**
     * The page number is sent as a decimal string; the reply is passed on as a raw List.
     */
    public void initData(int page) {
        Map<String,String> map = new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(context));
        map.put("page",page + "");
        map.put("is_commend","1");
        JsonDataConfig.meetingroom(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                IView.setData((List) data);
            }

            @Override
            public void error(String e) {
                LogUtil.toast(context,e);
                IView.setError();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_search:
                Intent intent = new Intent(context, SearchMeetingActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
