/*
 * Two-button confirmation dialog: cancel just closes, sure sets isSure and closes. The caller
 * checks isSure after dismissal. surecontent replaces the sure label only when non-empty, while
 * the message is always set.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

public class CloseSelectorDialog extends BaseDialog implements View.OnClickListener {

    TextView content;
    private String contents;

    public boolean isSure() {
        return isSure;
    }

    TextView cancle;

    TextView sure;
    private String surecontent;


    /**
     * False on cancel or any other close; true only after sure is tapped.
     */
    private boolean isSure;


    public void setSurecontent(String surecontent) {
        this.surecontent = surecontent;
    }

    public void setContent(String contents) {
        this.contents = contents;
    }

    public CloseSelectorDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_closeselector;
    }

    @Override
    public void init() {
        content = (TextView) findViewById(R.id.num);
        cancle = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
        if (!TextUtils.isEmpty(surecontent)){
            sure.setText(surecontent);
        }
    }

    @Override
    public void logic() {
        cancle.setOnClickListener(this);
        sure.setOnClickListener(this);
        // Set unconditionally, so without setContent the message view is given null and shows
        // empty.
        content.setText(contents);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                isSure=true;
                dismiss();
                break;
        }
    }
}
