/*
 * Lets the user pick one of two text labels. The chosen label's text is stored in selector and the
 * dialog closes. After dismissal a caller reads getSelector, where an empty string means cancel
 * was tapped or nothing was picked.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class SexDialog extends BaseDialog implements View.OnClickListener {

    PercentTextView man;
    PercentTextView woman;
    PercentTextView cancel;

    public SexDialog(Context context) {
        super(context);
    }

    private String selector = "";

    public String getSelector() {
        return selector;
    }


    @Override
    public int getLayoutID() {
        return R.layout.dialog_sex;
    }

    @Override
    public void init() {
        man = (PercentTextView) findViewById(R.id.man);
        woman = (PercentTextView) findViewById(R.id.woman);
        cancel = findViewById(R.id.cancel);

    }

    @Override
    public void logic() {
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man: {
                // The stored value is the label's displayed text, so it follows whatever text the
                // layout gives that view.
                selector = man.getText().toString();
                dismiss();
            }
            break;
            case R.id.woman: {
                selector = woman.getText().toString();
                dismiss();
            }
            break;
            case R.id.cancel: {
                dismiss();
            }
            break;

        }
    }
}
