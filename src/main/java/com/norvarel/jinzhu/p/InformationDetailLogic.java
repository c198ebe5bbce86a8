/*
 * Loads one information detail by id and a paged list of related items, and forwards both to
 * InformationDetailActivityView. It also handles back and teacherbg clicks. getdata caches the
 * detail in bean, and the teacherbg click reads the page title and URL from it. That click
 * therefore acts only after getdata has succeeded. List failures go to the view's setError, while
 * detail failures only show a toast.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.InformationDetailBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.interfaces.InformationDetailActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationDetailLogic {

    Activity activity;
    InformationDetailActivityView IView;

    public InformationDetailLogic(Activity activity, InformationDetailActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }



    /**
     * Sends the id as the "id" parameter. On success the result is both cached in bean and handed
     * to the view.
     */
    public void getdata(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);

        JsonDataConfig.getInformationDetail(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                bean= (InformationDetailBean) data;
                IView.setData((InformationDetailBean) data);
            }

            @Override
            public void error(String e) {
                LogUtil.toast(activity, e);
            }
        });

    }


    /**
     * page and the category id are sent as "page" and "cid". An error calls setError instead of a
     * toast, so the view can react to the failed page.
     */
    public void getListData(String id,String page){
        Map<String,String> map=new HashMap<>();
        map.put("page",page);
        map.put("cid",id);
        JsonDataConfig.getInformationList(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                IView.setInformationList((List) data);
            }

            @Override
            public void error(String e) {
                IView.setError();
            }
        });


    }

    /**
     * Null until getdata succeeds. A teacherbg click before that does nothing.
     */
    InformationDetailBean bean;
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.back:
                activity.finish();
                break;
            case R.id.teacherbg:
                if (bean == null) {
                    break;
                }
                // The web screen's title is the detail's name and its address is the detail's
                // h5url.
                intent=new Intent(activity,WebViewActivity.class);
                intent.putExtra("title",bean.getName());
                intent.putExtra("url",bean.getH5url());
                activity.startActivity(intent);

                break;
        }
    }
}
