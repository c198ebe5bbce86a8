// Stand-in for the Tencent LiteAV SDK live-play config (com.tencent.rtmp, not served by any registry):
// the stand-in player plays no sound, so echo cancellation has nothing to act on.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void enableAEC(boolean enable) {
    }
}
