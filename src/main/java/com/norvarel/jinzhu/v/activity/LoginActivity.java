/*
 * Phone login screen. It starts in password mode and can be switched to verification-code mode by
 * setSelectorType. PhoneLoginActivityLogic receives every click and activity result, reads input
 * through getPhone and getCode, and drives the screen through setSendcode, SetSendCodestate and
 * setSelectorType. init creates the logic, binds the views, applies the password-mode layout and
 * then attaches listeners.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.PhoneLoginActivityLogic;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

/**
 * 手机登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, PhoneLoginActivityView {

    LinearLayout back;//返回
    EditText phone;//手机号
    EditText code;//验证码
    Button login;//登陆
    PercentTextView codesend;//发送验证码
    EditText password;//密码登录
    PercentTextView textView2;
    TextView forget;//忘记密码
    ImageView wxlogin;//微信登录
    LinearLayout service;//服务协议
    TextView logintype;//登录方式
    PhoneLoginActivityLogic logic;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelogin);
        init();
    }


    @Override
    public void init() {
        // Created before any view is bound. It must not call back into the view during
        // construction.
        logic = new PhoneLoginActivityLogic(this, this);
        textView2 = (PercentTextView) findViewById(R.id.textView2);
        forget = (TextView) findViewById(R.id.forget);
        wxlogin = (ImageView) findViewById(R.id.wxlogin);
        service = (LinearLayout) findViewById(R.id.service);
        logintype = (TextView) findViewById(R.id.logintype);
        back = (LinearLayout) findViewById(R.id.back);
        phone = (EditText) findViewById(R.id.phone);
        code = (EditText) findViewById(R.id.code);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);
        codesend = (PercentTextView) findViewById(R.id.codesend);

        // Initial password mode: password field shown, code field, send button and textView2
        // hidden, and login enabled. logintype gets its text but stays hidden.
        forget.setVisibility(View.GONE);
        password.setVisibility(View.VISIBLE);
        codesend.setVisibility(View.GONE);
        code.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        login.setEnabled(true);
        logintype.setText("手机验证码登录");
        logintype.setVisibility(View.GONE);

        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        login.setOnClickListener(this);
        codesend.setOnClickListener(this);
        forget.setOnClickListener(this);
        wxlogin.setOnClickListener(this);
        service.setOnClickListener(this);
        logintype.setOnClickListener(this);

        // Only the code field is watched, so typing a password never changes whether login is
        // enabled.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //验证码为空时禁用登录按钮
                if (TextUtils.isEmpty(code.getText().toString())) {
                    login.setEnabled(false);
                } else {
                    login.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in listener is handled by the logic, which tells them
        // apart by the view.
        logic.onClick(v);
    }

    @Override
    public void setSendcode(String code) {
        codesend.setText(code);
    }

    @Override
    public void SetSendCodestate(boolean b) {
        // While false, taps on the send button are ignored, which blocks repeat sends until the
        // logic re-enables it.
        codesend.setClickable(b);
    }

    @Override
    public String getPhone() {
       return phone.getText().toString();

    }

    @Override
    public String getCode() {
        // The code field is checked first. Mode 0 shows it without hiding the password field, so
        // the code is read whenever it is visible. If neither field is visible the result is "".
        if (code.getVisibility()==View.VISIBLE){
            return code.getText().toString();
        }else if (password.getVisibility()==View.VISIBLE){
            return password.getText().toString();
        }
        return "";
    }

    /**
     * 设置登录方式
     * @param type 0为验证码登录，1为密码登录
     */
    @Override
    public void setSelectorType(int type) {
        // Any type other than 0 or 1 leaves the screen unchanged.
        switch (type){
            case 0:
                forget.setVisibility(View.GONE);//忘记密码
                logintype.setText("密码登录");
                code.setHint("请输入验证码");
                textView2.setVisibility(View.VISIBLE);
                code.setVisibility(View.VISIBLE);
                // Login stays disabled until the cleared code field gets input through the
                // TextWatcher.
                login.setEnabled(false);
                code.setText("");
                codesend.setVisibility(View.VISIBLE);
                break;
            case 1:
                forget.setVisibility(View.VISIBLE);//忘记密码
                password.setVisibility(View.VISIBLE);
                codesend.setVisibility(View.GONE);
                code.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                login.setEnabled(true);
                logintype.setText("手机验证码登录");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the logic after the base class has seen it.
        logic.onActivityResult(requestCode,resultCode,data);
    }
}
