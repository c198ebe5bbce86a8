// Stand-in for the Tencent LiteAV SDK push config (com.tencent.rtmp, not served by any registry): the
// stand-in pusher encodes nothing, so the encoder, watermark and pause-image settings are taken and unused.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public void setHardwareAcceleration(int mode) {
    }

    public void setWatermark(Bitmap watermark, float x, float y, float width) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseImg(Bitmap image) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setANS(boolean enable) {
    }

    public void enableAEC(boolean enable) {
    }

    public void setVideoEncodeGop(int gop) {
    }

    public void setAudioChannels(int channels) {
    }

    public void setVideoResolution(int resolution) {
    }
}
