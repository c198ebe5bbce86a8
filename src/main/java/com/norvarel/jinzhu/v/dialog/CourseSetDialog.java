/*
 * Menu dialog with five rows that stores the choice in postion and closes. man gives 1, woman 2,
 * record 3 and video 4. Cancel closes without changing postion, which stays 0 until a choice is
 * made. The caller reads getPostion after dismissal.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

public class CourseSetDialog extends BaseDialog implements View.OnClickListener{
    TextView video;
    TextView record;
    TextView man;
    TextView woman;
    TextView cancel;
    private int postion;

    public CourseSetDialog(Context context) {
        super(context);
    }

    public void setVideocontent(String videocontent) {
        this.videocontent = videocontent;
    }

    /**
     * Starts empty so the layout's own label for video is kept unless a caller supplies text.
     */
    private String videocontent="";
    @Override
    public int getLayoutID() {
        return R.layout.dialog_courseset;
    }

    public int getPostion() {
        return postion;
    }

    @Override
    public void init() {
        video= (TextView) findViewById(R.id.video);
        record= (TextView) findViewById(R.id.record);
        man= (TextView) findViewById(R.id.man);
        woman= (TextView) findViewById(R.id.woman);
        cancel= (TextView) findViewById(R.id.cancel);
        // Only non-empty text replaces the label, so passing "" or null keeps the default.
        if(!TextUtils.isEmpty(videocontent)) {
            video.setText(videocontent);
        }
    }

    @Override
    public void logic() {
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
        cancel.setOnClickListener(this);
        record.setOnClickListener(this);
        video.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record:
                postion=3;
                dismiss();
                break;
            case R.id.video:
                postion=4;
                dismiss();
                break;
            case R.id.man:
                postion=1;
                dismiss();
                break;
            case R.id.woman:
                postion=2;
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
