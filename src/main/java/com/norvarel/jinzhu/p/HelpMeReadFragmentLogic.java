/*
 * Loads one page of HelpMeReaad entries with the saved user token and hands the list to
 * HelpMeReadFragmentView.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.HelpMeReaad;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.HelpMeReadFragmentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpMeReadFragmentLogic {
    Context context;
    HelpMeReadFragmentView  Iview;

    /**
     * Takes the view first and the context second, unlike the other logic classes here.
     */
    public HelpMeReadFragmentLogic(HelpMeReadFragmentView Iview,Context context) {
        this.context = context;
        this.Iview = Iview;
    }

    public void initData(int page){

        Map<String,String> map=new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("page",""+page);
        JsonDataConfig.helpmereadlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Unchecked cast of whatever helpmereadlist delivers.
                List<HelpMeReaad> list= (List<HelpMeReaad>) data;
                Iview.setData(list);
            }

            // Failures are ignored: the view is not told, so a page that fails leaves it
            // unchanged.
            @Override
            public void error(String e) {

            }
        });
    }
}
