/*
 * Loads one page of work books for a column with the saved user token. It passes the list to the
 * view, or shows the error message and puts the view into its error state.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.WorkplaceActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkplaceActivityLogic {
    Activity activity;
    WorkplaceActivityView IView;

    public WorkplaceActivityLogic(Activity activity, WorkplaceActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }

    /**
     * The page number is sent as its decimal string, so page 2 becomes "2". Each call sends its
     * own independent request, and this class keeps no paging state.
     */
    public void getData(int page, String columnId) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("page", page + "");
        map.put("column_id", columnId);
        JsonDataConfig.bookotherlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<WorkBook> list = (List<WorkBook>) data;
                IView.setData(list);
            }

            @Override
            public void error(String msg) {
                LogUtil.toast(activity, msg);
                // A toast alone is not enough, so `setError` also lets the view end its loading
                // state.
                IView.setError();
            }
        });
    }


}
