/*
 * Shows why certification failed, using the "error" extra. The retry button reopens the matching
 * form according to the "type" extra: 1 opens the person form, any other value opens the company
 * form. The screen then finishes itself.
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

public class CertificationFailActivity extends BaseActivity implements View.OnClickListener {

    String content;
    LinearLayout back;
    PercentTextView title;
    TextView results,levelenterprise;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificationfail);
        // A missing extra yields 0, which falls to the company branch on retry.
        type = getIntent().getIntExtra("type",0);
        // Read before init() so the results text can be set there.
        content = getIntent().getStringExtra("error");
        init();

    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        results = findViewById(R.id.results);
        levelenterprise = findViewById(R.id.levelenterprise);

        title.setText("资质认证");
        results.setText(content);

        listener();
    }

    @Override
    public void listener() {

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
                //再次认证
                if (type == 1){
                    intent = new Intent(CertificationFailActivity.this,CertificationPersonActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(CertificationFailActivity.this,CertificationComapanysActivity.class);
                    startActivity(intent);
                }
                // Finishing after the new form starts means that pressing back from the form skips
                // this failure screen.
                finish();
                break;
        }
    }
}
