/*
 * Shows a fixed "about us" screen. onCreate inflates the layout and then calls init, which looks
 * up the shared header views, hides the right-hand header action and sets a constant title. init
 * then calls listener, which makes the back button close the activity.
 */
package com.norvarel.jinzhu.v.activity.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.BaseActivity;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class GywmViewActivity extends BaseActivity {
    LinearLayout back;
    PercentTextView title;
    PercentTextView right;
    private String  titles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gywmview);
        init();
    }

    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        right = (PercentTextView) findViewById(R.id.right);
        // The header layout carries a right-hand action that this screen has no use for, so it is
        // removed from layout rather than left blank.
        right.setVisibility(View.GONE);
        title.setText("关于我们");
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GywmViewActivity.this.finish();
            }
        });
    }
}
