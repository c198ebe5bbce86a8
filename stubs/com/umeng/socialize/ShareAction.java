// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): share() reports to
// the callback that the platform client is not installed (see UMShareAPI).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private Object media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMusic music) {
        media = music;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The text and media set above are stored but never read. The library's share passes them to
     * the platform client.
     */
    public void share() {
        if (callback == null) {
            return;
        }
        SHARE_MEDIA p = platform;
        UMShareListener l = callback;
        UMShareAPI.handler.post(() -> {
            l.onStart(p);
            l.onError(p, UMShareAPI.notInstalled(p));
        });
    }
}
