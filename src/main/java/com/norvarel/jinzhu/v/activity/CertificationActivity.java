/*
 * Entry screen for certification: the person option opens CertificationPersonActivity, the company
 * option opens CertificationComapanysActivity, and back closes the screen. One click handler
 * serves every registered view and dispatches on the view id.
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

public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    TextView agreement;
    LinearLayout back;
    PercentTextView title;
    TextView person,company;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // init() binds the views and then calls listener(), so listeners are attached only to
        // views that are already found.
        init();
    }

    @Override
    public void init() {
        agreement = findViewById(R.id.agreement);
        person = findViewById(R.id.person);
        company = findViewById(R.id.companys);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);

        title.setText("资质认证");


        listener();
    }

    @Override
    public void listener() {
        agreement.setOnClickListener(this);
        person.setOnClickListener(this);
        company.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Ids without a case here, such as the agreement text, do nothing when clicked.
        switch (view.getId()){
            case R.id.person:
                //个人认证
                intent = new Intent(CertificationActivity.this,CertificationPersonActivity.class);
                startActivity(intent);
                break;
            case R.id.companys:
                //企业认证
                intent = new Intent(CertificationActivity.this,CertificationComapanysActivity.class);
                startActivity(intent);

                break;
            case R.id.back:
                finish();
                break;
        }
    }


}
