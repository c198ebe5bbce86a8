/*
 * Loads the user's collection list using the stored token and passes the result to the view's
 * setData as a raw List. On failure it shows the message as a toast and calls the view's setError.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.CollectionActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionActivityLogic {
    Activity activity;
    CollectionActivityView Iview;

    public CollectionActivityLogic(Activity activity, CollectionActivityView iview) {
        this.activity = activity;
        Iview = iview;
    }

    public void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.collectionlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

                // The list is handed over without checking its element type, so the view has to
                // know what the collection request returns.
                Iview.setData((List) data);
            }

            @Override
            public void error(String e) {
                LogUtil.toast(activity, e);
                Iview.setError();
            }
        });

    }
}
