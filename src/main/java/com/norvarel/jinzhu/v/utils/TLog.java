package com.norvarel.jinzhu.v.utils;

public class TLog {
    /**
     * 改为true，显示日志
     * */
    public static boolean DEBUG = true;

    public static final String LOG_TAG = "TLOG";
    /**
     * 信息
     * @param msg 输出消息
     */
    public static final void log(String msg) {
        if (DEBUG) android.util.Log.i(LOG_TAG, msg);
    }

    public static final void log(String TAG, String msg) {
        if (DEBUG) android.util.Log.i(TAG, msg);
    }

    /**
     * 错误
     * @param msg 输出消息
     */
    public static final void error(String msg) {
        // Concatenation turns a null msg into the text "null" before it is logged.
        if(DEBUG) android.util.Log.e(LOG_TAG, ""+msg);
    }

    /**
     * 警告
     * @param msg 输出消息
     */
    public static final void warn(String msg) {
        if(DEBUG) android.util.Log.w(LOG_TAG, msg);
    }

    /**
     * 分析
     * @param msg 输出消息
     */
    public static final void analytics(String msg) {
        if(DEBUG) android.util.Log.d(LOG_TAG, msg);
    }

    /**
     * 显示
     * @param msg 输出消息
     */
    public static final void logv(String msg) {
        if(DEBUG) android.util.Log.v(LOG_TAG, msg);
    }

}
