/*
 * Drives a wallet top-up screen: getdata loads the pay options with the stored user token and
 * hands the list to the view, and onclick routes the screen's buttons. The cancel button places a
 * recharge order for the item the view reports as selected. It then opens PayActivity with the
 * returned Payinfo and closes this screen. The isOpen flag is the only state shared between the
 * click handler and its network callbacks.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Payinfo;
import com.norvarel.jinzhu.m.interfaces.MymoneyActivityView;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.MoneyDetailActivity;
import com.norvarel.jinzhu.v.activity.PayActivity;
import com.norvarel.jinzhu.v.activity.WithdrawalActivity;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MymoneyActivitylogic {
    Activity  activity;
    MymoneyActivityView  Iview;
    /**
     * True while a top-up request is in flight; further taps on the cancel button return early
     * until either callback clears it, so one attempt places one order.
     */
    private boolean isOpen;
    public MymoneyActivitylogic(Activity activity,MymoneyActivityView  Iview) {
        this.activity = activity;
        this.Iview = Iview;
    }

    public void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.payinfo(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object o) {
                // The listener hands back an untyped Object; the payinfo request's success result
                // is treated as a raw List of options and given to the view as is.
                List list= (List) o;
                Iview.setData(list);
            }
            @Override
            public void error(String error) {
                LogUtil.toast(activity,error);
            }
        });
    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.right:
                Intent intent = new Intent(activity, MoneyDetailActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.withdrawal:
                Intent intent1 = new Intent(activity, WithdrawalActivity.class);
                activity.startActivity(intent1);
                break;
            case R.id.cancel:
                if (isOpen) {
                    return;
                }
                // Checked before isOpen is set, so this early return leaves the flag clear and the
                // user can tap again after picking an amount.
                if (Iview.selectorItem() == null) {
                    LogUtil.toast(activity, "请先选择充值金额！");
                    return;
                }
                isOpen = true;
                Map<String, String> map = new HashMap<>();
                map.put("order_type", "recharge");
                map.put("product_id", Iview.selectorItem().getAid());
                map.put("UserToken", SaveInfo.getToken(activity));
                JsonDataConfig.topup(activity, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object o) {
                        // Cleared in both callbacks; if either path left it set, every later tap
                        // on this button would be ignored.
                        isOpen = false;
                        Payinfo payinfo = (Payinfo) o;
                        Intent intent = new Intent(activity, PayActivity.class);
                        Bundle bundle = new Bundle();
                        // Payinfo travels to PayActivity as a Serializable extra under the key
                        // "data", and finishing afterwards keeps this screen out of the back
                        // stack.
                        bundle.putSerializable("data", payinfo);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    public void error(String error) {
                        isOpen = false;
                        LogUtil.toast(activity, error);
                    }
                });
                break;
        }
    }
}
