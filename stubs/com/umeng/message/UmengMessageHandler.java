// Stand-in for the Umeng push SDK (com.umeng.message, served only as a native build): the handler the
// app extends. No message reaches this device (see PushAgent), so the default display does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
