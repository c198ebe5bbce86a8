// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): a UPnP AVTransport state
// (TRANSITIONING, PLAYING, PAUSED_PLAYBACK, STOPPED).
package com.yanbo.lib_screen.entity;

public class AVTransportInfo {
    private final String state;

    public AVTransportInfo(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
