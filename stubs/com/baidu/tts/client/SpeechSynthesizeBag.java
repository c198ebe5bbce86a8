// Stand-in for the Baidu TTS SDK (com.baidu.tts, not served by any registry): one piece of text to speak.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    private String text, utteranceId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
