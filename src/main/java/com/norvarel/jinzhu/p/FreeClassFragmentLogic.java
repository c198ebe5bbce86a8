/*
 * Fetches a page of courses for a category and gives them to FreeClassFragmentView. The
 * classQualityList request carries the saved token under "token", the category id as "cid",
 * "outique" fixed at "0" and the page number. The result is cast to a ClassAndTeacherInfo list.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.FreeClassFragmentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeClassFragmentLogic {

    Context context;
    FreeClassFragmentView IView;

    public FreeClassFragmentLogic(Context context, FreeClassFragmentView iView) {
        this.context = context;
        IView = iView;
    }

    public void getData(String id, final int page){
        Map<String,String> map=new HashMap<>();
        map.put("token", SaveInfo.getToken(context));
        map.put("cid",id);
        map.put("outique","0");
        map.put("page",""+page);
        JsonDataConfig.classQualityList(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<ClassAndTeacherInfo> lists= (List<ClassAndTeacherInfo>) data;
                IView.setData(lists);
            }

            // Errors are dropped, so the view gets no call and keeps whatever it already showed.
            @Override
            public void error(String e) {

            }
        });
    }

}
