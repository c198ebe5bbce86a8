/*
 * Builds a confirm dialog from a layout in onCreate and fills in the message and an optional
 * title. Both buttons go through one onClick, which tells the listener whether confirm was chosen
 * and then dismisses the dialog. The title is read only when the dialog is created, so setTitle
 * must come before the first show.
 */
package com.norvarel.jinzhu.v.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;

/**
 * Confirmation dialog with a title, a message and cancel / confirm buttons. Either button closes
 * it and reports which one was tapped.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView submitTxt;
    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Read when the dialog is created, so call it before show.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside the window do not close the dialog, so the user has to answer with a
        // button.
        setCanceledOnTouchOutside(false);
        titleTxt = (TextView) findViewById(R.id.title);
        contentTxt = (TextView) findViewById(R.id.num);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        submitTxt = (TextView) findViewById(R.id.sure);
        contentTxt.setText(content);
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // With no listener, a tap only closes the dialog; with one, the listener runs
                // while the dialog is still showing.
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.sure:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        /**
         * confirm is true for the sure button and false for cancel.
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
