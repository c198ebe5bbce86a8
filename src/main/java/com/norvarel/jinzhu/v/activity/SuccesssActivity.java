/*
 * Shows a result screen that refreshes the user's data on entry through JsonDataConfig.userData
 * while a loading dialog is shown. Its back button finishes every activity held in
 * AppAplication.activities and then this one.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class SuccesssActivity extends BaseActivity {
    LinearLayout back;
    PercentTextView title;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suceess);
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        listener();
        // The dialog is shown before the request and dismissed on both success and error, so it
        // cannot stay on screen after the request settles.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        JsonDataConfig.userData(this, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared activities list is walked by index and each entry is finished; this
                // activity then finishes itself as well.
                for (int i = 0; i <AppAplication.activities.size() ; i++) {
                    AppAplication.activities.get(i).finish();
                }
                finish();
            }
        });
    }
}
