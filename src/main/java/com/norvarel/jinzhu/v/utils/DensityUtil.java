/*
 * Reads the display width in pixels from the context's resources.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;

public class DensityUtil {

    // 屏幕宽度(px)
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
