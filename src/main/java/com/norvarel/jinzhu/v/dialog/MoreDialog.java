/*
 * Offers two actions, records which one was tapped in type, then closes; the caller reads getType
 * after dismissal.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;

public class MoreDialog extends BaseDialog implements View.OnClickListener {
    LinearLayout questionll, redll;
    /**
     * -1 until a tap; 0 for questionll and 1 for redll.
     */
    private int type = -1;

    public MoreDialog(@NonNull Context context) {
        super(context);
    }

    public int getType() {
        return type;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_more;
    }

    @Override
    public void init() {
        redll = findViewById(R.id.redll);
        questionll = findViewById(R.id.questionll);
    }

    @Override
    public void logic() {
        redll.setOnClickListener(this);
        questionll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.questionll:
                type = 0;
                break;
            case R.id.redll:
                type = 1;
                break;
        }
        // dismiss runs after the switch for every click, so type is already set when the dialog
        // closes.
        dismiss();
    }
}
