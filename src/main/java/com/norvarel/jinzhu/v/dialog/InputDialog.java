/*
 * Shows the dialog_input layout and binds no views or listeners of its own.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;

import com.norvarel.jinzhu.R;

public class InputDialog extends BaseDialog {
    public InputDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_input;
    }

    @Override
    public void init() {

    }

    @Override
    public void logic() {

    }
}
