/*
 * Opens a screen with the activity_classandteacher layout and reads the "type" and "id" extras. It
 * follows the init-then-listener pattern but binds no views and registers no handlers.
 */
package com.norvarel.jinzhu.v.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvarel.jinzhu.R;

public class ClassAndTeacherActivity extends BaseActivity {
    private String type,id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classandteacher);
        type=getIntent().getStringExtra("type");
        id=getIntent().getStringExtra("id");
        init();
    }

    @Override
    public void init() {
        listener();
    }

    @Override
    public void listener() {

    }
}
