/*
 * Requests pages of lottery data for a given total price and forwards each page to
 * LotteryActivityView. The isfirst flag makes only the first request show a loading dialog.
 * Whichever callback answers that first request dismisses the dialog and clears the flag, so later
 * pages load without one. Errors show the server message as a toast and then call the view's
 * error.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.LotteryActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryActivityLogic {

    Activity activity;
    LotteryActivityView IView;
    private LoadingDialog loadingDialog;

    public LotteryActivityLogic(Activity activity, LotteryActivityView IView) {
        this.activity = activity;
        this.IView = IView;
    }
    /**
     * Stays true until the first request's success or error callback runs.
     */
    private boolean isfirst=true;

    public void setdata(int page,String price) {
        if (isfirst){
            loadingDialog=new LoadingDialog(activity);
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // The page number is turned into text by concatenation, for example 2 becomes "2". The
        // request also carries the saved UserToken.
        map.put("page", page + "");
        map.put("total_price", price);
        // model_type is always "teacher_course". Only page and total_price vary between calls.
        map.put("model_type", "teacher_course");
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.lottery(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                if (isfirst) {
                    loadingDialog.dismiss();
                    isfirst = false;
                }
                IView.setData((List) data);
            }

            @Override
            public void error(String e) {
                if (isfirst) {
                    loadingDialog.dismiss();
                    isfirst = false;
                }
                LogUtil.toast(activity, e);
                IView.error();
            }
        });
    }
}
