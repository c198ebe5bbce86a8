/*
 * Loads a school's home page for the given school id with the user's token and spreads the
 * response across the view: banner, featured courses, teachers and school info. The view is
 * checked for null before use, and errors are silently ignored.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.SchoolHomebean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.SchooActivityView;

import java.util.HashMap;
import java.util.Map;

public class SchoolActivityLogic {
    SchooActivityView Iview;
    Activity activity;

    public SchoolActivityLogic(SchooActivityView iview, Activity activity) {
        Iview = iview;
        this.activity = activity;
    }

    public void getData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("school_id", id);
        JsonDataConfig.schoolHome(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                SchoolHomebean schoolHomebean = (SchoolHomebean) data;
                // Only the success path touches the view; error leaves the screen as it was.
                if (Iview != null) {
                    Iview.setBanner(schoolHomebean.getSider());
                    Iview.setClasslist(schoolHomebean.getFineCourse());
                    Iview.setTeacher(schoolHomebean.getTeacher());
                    Iview.setSchoolInfo(schoolHomebean.getSchool());
                }

            }

            @Override
            public void error(String e) {

            }
        });

    }
}
