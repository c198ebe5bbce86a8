/*
 * Turns a millisecond count into a clock-style string, showing the hour part only when it is
 * nonzero.
 */
package com.norvarel.jinzhu.v.utils;

public class TimeFormater {
    public static String formatMs(long ms) {
        // 计算有多少秒
        int seconds = (int) (ms / 1000);
        //秒
        int finalSec = seconds % 60;
        //分
        int finalMin = (seconds / 60) % 60 ;
        //时
        int finalHour = seconds / 3600;

        StringBuilder msBuilder = new StringBuilder("");
        // Hours have no upper cap. For example, 3,725,000 ms is 3725 s, which gives 01:02:05, and
        // 36,000,000 ms gives 10:00:00.
        if(finalHour > 9){
            msBuilder.append(finalHour);
            msBuilder.append(":");
        }else if(finalHour > 0){
            msBuilder.append("0");
            msBuilder.append(finalHour);
            msBuilder.append(":");
        }
        // The minutes are always printed, so 5,000 ms gives 00:05. Under 1000 ms, or with a
        // negative input, every part fails the positive checks and the result is 00:00.
        if(finalMin > 9){
            msBuilder.append(finalMin);
            msBuilder.append(":");
        }else if(finalMin > 0){
            msBuilder.append("0");
            msBuilder.append(finalMin);
            msBuilder.append(":");
        }else{
            msBuilder.append("00");
            msBuilder.append(":");
        }

         if(finalSec > 9){
            msBuilder.append(finalSec);
        }else if(finalSec > 0){
            msBuilder.append("0");
            msBuilder.append(finalSec);
        }
        else{
            msBuilder.append("00");
        }
        return msBuilder.toString();
    }
}
