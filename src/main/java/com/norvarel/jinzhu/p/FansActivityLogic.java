/*
 * Fetches one page of a user's fans or followed users for FansActivityView. getData picks the
 * request by type. Both requests send the saved token, page and user id, pass the resulting list
 * to setData, and on error show the message and call setError.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.FansActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansActivityLogic {

    FansActivityView Iview;
    Activity activity;

    public FansActivityLogic(Activity activity, FansActivityView iview) {
        this.activity = activity;
        this.Iview = iview;
    }


    /**
     * type 1 loads fans; any other value loads the users that userid follows, through
     * attentionList.
     */
    public void getData(int page,int type,String userid){
        if(type==1){
            fansList(page,userid);
        }else {
            Map<String,String> map=new HashMap<>();
            map.put("UserToken",SaveInfo.getToken(activity));
            map.put("page",""+page);
            map.put("user_id",userid);
            JsonDataConfig.attentionList(map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    // Passed on as a raw List, whose element type is whatever attentionList
                    // delivers.
                    Iview.setData((List) data);
                }

                @Override
                public void error(String e) {
                    LogUtil.toast(activity,e);
                    Iview.setError();
                }
            });
        }

    }


    /**
     * Public, so it can also be called directly; it sends the same parameters and handles errors
     * the same way as the other branch of getData.
     */
    public void fansList(int page,String uid){
        Map<String,String> map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(activity));
        map.put("page",""+page);
        map.put("user_id",uid);
        JsonDataConfig.fansList(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                Iview.setData((List) data);
            }

            @Override
            public void error(String e) {
                LogUtil.toast(activity,e);
                Iview.setError();
            }
        });
    }
}
