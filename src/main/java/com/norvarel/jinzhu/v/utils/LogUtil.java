package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Tagged logging behind the same debug switch as TLog, plus a short toast.
 */
public class LogUtil {

    // 是否打开日志 (TLog.DEBUG)
    public static boolean isOPen() {
        return TLog.DEBUG;
    }

    public static void e(String tag, String msg) {
        if (isOPen()) Log.e(tag, "" + msg);
    }

    public static void d(String tag, String msg) {
        if (isOPen()) Log.d(tag, "" + msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
