// Stand-in for the Tencent LiteAV SDK live player (com.tencent.rtmp, not served by any registry): it
// decodes and shows nothing. startPlay(url, type) reports, through a Handler on the main looper, the first
// frame (PLAY_EVT_RCV_FIRST_I_FRAME, 2003) and the start of play (PLAY_EVT_PLAY_BEGIN, 2004); a live
// stream has no length, so it plays until stopPlay; pause and resume have no picture to hold.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url, int playType) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.post(() -> {
            event(2003);
            event(2004);
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    private void event(int id) {
        if (listener != null) {
            listener.onPlayEvent(id, new Bundle());
        }
    }
}
