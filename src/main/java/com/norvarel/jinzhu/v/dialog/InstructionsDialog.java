/*
 * Shows a title and body text supplied through setTitles and setContents, with one button that
 * closes the dialog. Both texts are copied into the views in init, so they must be set before that
 * runs. Changing them afterwards does not update what is shown.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

/**
 * 说明类
 */

public class InstructionsDialog extends BaseDialog {
    TextView sure;
    TextView title;
    TextView content;

    private String contents;
    private String titles;

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public InstructionsDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_instruction;
    }

    @Override
    public void init() {
        title = (TextView) findViewById(R.id.title);
        // The body text goes into the view with id num.
        content = (TextView) findViewById(R.id.num);
        sure = (TextView) findViewById(R.id.sure);
        title.setText(titles);
        content.setText(contents);
    }

    @Override
    public void logic() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
