// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): seconds as the UPnP
// HH:MM:SS time a seek target takes.
package com.yanbo.lib_screen.utils;

import java.util.Locale;

public class VMDate {
    public static String toTimeString(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
