/*
 * Collects a phone number and an SMS code for the first step of a forgotten-password flow and
 * leaves every decision to ResetActivityLogic. onCreate inflates the layout and calls init, which
 * binds the views, builds the logic with this activity as both context and view, then wires the
 * listeners, so the logic exists before any click can arrive. The logic reads input back through
 * getPhone and getCode and drives the send-code label through setSendcode and SetSendCodestate.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.ResetActivityLogic;
import com.norvarel.jinzhu.v.interfaces.PhoneLoginActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

/**
 * Forgotten password, step one: the phone and its SMS code; ResetActivityLogic then opens
 * ResetPasswordActivity.
 */
public class ResetActivity extends BaseActivity implements View.OnClickListener, PhoneLoginActivityView {
    LinearLayout back;
    PercentTextView title, codesend;
    EditText phone, code;
    Button login;
    View cancle;
    ResetActivityLogic logic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        codesend = findViewById(R.id.codesend);
        login = findViewById(R.id.login);
        cancle = findViewById(R.id.bt_cancle);
        title.setText("忘记密码");
        // Must run before listener(), since the click handlers call logic.onClick.
        logic = new ResetActivityLogic(this, this);
        listener();
    }

    @Override
    public void listener() {
        // Back only closes the screen and never reaches the logic.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        login.setOnClickListener(this);
        codesend.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Login, send-code and cancel taps all arrive here with their view; telling them apart is
        // left to the logic.
        logic.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens opened by the logic come back to it here.
        logic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPhone() {
        // Raw field text, untrimmed; an empty field gives an empty string.
        return phone.getText().toString();
    }

    @Override
    public String getCode() {
        return code.getText().toString();
    }

    @Override
    public void SetSendCodestate(boolean isSend) {
        // Only enables or disables taps on the label; its look stays the same.
        codesend.setClickable(isSend);
    }

    @Override
    public void setSelectorType(int type) {

    }

    @Override
    public void setSendcode(String Hint) {
        codesend.setText(Hint);
    }
}
