/*
 * Shows the loading layout and nothing more: init and logic are empty, so it only displays that
 * layout until dismissed.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norvarel.jinzhu.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.loading;
    }

    @Override
    public void init() {

    }

    @Override
    public void logic() {

    }
}
