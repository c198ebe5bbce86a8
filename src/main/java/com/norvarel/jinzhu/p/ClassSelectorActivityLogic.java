/*
 * Fetches the category list as soon as it is constructed and passes it to the view's setClassData,
 * so the view must be ready to receive data from the constructor's request. A failure is shown as
 * a toast and logged. The back button finishes the activity.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.ClassSelectorActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassSelectorActivityLogic {
    Activity activity;
    ClassSelectorActivityView Iview;

    public ClassSelectorActivityLogic(Activity activity, ClassSelectorActivityView iview) {
        this.activity = activity;
        Iview = iview;
        setdata();
    }

    public void setdata() {
        Map<String, String> map = new HashMap<>();
        // An empty map is sent, so this request carries no filters and no token.
        JsonDataConfig.classlistData(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<Classbean> classbeans = (List<Classbean>) data;
                Iview.setClassData(classbeans);
            }

            @Override
            public void error(String e) {
                LogUtil.toast(activity, e);
                LogUtil.e("aaaaaa", e);

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
        }
    }

}
