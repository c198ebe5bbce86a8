package com.norvarel.jinzhu.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the saved user and app flags. A missing key reads as null (String) or
 * 0 (int); putting a null String removes the key.
 */
public class SharedPreUtil {
    private static final String FILE_NAME = "userinfo";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    // 清除全部
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
