/*
 * Screen where the user enters a phone number and a verification code. It reads the "type",
 * "phone", "code" and "codeid" extras, and type 1 relabels the header. Taps on back, login and the
 * send-code view all go to OldPhoneActivityLogic.onClick. That logic reads the input through
 * getPhone and getCode, and drives the send-code view through setSendcode and SetSendCodestate.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.OldPhoneActivityLogic;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class OldPhoneActivity extends BaseActivity implements View.OnClickListener, PhoneLoginActivityView {

    LinearLayout back;
    PercentTextView name;
    EditText phone, code;
    Button login;
    private int type;
    OldPhoneActivityLogic logic;
    PercentTextView codesend;
    private String oldphone;
    private String oldcode;
    private String oldcodeid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone);
        // Defaults to 0 when the extra is missing. Only the value 1 changes the header text.
        type = getIntent().getIntExtra("type", 0);
        oldphone=getIntent().getStringExtra("phone");
        oldcode=getIntent().getStringExtra("code");
        oldcodeid=getIntent().getStringExtra("codeid");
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
            name.setText("旧机号");
        }
        logic = new OldPhoneActivityLogic(this, this);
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
        logic.onClick(v);
    }

    @Override
    public void setSelectorType(int type) {

    }

    @Override
    public void setSendcode(String sendcode) {
        codesend.setText(sendcode);
    }

    @Override
    public void SetSendCodestate(boolean b) {
        // While false, the send-code view ignores taps. The logic turns it back on by passing
        // true.
        codesend.setClickable(b);
    }

    @Override
    public String getPhone() {
        // Returns the raw field text without trimming, so it may be empty.
        return phone.getText().toString();
    }

    @Override
    public String getCode() {
        return code.getText().toString();
    }
}
