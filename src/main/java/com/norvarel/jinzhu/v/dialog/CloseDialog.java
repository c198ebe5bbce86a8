/*
 * Confirmation dialog with a single exit button. Optional content and button text replace the
 * layout's defaults when set before init. isSure becomes true only when exit is tapped, so a
 * caller reads it after dismissal to tell that tap from other ways of closing.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

public class CloseDialog extends BaseDialog {

    TextView exit;
    TextView title;
    private String content;
    private boolean isSure;
    private String exitname;

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSure() {
        return isSure;
    }

    public void setExitname(String exitname) {
        this.exitname = exitname;
    }

    public CloseDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_close;
    }

    @Override
    public void init() {
        exit = (TextView) findViewById(R.id.exit);
        // The message text lives in the view with id num.
        title = (TextView) findViewById(R.id.num);
        if (!TextUtils.isEmpty(content)) {
            title.setText(content);
        }
        if (!TextUtils.isEmpty(exitname)) {
            exit.setText(exitname);
        }
    }

    @Override
    public void logic() {
        //设置按钮的点击事件
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSure = true;
                dismiss();
            }
        });
    }
}
