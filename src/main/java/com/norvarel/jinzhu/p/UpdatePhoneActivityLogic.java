/*
 * Runs a phone-number screen whose submit action depends on `type`. A 60-second countdown locks
 * the send-code button, and a code request stores the returned `codeid`. Submit works only after
 * that callback has set `codeid`. Depending on `type`, submit calls `updatePhone`, `login` or
 * `bindPhone`. The old-number fields and `userInfo` are not set by the constructor, so callers
 * must set them through the setters before submitting with a type that reads them.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Code;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneActivityLogic {
    Activity activity;
    PhoneLoginActivityView IView;
    MyCountDownTimer timer;
    /**
     * Chooses the submit request: 1 calls `updatePhone`, 4 calls `login`, and 3 or any other value
     * calls `bindPhone`.
     */
    private int type;
    /**
     * Written only by the send-code success callback, so it stays null until a code request
     * succeeds. A later successful request replaces it.
     */
    private String codeid;
    /**
     * `olcodeid`, `phone` and `code` describe the old number and its code. They are sent only when
     * `type` is 1.
     */
    private String olcodeid;
    private String phone;
    private String code;
    /**
     * Supplies the profile fields for types 3 and 4. Every branch except type 1 also reads it in
     * the logging before the request.
     */
    private UserInfo userInfo;

    public void setOlcodeid(String olcodeid) {
        this.olcodeid = olcodeid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UpdatePhoneActivityLogic(Activity activity, PhoneLoginActivityView IView, int type) {
        this.activity = activity;
        this.IView = IView;
        this.type = type;
        // Counts down 60000 ms in 1000 ms steps. The listener turns the remaining milliseconds
        // into whole seconds, so 59000 is shown as "59秒".
        timer = new MyCountDownTimer(60 * 1000, 1000);
        timer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
            @Override
            public void onStart(long millisUntilFinished) {
                // Disables the send button while counting, so no second code can be requested
                // until `onFinish` re-enables it and restores the label.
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
            case R.id.return_img:
                // Cancels the countdown before closing, so the listener stops updating the view of
                // a finished screen.
                timer.cancel();
                activity.finish();
                break;
            case R.id.codesend:
                if (TextUtils.isEmpty(IView.getPhone())) {
                    LogUtil.toast(activity, "请填写手机号");
                    return;
                }
                // The countdown starts before the reply arrives, so the button stays locked for
                // the full minute even when the request fails. The error callback only shows a
                // toast.
                timer.start();
                Map<String, String> map = new HashMap<>();
                map.put("mobile", IView.getPhone());
                JsonDataConfig.code(map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        Code code = (Code) data;
                        LogUtil.e("code", code.getCodeid());
                        codeid = code.getCodeid();
                    }

                    @Override
                    public void error(String msg) {
                        LogUtil.toast(activity, msg);
                    }
                });
                break;
            case R.id.login:
                if (TextUtils.isEmpty(IView.getPhone())) {
                    LogUtil.toast(activity, "请填写手机号！");
                    return;
                }
                // Submission waits until a code request has succeeded, because only then is
                // `codeid` non-empty.
                if (TextUtils.isEmpty(codeid)) {
                    LogUtil.toast(activity, "请发送验证码！");
                    return;
                }
                if (TextUtils.isEmpty(IView.getCode())) {
                    LogUtil.toast(activity, "请填写验证码！");
                    return;
                }
                // Sends the old number with its code id and code alongside the new number's
                // triplet, authenticated by the saved token.
                if (type == 1) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("UserToken", SaveInfo.getToken(activity));
                    maps.put("mobile", phone);
                    maps.put("code_id", olcodeid);
                    maps.put("code", code);
                    maps.put("new_mobile", IView.getPhone());
                    maps.put("new_code_id", codeid);
                    maps.put("new_code", IView.getCode());
                    JsonDataConfig.updatePhone(maps, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            LogUtil.toast(activity, "修改成功");
                            timer.cancel();
                            activity.finish();
                        }

                        @Override
                        public void error(String msg) {
                            LogUtil.toast(activity, msg);
                        }
                    });
                } else {
                    LogUtil.e("ccccc", codeid + "");
                    LogUtil.e("ccccc", IView.getPhone() + "");
                    LogUtil.e("ccccc", IView.getCode() + "");
                    LogUtil.e("ccccc", userInfo.getNickname() + "");
                    LogUtil.e("ccccc", userInfo.getSex() + "");
                    LogUtil.e("ccccc", userInfo.getAvatar() + "");
                    LogUtil.e("ccccc", userInfo.getWx_unionid() + "");
                    // Logs in with the new number plus the profile from `userInfo`. It saves the
                    // returned user, sets RESULT_OK and closes the screen.
                    if (type == 4) {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("mobile", IView.getPhone());
                        maps.put("code", IView.getCode());
                        maps.put("code_id", codeid);
                        maps.put("nickname", userInfo.getNickname());
                        maps.put("sex", userInfo.getSex());
                        maps.put("avatar", userInfo.getAvatar());
                        maps.put("wx_unionid", userInfo.getWx_unionid());
                        JsonDataConfig.login(maps, new OnDataStateListener() {
                            @Override
                            public void getData(Object data) {
                                // Shadows the field, so the server's user object is what gets
                                // saved, not the one passed in through `setUserInfo`.
                                UserInfo userInfo = (UserInfo) data;

                                SaveInfo.saveUserInfo(activity, userInfo);
                                LogUtil.e("usertoken", userInfo.getUser_id());
                                AppAplication.addLable(activity);
                                activity.setResult(Activity.RESULT_OK);
                                timer.cancel();
                                activity.finish();
                            }

                            @Override
                            public void error(String msg) {
                                LogUtil.toast(activity, msg);
                            }
                        });
                        // Returns here so the `bindPhone` path below is not also run for type 4.
                        return;
                    }
                    Map<String, String> maps = new HashMap<>();
                    maps.put("mobile", IView.getPhone());
                    maps.put("code", IView.getCode());
                    maps.put("code_id", codeid);
                    // Type 3 authenticates with the token and profile carried by `userInfo`. Every
                    // other type uses the token stored in `SaveInfo`.
                    if (type == 3) {
                        maps.put("UserToken", userInfo.getToken());
                        maps.put("nickname", userInfo.getNickname());
                        maps.put("sex", userInfo.getSex());
                        maps.put("avatar", userInfo.getAvatar());

                    } else {
                        maps.put("UserToken", SaveInfo.getToken(activity));
                    }
                    JsonDataConfig.bindPhone(maps, new OnDataStateListener() {
                        @Override
                        public void getData(Object data) {
                            // For type 3, the passed-in `userInfo` is saved after a successful
                            // bind, `MainActivity` is opened and RESULT_OK is set. Every bind then
                            // records the new number.
                            if (type == 3) {
                                SaveInfo.saveUserInfo(activity, userInfo);
                                AppAplication.addLable(activity);
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                                activity.setResult(Activity.RESULT_OK);
                            }
                            SaveInfo.savemobile(activity, IView.getPhone());
                            timer.cancel();
                            activity.finish();
                        }

                        @Override
                        public void error(String msg) {
                            LogUtil.toast(activity, msg);
                        }
                    });
                }
                break;

        }
    }
}
