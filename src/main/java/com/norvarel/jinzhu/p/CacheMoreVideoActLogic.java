/*
 * Requests the video sections of one course using the stored user token and passes the resulting
 * list to the view; failures are only logged.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.CacheMoreVideoActView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheMoreVideoActLogic {
    CacheMoreVideoActView Iview;
    Activity activity;

    public CacheMoreVideoActLogic(Activity activity, CacheMoreVideoActView iview) {
        this.activity = activity;
        Iview = iview;
    }

    public void OnClick(View v, List<Sectioninfo> data) {
        switch (v.getId()) {
        }
    }

    public void OnItemOnClick(View view, int position, int type) {

    }

    public void getDataArray(String CourseId) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        // Concatenating an empty string means a null id is sent as the text "null" rather than
        // failing.
        map.put("course_id", CourseId + "");
        JsonDataConfig.getVideoList(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The result is cast to a list of Sectioninfo, and the view is updated inside this
                // callback.
                Iview.setData((List<Sectioninfo>) data);
            }

            @Override
            public void error(String e) {
                // The view is not notified on error, so it keeps whatever it showed before.
                Log.e("List_Error", "数据error——"+e.toString());
            }
        });
    }
}
