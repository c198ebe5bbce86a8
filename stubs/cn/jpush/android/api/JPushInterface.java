// Stand-in for the JPush client (cn.jpush.android.api, not served by any registry): initialises and
// nothing more; the app never uses the push channel afterwards.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
