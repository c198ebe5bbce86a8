/*
 * Dialog subclass that returns layout ID 0 and does nothing in init or logic.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;

public class DialogBookNote extends BaseDialog {
    public DialogBookNote(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public void logic() {

    }
}
