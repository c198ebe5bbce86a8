/*
 * Drives the login screen. The WeChat button authorizes through UMUtils and the UMeng SDK, then
 * sends the returned profile to the backend through JsonDataConfig.wxlogin. The phone button opens
 * PhoneLoginActivity. The islogin flag keeps a second WeChat flow from starting while one is
 * pending. Child screens are started with request code 1000, and a RESULT_OK from any of them
 * makes this activity finish with RESULT_OK as well. For that, the hosting activity must forward
 * its onActivityResult here, which also passes the result on to UMShareAPI.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.PhoneLoginActivity;
import com.norvarel.jinzhu.v.activity.UpdatePhoneActivity;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.UMUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivityLogic {

    Activity activity;
    UMUtils umUtils;
    public LoginActivityLogic(Activity activity) {
        this.activity = activity;
        umUtils=new UMUtils();
    }

    public void onclick(View view){
        switch (view.getId()){
            case R.id.wx:
                // Taps are ignored while a WeChat flow is pending. The flag is cleared in onError,
                // onCancel and both wxlogin callbacks, but not in onStart.
                if (islogin)
                    return;
                islogin = true;
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                if (umUtils!=null){
                    umUtils.wxLogin(activity, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> map) {

                            // Maps the UMeng profile keys unionid, name, gender and iconurl to the
                            // backend fields wx_unionid, nickname, sex and avatar. long_type "wx"
                            // and is_check "1" are fixed.
                            Map<String,String> maps=new HashMap<>();
                            maps.put("long_type","wx");
                            maps.put("wx_unionid",map.get("unionid"));
                            maps.put("is_check","1");
                            maps.put("nickname",map.get("name"));
                            maps.put("sex",map.get("gender"));
                            maps.put("avatar",map.get("iconurl"));
                            LogUtil.e("wxlogin", map.get("name"));
                            LogUtil.e("wxlogin", map.get("gender"));
                            LogUtil.e("wxlogin", map.get("iconurl"));

                        JsonDataConfig.wxlogin(maps, new OnDataStateListener() {
                            @Override
                            public void getData(Object data) {
                                loadingDialog.dismiss();
                                islogin = false;
                                UserInfo userInfo= (UserInfo) data;
                                    // If the account has a mobile number, the user is saved,
                                    // AppAplication.addLable runs and the screen closes with
                                    // RESULT_OK. Otherwise UpdatePhoneActivity opens with type 3
                                    // and the user object, and its result returns through request
                                    // code 1000.
                                    if (!TextUtils.isEmpty(userInfo.getMobile())) {
                                        SaveInfo.saveUserInfo(activity, userInfo);
                                        AppAplication.addLable(activity);
                                        activity.setResult(activity.RESULT_OK);
                                        activity.finish();
                                    } else {
                                        Intent intent = new Intent(activity, UpdatePhoneActivity.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("user", userInfo);
                                        intent.putExtra("type", 3);
                                        intent.putExtras(mBundle);
                                        activity.startActivityForResult(intent, 1000);
                                    }
                            }

                            @Override
                            public void error(String e) {
                                LogUtil.e("aaaaaaa","744112");
                                LogUtil.e("aaaaaaa",""+"-1000".equals(e));
                                // The error string "-1000" is handled separately. It builds a
                                // UserInfo from the WeChat profile alone and opens
                                // UpdatePhoneActivity with type 4. Every other error string is
                                // shown as a toast.
                                if ("-1000".equals(e)){
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setWx_unionid(map.get("unionid"));
                                    userInfo.setNickname(map.get("name"));
                                    userInfo.setSex(map.get("gender"));
                                    userInfo.setAvatar(map.get("iconurl"));
                                    LogUtil.e("wxlogin2", map.get("name"));
                                    LogUtil.e("wxlogin2", map.get("gender"));
                                    LogUtil.e("wxlogin2", map.get("iconurl"));
                                    Intent intent = new Intent(activity, UpdatePhoneActivity.class);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("user", userInfo);
                                    intent.putExtra("type", 4);
                                    intent.putExtras(mBundle);
                                    activity.startActivityForResult(intent, 1000);

                                }else{
                                    LogUtil.toast(activity, e);
                                }
                                // The dialog and flag are reset after either branch, so the button
                                // works again even when UpdatePhoneActivity was opened.
                                loadingDialog.dismiss();
                                islogin = false;
                            }
                        });

                        }



                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            loadingDialog.dismiss();
                            islogin = false;
                            LogUtil.toast(activity, "授权失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            LogUtil.toast(activity, "取消授权！");
                            loadingDialog.dismiss();
                            islogin = false;
                        }
                    });
                }
                break;
            case R.id.phone:
                Intent intent=new Intent(activity,PhoneLoginActivity.class);
                // Uses the same request code 1000, so a successful phone login also closes this
                // screen through onActivityResult.
                activity.startActivityForResult(intent,1000);
                break;
        }
    }
    private boolean islogin;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first and for every request code, so the UMeng SDK receives the WeChat
        // authorization result before the request-code check.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000:
                // Only RESULT_OK is passed upward; any other result leaves the login screen open
                // for another attempt.
                if (resultCode==activity.RESULT_OK){
                    activity.setResult(activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }



    }


}
