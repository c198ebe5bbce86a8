/*
 * A form for binding an account, with a number field and a second field read as the name. The
 * Activity acts as AlibindActivityView for AlibindActivityLogic, which handles every click and
 * reads the fields through getnum, getName and close. The Activity adds itself to
 * AppAplication.activities on each resume and removes itself when destroyed.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.AlibindActivityLogic;
import com.norvarel.jinzhu.v.interfaces.AlibindActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class AlibindActivity extends BaseActivity implements View.OnClickListener, AlibindActivityView {
    LinearLayout back;
    PercentTextView title;
    PercentTextView sure;
    EditText num;
    EditText psw;
    ImageView close;
    AlibindActivityLogic logic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alibind);
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.title_back);
        title = findViewById(R.id.title);
        // The confirm control is the view with id cancel in this layout.
        sure = findViewById(R.id.cancel);
        num = findViewById(R.id.num);
        psw = findViewById(R.id.psw);
        close = findViewById(R.id.close);
        title.setText("绑定支付宝");
        listener();
        // The logic receives this Activity as both its context and its view.
        logic = new AlibindActivityLogic(AlibindActivity.this, this);
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        logic.onclick(v);
    }

    @Override
    public String getnum() {
        return num.getText().toString();
    }

    @Override
    public String getName() {
        // The psw field supplies the value the view interface calls the name.
        return psw.getText().toString();
    }

    @Override
    public String close() {
        // Clears the psw field, which close triggers, and returns an empty string.
        psw.setText("");
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume; onDestroy removes it from the same shared collection.
        AppAplication.activities.add(AlibindActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppAplication.activities.remove(AlibindActivity.this);
    }
}
