/*
 * Creates or edits one text entry, chosen by the "bs" extra: "1" means edit the entry whose id is
 * in "id", and any other value means create a new one. In edit mode the stored content is loaded
 * into the text field first, and save sends helpmereadedit; otherwise save sends helpmereadadd. On
 * success a CloseDialog confirms the save. Dismissing it opens HelpMeReadInfoActivity for the
 * entry and finishes this screen. The new entry's aid comes from the add response, while the edit
 * flow reuses the id extra.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.HelpMeReaad;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

public class AddHelpMeReadActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    PercentTextView right;
    int i = 1;
    EditText et_putin;
    /**
     * 编辑id
     */
    String id,bs,info,content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_help_me_read);
        bs=getIntent().getStringExtra("bs");
        id=getIntent().getStringExtra("id");
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.title_back);
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        et_putin = (EditText) findViewById(R.id.et_putin);
        title.setText("新建内容");
        right.setText("保存");
        // The title defaults to the create wording and is switched, with the existing content
        // fetched, only when bs is "1".
        if (bs.equals("1")){
            title.setText("编辑内容");
            initData();
        }
        right.setTextColor(getResources().getColor(R.color.blue));
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.right:
                // The same bs check as in init picks between sending an edit and sending an add.
                if (bs.equals("1")){
                    initUpdata();

                }else {
                    initSave();
                }
                break;
        }
    }

    public void initSave(){
        Map<String,String> map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(AddHelpMeReadActivity.this));
        map.put("content",et_putin.getText().toString());
        // The response is cast to HelpMeReaad, and its aid is the id of the newly created entry,
        // used to open its detail screen.
        JsonDataConfig.helpmereadadd(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                HelpMeReaad helpMeReaad= (HelpMeReaad) data;
                CloseDialog dialog=new CloseDialog(AddHelpMeReadActivity.this);
                dialog.setContent("保存成功");
                dialog.setExitname("确定");
                // Navigation runs in the dismiss listener, so closing the dialog by any means
                // leads to the detail screen and ends this one.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialog.dismiss();
                        Intent intent=new Intent(AddHelpMeReadActivity.this,HelpMeReadInfoActivity.class);
                        intent.putExtra("id",helpMeReaad.getAid());
                        startActivity(intent);
                        // finish removes this editor from the back stack, so going back from the
                        // detail screen does not return to the filled form.
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void error(String e) {
                Toast.makeText(AddHelpMeReadActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initData(){
        Map<String,String> map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(AddHelpMeReadActivity.this));
        map.put("aid",id);
        // The response is cast to HelpMeReaad, and its content pre-fills the field so the user
        // edits the stored text.
        JsonDataConfig.helpmereadinfo(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                HelpMeReaad helpMeReaad= (HelpMeReaad) data;
                content=helpMeReaad.getContent();
                et_putin.setText(content);
            }

            @Override
            public void error(String e) {
                Toast.makeText(AddHelpMeReadActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // Without the stored content there is nothing to edit, so a load failure shows a
                // message and closes the screen.
                finish();
            }
        });
    }

    public void initUpdata(){
        Map<String,String> map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(AddHelpMeReadActivity.this));
        map.put("aid",id);
        // The whole current text is sent as the new content for the entry aid.
        map.put("content",et_putin.getText().toString());
        JsonDataConfig.helpmereadedit(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                CloseDialog dialog=new CloseDialog(AddHelpMeReadActivity.this);
                dialog.setContent("修改成功");
                dialog.setExitname("确定");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialog.dismiss();
                        Intent intent=new Intent(AddHelpMeReadActivity.this,HelpMeReadInfoActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void error(String e) {
                // On failure the form stays open with the user's text, so the save can be retried.
                Toast.makeText(AddHelpMeReadActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
