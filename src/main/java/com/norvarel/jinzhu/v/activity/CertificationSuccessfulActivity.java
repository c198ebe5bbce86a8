/*
 * Success screen whose label and upgrade option depend on the "type" extra. Type 1 shows the
 * instructor label and an upgrade-to-company button. Any other value, including a missing extra,
 * shows the company label and hides the button. Upgrading opens the company form, passes the type
 * along and closes this screen.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.widget.PercentTextView;

// 认证成功
public class CertificationSuccessfulActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout back;
    PercentTextView title;
    TextView nametype,levelenterprise;
    private int type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certificationsuccessful);
        // Read before init(), because listener() branches on it.
        type = getIntent().getIntExtra("type",0);
        init();

    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        // The label field is bound to the view with id results.
        nametype = findViewById(R.id.results);
        levelenterprise = findViewById(R.id.levelenterprise);

        title.setText("资质认证");

        listener();
    }

    @Override
    public void listener() {

        // Besides attaching click handlers, listener() sets the label and button visibility for
        // the type.
        if (type==1) {
            //认证讲师
            nametype.setText("--认证讲师--");
            levelenterprise.setVisibility(View.VISIBLE);

        }else {
            //认证企业
            nametype.setText("--认证企业--");
            levelenterprise.setVisibility(View.GONE);
        }
        back.setOnClickListener(this);
        levelenterprise.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.levelenterprise:
                //升级为企业
                intent = new Intent(CertificationSuccessfulActivity.this,CertificationComapanysActivity.class);
                intent.putExtra("type",this.type);
                startActivity(intent);
                // Closes so that back from the company form does not return to this success
                // screen.
                finish();
                break;
        }
    }
}
