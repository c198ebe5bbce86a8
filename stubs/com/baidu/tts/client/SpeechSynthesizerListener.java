// Stand-in for the Baidu TTS SDK (com.baidu.tts, not served by any registry): see SpeechSynthesizer.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);
}
