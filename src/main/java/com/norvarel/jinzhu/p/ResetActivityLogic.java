/*
 * Handles the verification-code step of password reset: sending a code to a phone number, checking
 * the code, and then handing off to ResetPasswordActivity. A 60-second countdown, started on each
 * send, disables the send button and shows the remaining seconds until it finishes. The code_id
 * returned by the send request is stored, and the check request is refused until it exists.
 * Success at either point marks this activity RESULT_OK and finishes it, cancelling the timer
 * first.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Code;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ResetPasswordActivity;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyCountDownTimer;
import com.norvarel.jinzhu.v.utils.UMUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class ResetActivityLogic {
    Activity activity;
    MyCountDownTimer timer;
    PhoneLoginActivityView IView;
    private String codeid;
    private boolean isWx;
    private boolean islogin;
    private int type;
    UMUtils umUtils;

    public ResetActivityLogic(Activity activity, PhoneLoginActivityView IView) {
        this.activity = activity;
        this.IView = IView;
        this.umUtils = new UMUtils();
        // 60 seconds counted in 1-second steps; at 59,400 ms left, the label reads 59,400 / 1000 =
        // "59秒" because of integer division.
        timer = new MyCountDownTimer(60 * 1000, 1000);
        timer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
            @Override
            public void onStart(long millisUntilFinished) {
                IView.SetSendCodestate(false);
                IView.setSendcode(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                IView.SetSendCodestate(true);
                IView.setSendcode("发送验证码");
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login:
                // codeid is set only by a successful send response, so checking before that shows
                // a toast and sends nothing.
                if (TextUtils.isEmpty(codeid)) {
                    LogUtil.toast(activity, "请发送验证码！");

                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", IView.getPhone());
                map.put("code", IView.getCode());
                map.put("code_id", codeid);

                JsonDataConfig.resetCode(map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        UserInfo userInfo = (UserInfo) data;

                        Intent intent = new Intent(activity, ResetPasswordActivity.class);
                        intent.putExtra("token", userInfo.getToken());
                        // Besides opening ResetPasswordActivity with the returned token, this
                        // activity also sets RESULT_OK and finishes immediately, so its caller
                        // sees success once the code has been checked.
                        activity.startActivityForResult(intent, 1000);
                        AppAplication.addLable(activity);
                        activity.setResult(Activity.RESULT_OK);
                        timer.cancel();
                        activity.finish();

                    }

                    @Override
                    public void error(String e) {
                        LogUtil.toast(activity, e);
                    }
                });
                break;
            case R.id.codesend:
                if (TextUtils.isEmpty(IView.getPhone())) {
                    LogUtil.toast(activity, "请填写手机号");
                    return;
                }
                // The countdown starts before the request is made, so the button stays disabled
                // for the full minute even if sending fails.
                timer.start();
                Map<String, String> map1 = new HashMap<>();
                map1.put("mobile", IView.getPhone());

                JsonDataConfig.code(map1, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        Code code = (Code) data;
                        LogUtil.e("code", code.getCodeid());
                        codeid = code.getCodeid();


                    }

                    @Override
                    public void error(String e) {
                        LogUtil.toast(activity, e);

                    }
                });


                break;
            case R.id.bt_cancle:
                timer.cancel();
                activity.finish();
                break;
        }

    }

    /**
     * Forwards results to UMShareAPI first; for request 1000 with RESULT_OK it passes the success
     * on to its own caller and closes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK);

                timer.cancel();
                activity.finish();

            }
        }


    }
}
