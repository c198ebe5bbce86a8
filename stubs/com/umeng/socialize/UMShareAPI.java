// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): no platform client
// (WeChat, QQ, Weibo) is installed on this device, so isInstall answers false, and share and sign-in
// report onStart and then onError "not installed" to the caller's listener, posted on the main looper.
// No platform screen is ever opened, so onActivityResult has nothing to finish.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    static final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, notInstalled(platform));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("未安装" + platform.getName() + "客户端");
    }
}
