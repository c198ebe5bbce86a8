// Stand-in for the Umeng push SDK (com.umeng.message, served only as a native build): this device has no
// push channel, so register answers as an offline device would (onFailure with the reason, no device
// token) and alias calls report that there is no device token to tie them to. Answers are posted on the
// main looper. No message ever reaches the handlers.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        handler.post(() -> callback.onFailure("-1", "no push channel on this device: no device token"));
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setPushCheck(boolean check) {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        handler.post(() -> callback.onMessage(false, "no device token: alias " + type + " not added"));
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        handler.post(() -> callback.onMessage(false, "no device token: alias " + type + " not deleted"));
    }
}
