// Stand-in for the Umeng push SDK (com.umeng.message, served only as a native build): the click handler
// the app extends. No notification reaches this device (see PushAgent).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
