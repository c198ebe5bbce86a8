/*
 * Reports that a live stream has closed and passes the returned CloseLiveInfo to the view's
 * setData. The request names the stream and sends the stored uid as anchor_id. The error callback
 * does nothing, so after a failure the view receives no call.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.CloseLiveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.CloseLiveActivityView;

import java.util.HashMap;
import java.util.Map;

public class CloseLiveActivityLogic {
    CloseLiveActivityView IView;
    Activity activity;

    public CloseLiveActivityLogic(CloseLiveActivityView IView, Activity activity) {
        this.IView = IView;
        this.activity = activity;
    }

    public void getData(String id, String stream) {

        Map<String, String> map2 = new HashMap<>();
        map2.put("stream", stream);
        map2.put("anchor_id", SaveInfo.getUid(activity));
        JsonDataConfig.closelive(activity, map2, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                IView.setData((CloseLiveInfo) data);
            }

            @Override
            public void error(String e) {
            }
        });
    }
}
