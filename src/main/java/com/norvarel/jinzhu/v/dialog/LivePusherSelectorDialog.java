/*
 * Asks the user to choose one of two live modes and stores the choice, which the caller reads with
 * getType after the dialog closes. A tap on any of the three targets dismisses the dialog.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;

public class LivePusherSelectorDialog extends BaseDialog implements View.OnClickListener {
    LinearLayout closell;
    ImageView teacherlive, enterpriselive;
    /**
     * -1 means no choice, either still open or closed through closell; 1 is teacherlive and 2 is
     * enterpriselive.
     */
    private int type = -1;

    public LivePusherSelectorDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_liviepusherselector;
    }

    public int getType() {
        return type;
    }

    @Override
    public void init() {
        teacherlive = findViewById(R.id.teacherlive);
        enterpriselive = findViewById(R.id.enterpriselive);
        closell = findViewById(R.id.closell);
    }

    @Override
    public void logic() {
        teacherlive.setOnClickListener(this);
        enterpriselive.setOnClickListener(this);
        closell.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closell:
                dismiss();
                break;
            // type is set before dismiss, so code that runs on dismissal already sees the new
            // value.
            case R.id.teacherlive:
                type = 1;
                dismiss();
                break;
            case R.id.enterpriselive:
                type = 2;
                dismiss();
                break;
        }
    }
}
