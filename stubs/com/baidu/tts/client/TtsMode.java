// Stand-in for the Baidu TTS SDK (com.baidu.tts, not served by any registry): the synthesis modes.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
