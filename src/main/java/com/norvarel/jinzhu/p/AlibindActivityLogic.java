/*
 * Handles clicks on a screen that binds an Alipay account for withdrawals. Close asks the view to
 * close, and back finishes the activity. The cancel button checks that an account number and a
 * real name were entered. It then submits them with account_type "2" and the user token while a
 * loading dialog shows. On success it returns the result string to the caller as the "id" extra
 * with RESULT_OK; on failure it toasts the message and allows another attempt.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.AlibindActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AlibindActivityLogic {
    Activity activity;
    AlibindActivityView IView;
    /**
     * Guards against double submission. It is set when a submission starts and cleared on a
     * validation failure or a request error. It stays set on success, because the activity then
     * finishes.
     */
    private boolean isopen;
    public AlibindActivityLogic(Activity activity, AlibindActivityView IView){
        this.activity=activity;
        this.IView=IView;
    }

    public void onclick(View v){
        switch (v.getId()){
            case R.id.close:
                IView.close();
                break;
            // The submit path. The whole validation and request is skipped while an earlier
            // submission is still in flight.
            case R.id.cancel:
            if(isopen)
                return;
            isopen=true;
                if(TextUtils.isEmpty(IView.getnum())){
                    LogUtil.toast(activity,"请输入支付宝账号！");
                    isopen=false;
                    return;
                }
                if(TextUtils.isEmpty(IView.getName())){
                    LogUtil.toast(activity,"请输入真实姓名！");
                    isopen=false;
                    return;
                }
                // A new dialog is created for each submission and dismissed in both callbacks.
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("UserToken",SaveInfo.getToken(activity));
                map.put("true_name",IView.getName());
                map.put("account_type","2");
                map.put("account_id",IView.getnum());
                JsonDataConfig.updatawithdrawal(activity, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object bean) {
                        loadingDialog.dismiss();
                       Intent intent =new Intent();
                        // The listener's result is cast to String and passed back to the caller as
                        // the "id" extra.
                        intent.putExtra("id",(String)bean);
                        activity.setResult(Activity.RESULT_OK,intent);
                        activity.finish();
                    }

                    @Override
                    public void error(String message) {
                        loadingDialog.dismiss();
                        isopen=false;
                        LogUtil.toast(activity,message);
                    }
                });
                break;
            case R.id.back:
                activity.finish();
                break;
        }

    }

}
