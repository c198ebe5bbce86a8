// Stand-in for the Tencent LiteAV SDK live pusher (com.tencent.rtmp, not served by any registry): it opens
// no camera and sends nothing. Through a Handler on the main looper startCameraPreview reports the camera
// started (PUSH_EVT_OPEN_CAMERA_SUCC, 1003) and startPusher(url) a connected and begun push
// (PUSH_EVT_CONNECT_SUCC 1001, PUSH_EVT_PUSH_BEGIN 1002). Beauty, quality and mirror settings have no
// picture to act on.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        handler.post(() -> event(1003));
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.post(() -> {
            event(1001);
            event(1002);
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void switchCamera() {
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public boolean setBeautyFilter(int style, int beauty, int whitening, int ruddiness) {
        return true;
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setFaceShortLevel(int level) {
    }

    private void event(int id) {
        if (listener != null) {
            listener.onPushEvent(id, new Bundle());
        }
    }
}
