/*
 * Opens a full-screen preview of imageList through the ImagePreview library as soon as init runs.
 * setImageList must therefore be called before init.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.DialogInterface;

import cc.shinichi.library.ImagePreview;

import com.norvarel.jinzhu.R;

import java.util.List;

public class BigImage extends BaseDialog {

    private List<String> imageList;

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public BigImage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_bigimage;
    }

    @Override
    public void init() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        // Starts the library's own preview screen from this dialog's context with the image list
        // given.
        ImagePreview.getInstance()
                .setContext(context)
                .setImageList(imageList)
                .start();
    }

    @Override
    public void logic() {

    }
}
