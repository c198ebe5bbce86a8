/*
 * Requests the chat list for the current user token and passes the result to the view as a raw
 * List. Error callbacks do nothing, so on failure the view is left unchanged with no message.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.MessageListActivityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivityLogic {
    Activity activity;
    MessageListActivityView Iview;
    public MessageListActivityLogic(Activity activity,MessageListActivityView Iview) {
        this.activity = activity;
        this.Iview = Iview;
    }

    public void getlogic() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.chatDetail(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                Iview.setdata((List) data);
            }

            @Override
            public void error(String e) {

            }
        });
    }
}
