// Stand-in for the Tencent LiteAV SDK VOD player (com.tencent.rtmp, not served by any registry): it decodes
// and shows nothing. A plain stand-in can't read a media's length, so startPlay(url) plays a nominal
// 300 s media on a fixed-rate clock driven by a Handler on the main looper: PLAY_EVT_PLAY_BEGIN (2004),
// then PLAY_EVT_PLAY_PROGRESS (2005) every second (EVT_PLAY_PROGRESS and EVT_PLAY_DURATION in seconds,
// the *_MS keys in ms; the whole media counts as loaded), and PLAY_EVT_PLAY_END (2006) at the end.
// With autoplay off startPlay only prepares and resume() begins. pause, resume, seek (seconds) and
// stopPlay change that state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    static final int NOMINAL_DURATION_MS = 300 * 1000;
    private static final int TICK_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private boolean autoPlay = true, playing, begun;
    private int positionMs, durationMs, startMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            positionMs = Math.min(durationMs, positionMs + TICK_MS);
            Bundle b = new Bundle();
            b.putInt("EVT_PLAY_PROGRESS", positionMs / 1000);
            b.putInt("EVT_PLAY_PROGRESS_MS", positionMs);
            b.putInt("EVT_PLAY_DURATION", durationMs / 1000);
            b.putInt("EVT_PLAY_DURATION_MS", durationMs);
            b.putInt("EVT_PLAYABLE_DURATION_MS", durationMs);
            event(2005, b);
            if (positionMs < durationMs) {
                handler.postDelayed(this, TICK_MS);
            } else {
                playing = false;
                event(2006, new Bundle());
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(String url) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        durationMs = NOMINAL_DURATION_MS;
        positionMs = Math.min(durationMs, startMs);
        startMs = 0;
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = begun = false;
        positionMs = durationMs = 0;
        return 0;
    }

    public void pause() {
        handler.removeCallbacks(tick);
        playing = false;
    }

    public void resume() {
        if (durationMs == 0 || playing || positionMs >= durationMs) {
            return;
        }
        playing = true;
        if (!begun) {
            begun = true;
            handler.post(() -> event(2004, new Bundle()));
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public int seek(int seconds) {
        positionMs = Math.max(0, Math.min(durationMs, seconds * 1000));
        return 0;
    }

    public void setStartTime(float seconds) {
        startMs = (int) (seconds * 1000);
    }

    public float getCurrentPlaybackTime() {
        return positionMs / 1000f;
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getDuration() {
        return durationMs / 1000f;
    }

    public float getBufferDuration() {
        return durationMs / 1000f;
    }

    public float getPlayableDuration() {
        return durationMs / 1000f;
    }

    private void event(int id, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, id, param);
        }
    }
}
