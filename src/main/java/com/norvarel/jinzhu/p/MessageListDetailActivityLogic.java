/*
 * Fetches one page of messages of a given type for the current user token and passes the result to
 * the view as a raw List. Failures are ignored, leaving the view unchanged.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.MessageListDetailActivityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListDetailActivityLogic {
    Activity activity;
    MessageListDetailActivityView Iview;

    public MessageListDetailActivityLogic(Activity activity, MessageListDetailActivityView Iview) {
        this.activity = activity;
        this.Iview = Iview;
    }

    /**
     * Both page and type are sent as given, as the "page" and "msgtype" parameters.
     */
    public void setData(String page, String type) {
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("msgtype",type);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.chatList(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                Iview.setData((List) data);
            }

            @Override
            public void error(String e) {

            }
        });
    }
}
