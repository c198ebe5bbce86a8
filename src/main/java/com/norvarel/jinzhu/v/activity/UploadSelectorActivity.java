/*
 * Shows a screen titled "离线缓存" with two entries: the video entry opens AllCacheVideoAct, the music
 * entry opens MusicLoadActivity, and back finishes the screen. init binds the views and then
 * registers this activity as the click handler for all three.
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

public class UploadSelectorActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back;
    PercentTextView title;
    TextView videoll;
    TextView musicll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadselector);
        init();
    }

    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        videoll = findViewById(R.id.videoll);
        musicll = findViewById(R.id.musicll);
        title.setText("离线缓存");
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        videoll.setOnClickListener(this);
        musicll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; a click from any view not listed here does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.videoll:
                // Each entry starts its screen without extras and leaves this one on the back
                // stack.
                startActivity(new Intent(this, AllCacheVideoAct.class));
                break;
            case R.id.musicll:
                Intent intent = new Intent(this, MusicLoadActivity.class);
                startActivity(intent);
                break;
        }
    }
}
