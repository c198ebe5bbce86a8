// Stand-in for the Tencent LiteAV SDK global settings (com.tencent.rtmp, not served by any registry):
// the stand-in SDK writes no log of its own, so the log settings have nothing to act on.
package com.tencent.rtmp;

public class TXLiveBase {
    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }
}
