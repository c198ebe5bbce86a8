/*
 * Loads the full list of book categories and passes it to the view. On failure it toasts the
 * message and tells the view to show its error state.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.BookClass;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.interfaces.AllcategoriesActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.List;

public class AllcategoriesActivityLogic {
    Activity activity;
    AllcategoriesActivityView IView;

    public AllcategoriesActivityLogic(Activity activity, AllcategoriesActivityView IView){
        this.activity=activity;
        this.IView = IView;
    }

    public void getData(){

        JsonDataConfig.bookallcolumn(activity,new OnDataStateListener() {
            @Override
            public void getData(Object bean) {
                // The listener delivers an untyped Object, which is cast unchecked to a list of
                // BookClass before it reaches the view.
                List<BookClass> list = (List<BookClass>) bean;
                IView.setData(list);

            }

            @Override
            public void error(String message) {
               LogUtil.toast(activity,message);
                IView.setError();
            }
        });

    }
}
