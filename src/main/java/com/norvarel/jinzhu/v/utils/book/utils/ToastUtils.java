package com.norvarel.jinzhu.v.utils.book.utils;

import android.widget.Toast;

import com.norvarel.jinzhu.AppAplication;

/**
 * Short toast on the application context, for callers without a Context at hand.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(AppAplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
