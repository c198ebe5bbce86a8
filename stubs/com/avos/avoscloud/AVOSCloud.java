// Stand-in for the LeanCloud client (com.avos.avoscloud, not served by any registry): initialises and
// nothing more; the app never uses it afterwards.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static void initialize(Context context, String appId, String appKey) {
    }
}
