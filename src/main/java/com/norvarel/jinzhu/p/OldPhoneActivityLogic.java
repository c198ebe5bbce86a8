/*
 * Runs the first step of changing a phone number: the user requests an SMS code for the current
 * number while a 60-second countdown keeps the send button disabled. The codeid from a successful
 * code request is kept in a field. The login button only proceeds once codeid, the typed code and
 * the phone are all non-empty. It then passes phone, code and codeid with type 1 to
 * UpdatePhoneActivity and closes this screen, and both the back and login paths cancel the timer
 * so its callbacks stop updating the view.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Code;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.UpdatePhoneActivity;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class OldPhoneActivityLogic {
    Activity activity;
    PhoneLoginActivityView IView;
    /**
     * Starts empty, so the login check fails until a code request succeeds; each later successful
     * request overwrites it.
     */
    private String codeid="";
    MyCountDownTimer timer;

    public OldPhoneActivityLogic(final Activity activity, final PhoneLoginActivityView IView) {
        this.activity = activity;
        this.IView = IView;
        timer = new MyCountDownTimer(60000, 1000);
        timer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
            @Override
            public void onStart(long millisUntilFinished) {
                IView.SetSendCodestate(false);
                // Remaining milliseconds are shown as whole seconds; long division drops the
                // fraction, so 59500 shows "59秒".
                IView.setSendcode((millisUntilFinished/1000)+"秒");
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
            case R.id.back:
                timer.cancel();
                activity.finish();
                break;
            case R.id.codesend:
                if (TextUtils.isEmpty(IView.getPhone())) {
                    LogUtil.toast(activity, "请填写手机号");
                    return;
                }
                // The countdown starts as soon as the phone field is non-empty, before the code
                // request answers, so it runs even when the request fails.
                timer.start();
                Map<String, String> map = new HashMap<>();
                map.put("mobile", IView.getPhone());
                JsonDataConfig.code(map, new OnDataStateListener() {
                    @Override
                    public void getData(Object o) {
                        Code code = (Code) o;
                        LogUtil.e("code",code.getCodeid());
                        codeid = code.getCodeid();
                    }
                    @Override
                    public void error(String error) {
                        LogUtil.toast(activity, error);
                    }
                });
                break;
            case R.id.login:
                if (TextUtils.isEmpty(codeid)) {
                    LogUtil.toast(activity, "请发送验证码！");
                    return;
                }
                if (TextUtils.isEmpty(IView.getCode())) {
                    LogUtil.toast(activity, "请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(IView.getPhone())) {
                    LogUtil.toast(activity, "请输入手机号！");
                    return;
                }
                Intent intent = new Intent(activity, UpdatePhoneActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("phone",IView.getPhone());
                intent.putExtra("code",IView.getCode());
                intent.putExtra("codeid",codeid);
                activity.startActivity(intent);
                // Cancelled before finish so the countdown stops updating the view of a closed
                // screen.
                timer.cancel();
                activity.finish();
                break;
        }
    }
}
