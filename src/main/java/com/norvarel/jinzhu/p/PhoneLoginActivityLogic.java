/*
 * Handles a login screen that offers SMS-code login, phone-and-password login and WeChat login.
 * The type field picks the form: 0 sends mobile, code and the stored codeid to
 * JsonDataConfig.login, while 1 routes the login button through wxLogin, which posts long_type
 * "phone" with the typed code as password. The WeChat button sets isWx and calls wxLogin, which
 * gets authorization through UMUtils and posts the profile to the same JsonDataConfig.wxlogin
 * request. A reply without a mobile, or the error "-1000", opens UpdatePhoneActivity with request
 * code 1000, and onActivityResult completes the login.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Code;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ResetActivity;
import com.norvarel.jinzhu.v.activity.UpdatePhoneActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MyCountDownTimer;
import com.norvarel.jinzhu.v.utils.UMUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginActivityLogic {
    Activity activity;
    UMUtils umUtils;
    PhoneLoginActivityView IView;

    /**
     * Login form mode, starting at 1: the logintype button flips it between 0 (SMS code via
     * JsonDataConfig.login) and 1 (password through wxLogin), and the view is told each new value.
     */
    private int type = 1;
    /**
     * Set by the WeChat button and cleared by the mode toggle or by a failed or cancelled
     * authorization. wxLogin reads it to choose WeChat authorization over the password request.
     */
    private boolean isWx;

    MyCountDownTimer timer;
    /**
     * Null until a code request succeeds; the SMS login path refuses to send without it.
     */
    private String codeid;
    /**
     * Set at the start of wxLogin and cleared in each callback that ends a request or
     * authorization, so repeated taps in between are ignored.
     */
    private boolean islogin;

    public PhoneLoginActivityLogic(final Activity activity, final PhoneLoginActivityView IView) {
        this.activity = activity;
        this.IView = IView;
        umUtils = new UMUtils();
        timer = new MyCountDownTimer(60000, 1000);
        timer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
            @Override
            public void onStart(long millisUntilFinished) {
                IView.SetSendCodestate(false);
                // Shows the remaining time in whole seconds, e.g. 59500 ms becomes "59秒", while
                // the send button stays disabled.
                IView.setSendcode((millisUntilFinished / 1000) + "秒");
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
                // request answers.
                timer.start();
                Map<String, String> map = new HashMap<>();
                map.put("mobile", IView.getPhone());
                JsonDataConfig.code(map, new OnDataStateListener() {
                    @Override
                    public void getData(Object o) {
                        Code code = (Code) o;
                        LogUtil.e("code",code.getCodeid());
                        // Kept for the type-0 login request, which sends it as code_id.
                        codeid = code.getCodeid();
                    }

                    @Override
                    public void error(String error) {
                        LogUtil.toast(activity, error);
                    }
                });
                break;
            case R.id.wxlogin:
                isWx = true;
                wxLogin();
                break;
            case R.id.logintype:
                // Switching mode clears isWx, so a later login tap in mode 1 takes the password
                // branch of wxLogin.
                isWx = false;
                if (type == 0) {
                    type = 1;
                    IView.setSelectorType(type);
                } else {
                    type = 0;
                    IView.setSelectorType(type);
                }
                break;
            case R.id.login:
                // In mode 1 the password login shares wxLogin with its loading dialog and
                // duplicate-tap guard.
                if (type == 1) {
                    wxLogin();
                    return;
                }
                // Only codeid is checked here; the phone and code go into the request as typed.
                if (TextUtils.isEmpty(codeid)) {
                    LogUtil.toast(activity, "请发送验证码！");
                    return;
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("mobile", IView.getPhone());
                map1.put("code", IView.getCode());
                map1.put("code_id", codeid);
                JsonDataConfig.login(map1, new OnDataStateListener() {
                    @Override
                    public void getData(Object o) {
                        UserInfo userInfo = (UserInfo) o;
                        // Saves the user, then announces the login with the "messagebrv"
                        // broadcast; FLAG_INCLUDE_STOPPED_PACKAGES lets it reach receivers in
                        // stopped applications too.
                        SaveInfo.saveUserInfo(activity, userInfo);
                        LogUtil.e("usertoken", userInfo.getUser_id());
                        AppAplication.addLable(activity);
                        Intent intent = new Intent();
                        intent.setAction("messagebrv");
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        activity.sendBroadcast(intent);
                        // RESULT_OK tells the activity that started this screen that login
                        // completed.
                        activity.setResult(Activity.RESULT_OK);
                        timer.cancel();
                        activity.finish();
                    }

                    @Override
                    public void error(String error) {
                        LogUtil.toast(activity, error);
                    }
                });
                break;
            case R.id.forget:
                Intent intent = new Intent(activity, ResetActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.service:
                Intent webintent = new Intent(activity, WebViewActivity.class);
                webintent.putExtra("title","金猪服务条款");
                webintent.putExtra("url", HttpurlConfig.webloginservice);
                activity.startActivity(webintent);
                break;
        }
    }

    /**
     * Shared by WeChat and password login. It raises the islogin guard and shows a loading dialog.
     * It then runs the WeChat branch when isWx is set and umUtils exists, and the password branch
     * when type is 1 and isWx is clear. Each callback that ends a branch dismisses the dialog and
     * clears islogin.
     */
    public void wxLogin() {
        if (islogin) return;
        islogin = true;
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // WeChat branch: UMUtils runs the authorization, and only onComplete sends a request to
        // the server.
        if (isWx && umUtils != null)
            umUtils.wxLogin(activity, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Map<String, String> maps = new HashMap<>();
                    // Profile fields come from the authorization map under unionid, name, gender
                    // and iconurl; is_check is always sent as "1".
                    if (isWx) {
                        maps.put("long_type", "wx");
                        maps.put("wx_unionid", map.get("unionid"));
                        maps.put("is_check", "1");
                        maps.put("nickname", map.get("name"));
                        maps.put("sex", map.get("gender"));
                        maps.put("avatar", map.get("iconurl"));
                        LogUtil.e("wxlogin", map.get("name"));
                        LogUtil.e("wxlogin", map.get("gender"));
                        LogUtil.e("wxlogin", map.get("iconurl"));
                    }
                    if (type == 1 && !isWx) {
                        maps.put("long_type", "phone");
                        maps.put("password", IView.getCode());
                        maps.put("mobile", IView.getPhone());
                    }
                    JsonDataConfig.wxlogin(maps, new OnDataStateListener() {
                        @Override
                        public void getData(Object o) {
                            // The dialog and guard are released before either outcome, so they are
                            // clear when UpdatePhoneActivity opens on top.
                            loadingDialog.dismiss();
                            islogin = false;
                            UserInfo userInfo = (UserInfo) o;
                            // A user with a mobile is logged in at once; one without is sent to
                            // UpdatePhoneActivity with type 3 and the returned user, and
                            // onActivityResult finishes the login when that screen returns
                            // RESULT_OK for request 1000.
                            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                                SaveInfo.saveUserInfo(activity, userInfo);
                                AppAplication.addLable(activity);
                                Intent intent = new Intent();
                                intent.setAction("messagebrv");
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                activity.sendBroadcast(intent);
                                activity.setResult(Activity.RESULT_OK);
                                timer.cancel();
                                activity.finish();
                            } else {
                                Intent intent = new Intent(activity, UpdatePhoneActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("user", userInfo);
                                intent.putExtra("type", 3);
                                intent.putExtras(bundle);
                                activity.startActivityForResult(intent, 1000);
                            }
                        }

                        @Override
                        public void error(String error) {
                            LogUtil.e("aaaaaaa",error);
                            // For the error "-1000" the WeChat profile is copied into a fresh
                            // UserInfo and UpdatePhoneActivity opens with type 4; any other error
                            // text is shown as a toast.
                            if ("-1000".equals(error)) {
                                UserInfo userInfo = new UserInfo();
                                userInfo.setWx_unionid(map.get("unionid"));
                                userInfo.setNickname(map.get("name"));
                                userInfo.setSex(map.get("gender"));
                                userInfo.setAvatar(map.get("iconurl"));

                                Intent intent = new Intent(activity, UpdatePhoneActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("user", userInfo);
                                intent.putExtra("type", 4);
                                intent.putExtras(bundle);
                                activity.startActivityForResult(intent, 1000);
                            }else{
                                LogUtil.toast(activity, error);
                            }
                            // Released after either outcome so the next tap can retry.
                            loadingDialog.dismiss();
                            islogin = false;
                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    loadingDialog.dismiss();
                    islogin = false;
                    // Clearing isWx after a failed or cancelled authorization means the next login
                    // tap in mode 1 uses the password branch instead of reopening WeChat.
                    isWx = false;
                    LogUtil.toast(activity, "授权失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    LogUtil.toast(activity, "取消授权！");
                    loadingDialog.dismiss();
                    islogin = false;
                    isWx = false;
                }
            });

        // Password branch: the typed code field is sent as password with long_type "phone", and
        // replies are handled as in the WeChat branch.
        if (type == 1 && !isWx) {
            Map<String, String> maps = new HashMap<>();
            maps.put("long_type", "phone");
            maps.put("password", IView.getCode());
            maps.put("mobile", IView.getPhone());
            JsonDataConfig.wxlogin(maps, new OnDataStateListener() {
                @Override
                public void getData(Object o) {
                    loadingDialog.dismiss();
                    islogin = false;
                    UserInfo userInfo = (UserInfo) o;
                    if (!TextUtils.isEmpty(userInfo.getMobile())) {
                        SaveInfo.saveUserInfo(activity, userInfo);
                        AppAplication.addLable(activity);
                        Intent intent = new Intent();
                        intent.setAction("messagebrv");
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        activity.sendBroadcast(intent);
                        activity.setResult(Activity.RESULT_OK);
                        timer.cancel();
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, UpdatePhoneActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", userInfo);
                        intent.putExtra("type", 3);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 1000);
                    }
                }

                @Override
                public void error(String error) {
                    LogUtil.e("aaaaaaa",error);
                    if ("-1000".equals(error)) {
                        // Unlike the WeChat path, this UserInfo is passed on empty because no
                        // authorization profile exists here.
                        UserInfo userInfo = new UserInfo();

                        Intent intent = new Intent(activity, UpdatePhoneActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", userInfo);
                        intent.putExtra("type", 4);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 1000);
                    }else{
                        LogUtil.toast(activity, error);
                    }
                    loadingDialog.dismiss();
                    islogin = false;
                }
            });
        }
    }

    /**
     * Must be called from the hosting activity's onActivityResult. The result is first forwarded
     * to UMShareAPI; then request 1000 with RESULT_OK from UpdatePhoneActivity completes the login
     * the same way the direct paths do, without saving a user here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
//         在发起登录的界面，加入以下函数
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.setAction("messagebrv");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            activity.sendBroadcast(intent);
            activity.setResult(Activity.RESULT_OK);
            timer.cancel();
            activity.finish();
        }
    }
}
