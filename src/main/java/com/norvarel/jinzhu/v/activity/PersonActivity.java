/*
 * Shows and edits the profile held in SaveInfo: nickname, sex and avatar, plus a row for updating
 * the phone. It acts as the view for PersonActivityLogic, which receives every click and activity
 * result. The logic reads the typed nickname through getNickname and pushes changes back through
 * setSex and sethead. Permission results are forwarded to PermissionsManager so its pending
 * requests are resolved.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.anthonycr.grant.PermissionsManager;
import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.p.PersonActivityLogic;
import com.norvarel.jinzhu.v.interfaces.PersonActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonActivity extends BaseActivity implements View.OnClickListener, PersonActivityView {
    PercentTextView title;
    LinearLayout back;
    PercentTextView right;
    PercentTextView sex;
    EditText nickname;
    CircleImageView head;
    ConstraintLayout sexll;
    ConstraintLayout updatephone;
    ConstraintLayout headll;
    PersonActivityLogic logic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        init();
    }

    @Override
    public void init() {
        title = (PercentTextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        right = (PercentTextView) findViewById(R.id.right);
        sex = (PercentTextView) findViewById(R.id.sex);
        nickname = (EditText) findViewById(R.id.nickname);
        head = (CircleImageView) findViewById(R.id.head);
        // The sex row is bound to the layout id R.id.setpsw.
        sexll = (ConstraintLayout) findViewById(R.id.setpsw);
        updatephone = (ConstraintLayout) findViewById(R.id.updatephone);
        headll = (ConstraintLayout) findViewById(R.id.headll);
        listener();
        right.setText("保存");
        right.setTextColor(getResources().getColor(R.color.blue));
        // onClick forwards to logic without a check, so logic has to exist before the user can tap
        // anything.
        logic = new PersonActivityLogic(this, this);
        // A stored code of "1" or "2" picks one of the two labels, and any other value shows an
        // empty field; calling equals on the literal stops a null stored value from throwing.
        if ("1".equals(SaveInfo.getSex(this))) {
            sex.setText("男");
        } else if("2".equals(SaveInfo.getSex(this))) {
            sex.setText("女");
        }else {
            sex.setText("");
        }
        Glide.with(this).load(SaveInfo.getHead(this)).into(head);
        // The current nickname is set as the hint, not the text, so getNickname returns only what
        // the user typed, or an empty string if nothing was typed.
        nickname.setHint(SaveInfo.getNickname(this));
        title.setText("修改昵称");
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        headll.setOnClickListener(this);
        sexll.setOnClickListener(this);
        updatephone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All click handling, including save and back, is left to PersonActivityLogic.
        logic.onclick(v);
    }

    @Override
    public String getNickname() {
        return nickname.getText().toString();
    }

    @Override
    public void setSex(String text) {
        sex.setText(text);
    }

    @Override
    public void sethead(Uri uri) {
        // Lets the logic show a newly picked image from its Uri without reloading it through
        // Glide.
        head.setImageURI(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The logic handles the results of activities it started, for example picking a picture
        // for the avatar.
        logic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results on to the PermissionsManager singleton, which resolves the
        // matching pending permission request.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);

    }

}
