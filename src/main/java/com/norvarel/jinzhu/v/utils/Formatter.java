/*
 * Turns millisecond durations into clock strings such as "01:05" or "01:02:05", and epoch seconds
 * into an "HH:mm:ss" time of day.
 */
package com.norvarel.jinzhu.v.utils;

import java.util.Calendar;

public class Formatter {

    /**
     * 格式化时间 00:00
     */
    public static String formatTime(int mms) {
        // Rounds to the nearest second. Example: 3725400 ms gives 3725 s, then sec 5, min 2 and
        // hour 1, producing "01:02:05". Hours are left out when zero, so 65000 ms gives "01:05".
        int second = (mms + 500) / 1000;// 剩余秒数
        int sec = second % 60;// 秒
        int min = (second / 60) % 60;// 分钟
        int hour = second / 60 / 60;// 小时

        String time = "";
        if (hour > 9) {
            time += hour + ":";
        } else if (hour > 0) {
            time += "0" + hour + ":";
        }
        if (min > 9) {
            time += min + ":";
        } else if (min > 0) {
            time += "0" + min + ":";
        } else {
            time += "00" + ":";
        }
        if (sec > 9) {
            time += sec;
        } else if (sec > 0) {
            time += "0" + sec;
        } else {
            time += "00";
        }
        return time;
    }


    public static String formatDate(long seconds) {
        String date = "";
        // Works in the default time zone, and the date part is dropped. Example: 3661 seconds
        // under UTC gives "01:01:01".
        long mms = seconds * 1000;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(mms);

        /**
         * 时
         * */
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        date += ((hour < 10) ? ("0" + hour) : hour) + ":";

        /**
         * 分
         */
        int min = mCalendar.get(Calendar.MINUTE);
        date += ((min < 10) ? ("0" + min) : (min)) + ":";

        /**
         * 秒
         */
        int sec = mCalendar.get(Calendar.SECOND);
        date += ((sec < 10) ? ("0" + sec) : sec);

        return date;
    }
}
