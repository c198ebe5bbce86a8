/*
 * Settings screen that routes each tapped row to another screen or action and reports RESULT_OK to
 * its caller. init binds the rows, labels the WeChat row from the stored bind flag and sets the
 * result before wiring the shared click handler, onClick. bindWx runs the Umeng WeChat
 * authorization and, on success, the server bind call; onActivityResult forwards results to
 * UMShareAPI so that authorization can complete. Logging out clears local state and closes the
 * screen.
 */
package com.norvarel.jinzhu.v.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.SharedPreUtil;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.app.GywmViewActivity;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.UMUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings: profile, change phone, bind WeChat, about, log out. Always answers RESULT_OK so that
 * MyFragment reloads.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    PercentTextView title, person, phone, wx, about, logout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        person = findViewById(R.id.person);
        phone = findViewById(R.id.phone);
        wx = findViewById(R.id.wx);
        about = findViewById(R.id.about);
        logout = findViewById(R.id.logout);
        title.setText("设置");
        // Only the stored value "1" counts as bound; any other value, null included, shows the
        // bind prompt.
        wx.setText("1".equals(SaveInfo.getBindWX(this)) ? "微信已绑定" : "绑定微信");
        // Set once here, before any tap, so every way of leaving, including the back row and the
        // system back key, carries it.
        setResult(Activity.RESULT_OK);
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        person.setOnClickListener(this);
        phone.setOnClickListener(this);
        wx.setOnClickListener(this);
        about.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.person:
                startActivity(new Intent(this, PersonActivity.class));
                break;
            case R.id.phone:
                Intent intent = new Intent(this, OldPhoneActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.wx:
                // Once bound, the row does nothing, so a second authorization is never started
                // from here.
                if (!"1".equals(SaveInfo.getBindWX(this))) {
                    bindWx();
                }
                break;
            case R.id.about:
                startActivity(new Intent(this, GywmViewActivity.class));
                break;
            case R.id.logout:
                // Logout runs in this order: the label is removed, shared preferences are cleared,
                // the token is then written as "temp" after the clear, and the screen closes with
                // the result set in init.
                AppAplication.deletLable(this);
                SharedPreUtil.clear(this);
                SaveInfo.saveToken(this, "temp");
                finish();
                break;
        }
    }

    private void bindWx() {
        // The server call starts only from onComplete; a cancel is silent and an authorization
        // error is shown as a toast.
        UMUtils.wxLogin(this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Map<String, String> params = new HashMap<>();
                // The bind request pairs the stored user token with the unionid from the
                // authorization result.
                params.put("UserToken", SaveInfo.getToken(SettingActivity.this));
                params.put("wx_unionid", map.get("unionid"));
                JsonDataConfig.bindWx(params, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        // The local flag and label change only after the server accepts the bind,
                        // so a failed call leaves the row tappable for another try.
                        SaveInfo.saveBindWX(SettingActivity.this, "1");
                        wx.setText("微信已绑定");
                    }

                    @Override
                    public void error(String e) {
                        LogUtil.toast(SettingActivity.this, e);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtil.toast(SettingActivity.this, throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the Umeng SDK never receives the result of the WeChat authorization
        // started in bindWx.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
