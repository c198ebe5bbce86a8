/*
 * Compares the timestamp's year and day of year with the current time, both in the default time
 * zone, to choose a pattern. It then formats the timestamp with that pattern.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of chat rows.
 */
public class TimeFormate {
    private Context context;

    public TimeFormate(Context context) {
        this.context = context;
    }

    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", earlier this year "M月d日 HH:mm", otherwise
     * "yyyy年M月d日 HH:mm".
     */
    public static String getNewChatTime(long timesamp) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timesamp);
        String pattern;
        // The year is checked first, so Dec 31 seen on Jan 1 gets the full year pattern rather
        // than 昨天.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日 HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "M月d日 HH:mm";
        }
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timesamp));
    }
}
