/*
 * Login screen that offers sign-in with a phone plus either an SMS code or a password, in one
 * form. PhoneLoginActivityLogic receives every click and drives the view through setSendcode,
 * SetSendCodestate and setSelectorType. It reads the inputs back through getPhone and getCode. The
 * code field also serves as the password field, depending on the mode, and the login button is
 * enabled only while that field holds text.
 */
package com.norvarel.jinzhu.v.activity;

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

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, PhoneLoginActivityView {
    EditText phone;
    EditText code;
    Button login;
    PercentTextView codesend;
    TextView forget;
    ImageView wxlogin;
    LinearLayout service;
    TextView logintype;
    LinearLayout back;
    PhoneLoginActivityLogic logic;
    PercentTextView textView2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelogin);
        init();
    }

    @Override
    public void init() {
        // The logic is created before the views are looked up, and it receives this activity as
        // both context and view.
        logic = new PhoneLoginActivityLogic(this, this);
        textView2 = (PercentTextView) findViewById(R.id.textView2);
        forget = (TextView) findViewById(R.id.forget);
        wxlogin = (ImageView) findViewById(R.id.wxlogin);
        service = (LinearLayout) findViewById(R.id.service);
        logintype = (TextView) findViewById(R.id.logintype);
        back = (LinearLayout) findViewById(R.id.back);
        phone = (EditText) findViewById(R.id.phone);
        code = (EditText) findViewById(R.id.code);
        login = (Button) findViewById(R.id.login);
        codesend = (PercentTextView) findViewById(R.id.codesend);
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
        // Only afterTextChanged does work here; the login button keeps the state set by the layout
        // until the first edit.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, deleting the last character disables login, and typing one
                // character enables it again.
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
        logic.onClick(v);
    }

    @Override
    public void setSendcode(String text) {
        codesend.setText(text);
    }

    @Override
    public void SetSendCodestate(boolean is) {
        // Only turns taps on the send-code button on or off; its text is changed separately
        // through setSendcode.
        codesend.setClickable(is);
    }

    @Override
    public String getPhone() {
        return phone.getText().toString();
    }

    @Override
    public String getCode() {
        return code.getText().toString();
    }

    /**
     * Type 0 is code mode and type 1 is password mode; any other value leaves the views unchanged,
     * and logintype shows the label of the mode the user can switch to.
     */
    @Override
    public void setSelectorType(int type) {
        switch (type) {
            case 0:
                forget.setVisibility(View.GONE);
                logintype.setText("密码登录");
                code.setHint("请输入验证码");
                textView2.setVisibility(View.VISIBLE);
                codesend.setVisibility(View.VISIBLE);
                break;
            case 1:
                // In password mode the same EditText takes the password and only its hint changes,
                // so getCode then returns the password.
                code.setHint("请输入密码");
                forget.setVisibility(View.VISIBLE);
                codesend.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                logintype.setText("手机验证码登录");

                break;
        }
    }


}
