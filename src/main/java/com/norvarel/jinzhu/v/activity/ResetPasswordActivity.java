/*
 * Collects a new password from a single text field and submits it through
 * JsonDataConfig.updateUserinfo, together with the token passed in the starting intent. onCreate
 * reads the token before init runs, and init binds the views before listener attaches the click
 * handler, so the handler has both the field and the token when it runs.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    Button login;
    private String token;
    private EditText phone;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        // Read once here and sent unchanged as the UserToken field of the update request.
        token = getIntent().getStringExtra("token");
        init();
    }

    @Override
    public void init() {
        phone = (EditText) findViewById(R.id.phone);
        login = (Button) findViewById(R.id.login);
        listener();
    }

    @Override
    public void listener() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops here with a toast, so no request is made and the screen stays
                // open.
                if(TextUtils.isEmpty(phone.getText().toString())){
                    LogUtil.toast(ResetPasswordActivity.this,"请输入密码");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The text of the field named phone is what gets sent under the password key.
                map.put("password", phone.getText().toString());
                map.put("UserToken", token);
                JsonDataConfig.updateUserinfo(map, new OnDataStateListener() {
                    @Override
                    public void getData(Object object) {
                        // Reports success to whichever activity started this one for a result,
                        // then closes; the error path below only toasts and leaves the screen
                        // open, so the user can try again.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void error(String e) {
                        LogUtil.toast(ResetPasswordActivity.this, "修改失败");
                    }
                });
            }
        });
    }
}
