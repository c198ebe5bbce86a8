package com.norvarel.jinzhu.v.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.norvarel.jinzhu.R;

/**
 * Base of the app's dialogs. The window is screen-wide with a transparent background and as tall
 * as its layout (a match_parent layout covers the screen, e.g. with a "bg" area that closes it).
 * The layout is set and init then logic run when the dialog is first shown.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        init();
        logic();
    }

    public abstract int getLayoutID();

    /**
     * Finds the views; called once, on the first show.
     */
    public abstract void init();

    /**
     * Sets the listeners; called right after init.
     */
    public abstract void logic();
}
