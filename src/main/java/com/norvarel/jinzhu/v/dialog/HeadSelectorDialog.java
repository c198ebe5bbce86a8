/*
 * Offers a set of options and reports the tapped one through getPostion: 1 and 2 for man and
 * woman, 3, 4 and 5 for record, video and audio. type must be set before init runs: with type 1,
 * init hides man and woman and shows the other three with their separator views. tv1 and tv2 must
 * be set before logic runs, which uses them to replace the man and woman labels when they are
 * non-empty. Each option click stores its code and closes the dialog; cancel closes without
 * storing anything.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

public class HeadSelectorDialog extends BaseDialog implements View.OnClickListener {

    TextView man;
    TextView woman;
    TextView cancel;
    TextView record;
    TextView video;
    TextView audio;
    View videoview;
    View recordview;
    View audioview;

    /**
     * Stays 0 until an option is tapped, so 0 means no choice has been made on this instance.
     */
    private int postion;
    private String tv1;
    private String tv2;

    /**
     * Only the value 1 changes visibility; any other value keeps what the layout file declares.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setTv1(String tv1) {
        this.tv1 = tv1;
    }

    public void setTv2(String tv2) {
        this.tv2 = tv2;
    }

    public int getPostion() {
        return postion;
    }

    public HeadSelectorDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_headselector;
    }

    @Override
    public void init() {
        audio = (TextView) findViewById(R.id.audio);
        audioview = findViewById(R.id.audioview);
        videoview = findViewById(R.id.videoview);
        video = (TextView) findViewById(R.id.video);
        record = (TextView) findViewById(R.id.record);
        recordview = findViewById(R.id.recordview);
        man = (TextView) findViewById(R.id.man);
        woman = (TextView) findViewById(R.id.woman);
        cancel = (TextView) findViewById(R.id.cancel);

        if (type == 1) {
            man.setVisibility(View.GONE);
            woman.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            recordview.setVisibility(View.VISIBLE);
            audioview.setVisibility(View.VISIBLE);
            audio.setVisibility(View.VISIBLE);
            videoview.setVisibility(View.VISIBLE);
            video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logic() {
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
        cancel.setOnClickListener(this);
        record.setOnClickListener(this);
        video.setOnClickListener(this);
        audio.setOnClickListener(this);

        // Null or empty labels keep the text from the layout.
        if (!TextUtils.isEmpty(tv1)) {
            man.setText(tv1);
        }
        if (!TextUtils.isEmpty(tv2)) {
            woman.setText(tv2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:
                postion = 1;
                dismiss();
                break;
            case R.id.woman:
                postion = 2;
                dismiss();
                break;
            // Cancel leaves postion as it was, so a choice from an earlier showing of the same
            // instance is still returned.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.record:
                postion = 3;
                dismiss();
                break;
            case R.id.video:
                postion = 4;
                dismiss();
                break;
            case R.id.audio:
                postion = 5;
                dismiss();
                break;
        }
    }
}
