/*
 * Collects a phone number and verification code and passes every click to
 * UpdatePhoneActivityLogic, which reads the inputs and drives the send-code control through the
 * PhoneLoginActivityView methods implemented here. The intent's type picks the label: 1 shows
 * "新手机号" and anything else shows "绑定手机号". The old phone, code, code id and serialized UserInfo
 * from the intent are handed to the logic object before the listeners are attached.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.p.UpdatePhoneActivityLogic;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener, PhoneLoginActivityView {
    LinearLayout back;

    EditText phone;
    EditText code;
    Button login;
    PercentTextView codesend, name;

    UpdatePhoneActivityLogic logic;
    private int type;
    private String oldphone, oldcode, oldcodeid;
    private UserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone);
        // Defaults to 0 when the extra is absent, which selects the bind label.
        type = getIntent().getIntExtra("type", 0);
        oldphone = getIntent().getStringExtra("phone");
        oldcode = getIntent().getStringExtra("code");
        oldcodeid = getIntent().getStringExtra("codeid");
        LogUtil.e("phone", oldcodeid);
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        userInfo = (UserInfo) getIntent().getExtras().getSerializable("user");

        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        login = findViewById(R.id.login);
        codesend = findViewById(R.id.codesend);
        name = findViewById(R.id.redsendname);

        if (type == 1) {
            name.setText("新手机号");
        } else {
            name.setText("绑定手机号");
        }
        login.setText("提交");

        logic = new UpdatePhoneActivityLogic(this, this, type);
        // These setters run before listener(), so the values are already set when the first click
        // reaches the logic object.
        logic.setCode(oldcode);
        logic.setOlcodeid(oldcodeid);
        logic.setPhone(oldphone);
        logic.setUserInfo(userInfo);
        listener();
    }


    @Override
    public void listener() {
        back.setOnClickListener(this);
        login.setOnClickListener(this);
        codesend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three clickable views, back included, are handled by the logic object rather than
        // here.
        logic.onClick(v);
    }

    @Override
    public void setSelectorType(int type) {

    }

    @Override
    public void setSendcode(String s) {
        codesend.setText(s);
    }

    @Override
    public void SetSendCodestate(boolean b) {
        codesend.setClickable(b);
    }

    @Override
    public String getPhone() {
        // Returns the raw field text without trimming; an empty field gives an empty string.
        return phone.getText().toString();
    }


    @Override
    public String getCode() {
        return code.getText().toString();
    }
}
