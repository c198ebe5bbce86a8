// Stand-in for Umeng's common SDK (com.umeng.umsdk:common): the served aar's classes fail bytecode
// verification under Robolectric. Initialising an analytics SDK that reports nowhere: it keeps the app key.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String appkey;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appkey = appkey;
    }
}
