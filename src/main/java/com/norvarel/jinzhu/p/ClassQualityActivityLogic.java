/*
 * Loads paged course lists and handles the back button for its screen. getData turns a type code
 * into request filters, adds the page number and calls one of two JsonDataConfig list requests.
 * Either result list goes to the view's setOndata, and either failure goes to onError.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.ClassQualityActivityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassQualityActivityLogic {
    Activity activity;
    ClassQualityActivityView IView;

    public ClassQualityActivityLogic(Activity activity, ClassQualityActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
        }
    }

    /**
     * Type "1" filters by cid, "2" by teacher_id and "3" by outique. Type "4" sends video_type "1"
     * and ignores id. Type "-102" sends school_id with outique "0" and is the only type routed to
     * classSchoolList. Any other type sends only the page; for example, type "7" with page 2 sends
     * {page=2} to classQualityList.
     */
    public void getData(String type, int page, String id) {
        Map<String, String> map = new HashMap<>();
        if ("1".equals(type)) {
            map.put("cid", id);
        }
        if ("2".equals(type)) {
            map.put("teacher_id", id);
        }
        if ("3".equals(type)) {
            map.put("outique", id);
        }
        if ("4".equals(type)) {
            map.put("video_type", "1");
        }
        if ("-102".equals(type)) {
            map.put("school_id", id);
            map.put("outique", "0");
        }
        map.put("page", "" + page);
        if ("-102".equals(type)) {
            JsonDataConfig.classSchoolList(map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    List<ClassAndTeacherInfo> list = (List<ClassAndTeacherInfo>) data;
                    IView.setOndata(list);
                }

                @Override
                public void error(String e) {
                    IView.onError();
                }
            });
        } else

            JsonDataConfig.classQualityList(map, new OnDataStateListener() {
                @Override
                public void getData(Object data) {
                    List<ClassAndTeacherInfo> list = (List<ClassAndTeacherInfo>) data;
                    IView.setOndata(list);
                }

                @Override
                public void error(String e) {
                    IView.onError();
                }
            });


    }
}
