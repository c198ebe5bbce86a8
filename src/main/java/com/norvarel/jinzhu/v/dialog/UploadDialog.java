/*
 * Shows a single update image. Tapping it sets a flag and closes the dialog. After dismissal,
 * callers read isSure to tell a tap on the image from any other way of closing, and once set the
 * flag stays true.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;

public class UploadDialog extends BaseDialog{
    ImageView update;
    private boolean isSure;

    public boolean isSure() {
        return isSure;
    }

    public UploadDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_uploade;
    }

    @Override
    public void init() {
        update=findViewById(R.id.update);
    }

    @Override
    public void logic() {
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss, so dismiss listeners already see true.
                isSure=true;
                dismiss();
            }
        });
    }
}
