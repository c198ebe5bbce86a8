/*
 * Edits the name of a chapter in a live course. The Activity only holds the form and acts as
 * AddChapterLiveActivityView for AddChapterLiveActivityLogic. All clicks go to that logic, which
 * reads and writes the name through getChapterName and setChapterName. onCreate builds the logic
 * with the course id, binds the views, and then asks the logic for the chapter's details. The
 * chapter id is null when the screen is opened to add a chapter.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.p.AddChapterLiveActivityLogic;
import com.norvarel.jinzhu.v.interfaces.AddChapterLiveActivityView;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class AddChapterLiveActivity extends BaseActivity implements View.OnClickListener,
        AddChapterLiveActivityView {
    LinearLayout back;
    PercentTextView title;
    private EditText chaptername;
    private TextView save;
    String chapterid, courseid;
    AddChapterLiveActivityLogic logic;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addchapterlive);
        courseid = getIntent().getStringExtra("courseid");
        chapterid = getIntent().getStringExtra("chapterid");
        // The logic is created first because the click listeners set in init forward to it.
        logic = new AddChapterLiveActivityLogic(AddChapterLiveActivity.this,
                this, courseid);
        init();
        // Called after init so the name field exists when the logic fills it through
        // setChapterName.
        logic.getDeatail(chapterid);
    }

    @Override
    public void init() {
        back = findViewById(R.id.title_back);
        title = findViewById(R.id.title);
        chaptername = findViewById(R.id.chaptername);
        save = findViewById(R.id.save);
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both the back and save buttons are forwarded, and the logic tells them apart by view.
        logic.onClick(view);
    }

    @Override
    public String getChapterName() {
        return chaptername.getText().toString();
    }

    @Override
    public void setChapterName(String name) {
        chaptername.setText(name);
    }
}
