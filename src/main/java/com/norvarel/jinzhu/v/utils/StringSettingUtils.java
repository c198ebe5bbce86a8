/*
 * Builds styled text in one shared static SpannableStringBuilder: setString replaces it,
 * setStringColor and setStringSize add spans over the range s to e, and builder() hands it out.
 * All state is static, so each chain has to start with setString, and every caller in the process
 * writes to the same buffer.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class StringSettingUtils {
    private volatile static StringSettingUtils instance = null;
    private static  SpannableStringBuilder builder;
    public static StringSettingUtils getInstance() {
        if (instance == null) {
            synchronized (StringSettingUtils.class) {
                if (instance == null) {
                    instance = new StringSettingUtils();
                }
            }
        }
        return instance;
    }

    public static StringSettingUtils setString(String s) {
        builder = new SpannableStringBuilder(s);
        return instance;
    }

    public static StringSettingUtils setStringColor(Context context, int s, int e,int colorid) {
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorid)), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return instance;
    }
    public static StringSettingUtils setStringSize(Context context, int size, int s, int e) {
        // The size is halved with integer division and read as dip, so 28 gives 14dip and 29 also
        // gives 14dip.
        builder.setSpan(new AbsoluteSizeSpan(size/2,true),s,e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return instance;
    }

    public static SpannableStringBuilder builder() {
        return builder;
    }
}
