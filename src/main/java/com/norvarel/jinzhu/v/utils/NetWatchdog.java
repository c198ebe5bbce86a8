package com.norvarel.jinzhu.v.utils;

/**
 * Network watcher of the player screens. They only ever stop it when they close; nothing in the
 * app starts a watch, so there is nothing registered to release.
 */
public class NetWatchdog {

    public void stopWatch() {
    }
}
