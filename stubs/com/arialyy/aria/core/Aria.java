// Stand-in for Aria's old 3.x entry point (com.arialyy.aria, the served 3.8.16 jar has a different API):
// Aria.init(ctx) and Aria.download(obj) over the okhttp downloader in AriaManager.
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    public static AriaManager init(Context context) {
        return AriaManager.init(context);
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
